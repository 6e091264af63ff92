/*
 * Open request type holding a query string and an Int limit.
 */
package com.renratia.android.data.sources.network.requests.fetch

import com.renratia.android.data.sources.network.requests.BaseServiceRequest

open class AddressServiceRequest(val query: String, val limit: Int) : BaseServiceRequest()
