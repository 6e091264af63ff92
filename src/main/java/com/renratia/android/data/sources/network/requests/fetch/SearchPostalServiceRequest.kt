/*
 * Address request subclass forwarding query and limit unchanged to the parent.
 */
package com.renratia.android.data.sources.network.requests.fetch

class SearchPostalServiceRequest(query: String, limit:Int): AddressServiceRequest(query, limit)
