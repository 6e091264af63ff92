/*
 * Pairs an address request with the items returned for it.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.data.sources.network.requests.fetch.AddressServiceRequest
import com.renratia.android.data.sources.network.responses.BaseServiceResponse

/**
 * The request also goes to the base response, and items accept any list-item implementation.
 */
data class AddressSearchServiceResponse(val request: AddressServiceRequest, val items : List<IListItemContract>)
  : BaseServiceResponse(request)
