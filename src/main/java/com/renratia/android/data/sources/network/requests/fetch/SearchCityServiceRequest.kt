/*
 * Address request subclass that passes phrase and limit to the parent.
 */
package com.renratia.android.data.sources.network.requests.fetch

class SearchCityServiceRequest(phrase: String, limit: Int) : AddressServiceRequest(phrase, limit)
