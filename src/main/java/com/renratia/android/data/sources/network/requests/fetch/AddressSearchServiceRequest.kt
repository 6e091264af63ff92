/*
 * Holds an address search query and a result limit; the class is open, so other request types can
 * extend it.
 */
package com.renratia.android.data.sources.network.requests.fetch

import com.renratia.android.data.sources.network.requests.BaseServiceRequest

open class AddressSearchServiceRequest(val query: String, val limit: Int) : BaseServiceRequest()
