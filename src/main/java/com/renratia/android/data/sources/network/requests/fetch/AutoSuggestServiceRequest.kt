/*
 * Holds a suggestion query for one entity type, plus a mutable callback that can be set after
 * construction.
 */
package com.renratia.android.data.sources.network.requests.fetch

import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.requests.BaseServiceRequest
import com.renratia.android.utils.constants.EntityType

data class AutoSuggestServiceRequest(
    val entityType: EntityType,
    val query: String,
    val limit: Int,
    @get:JvmName("getCallback_2") var callback: NetworkDataAccessor.ISuggestCallback? = null
) : BaseServiceRequest()
