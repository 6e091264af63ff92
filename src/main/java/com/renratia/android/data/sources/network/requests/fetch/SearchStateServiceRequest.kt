/*
 * Adds no members, so only its type differs from the parent.
 */
package com.renratia.android.data.sources.network.requests.fetch

class SearchStateServiceRequest(phrase: String, limit: Int) : AddressServiceRequest(phrase, limit)
