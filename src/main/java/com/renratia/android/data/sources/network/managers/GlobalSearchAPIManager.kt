/*
 * Declares three company-scoped search calls, each of which hands back a list of entities wrapped
 * in a Resource so that a success and a failure share one return type.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import java.math.BigInteger

interface GlobalSearchAPIManager {
    suspend fun search(companyId: BigInteger?, request: GlobalSearchRequest?): Resource<List<BaseEntityModel>>
    suspend fun getSearchSuggestions(companyId: BigInteger?, request: GlobalSearchSuggestRequest?): Resource<List<BaseEntityModel>>
    suspend fun getRecentSearchResults(companyId: BigInteger?): Resource<List<BaseEntityModel>>
}
