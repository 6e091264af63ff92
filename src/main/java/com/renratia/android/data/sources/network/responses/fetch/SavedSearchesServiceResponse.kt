/*
 * Pairs a saved-searches request with the saved filter result it produced; data class equality
 * compares both fields.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.sources.network.requests.fetch.SavedSearchesServiceRequest
import com.renratia.android.data.sources.network.responses.SavedFilterResponse

data class SavedSearchesServiceResponse(
    val request: SavedSearchesServiceRequest,
    val result: SavedFilterResponse
)
