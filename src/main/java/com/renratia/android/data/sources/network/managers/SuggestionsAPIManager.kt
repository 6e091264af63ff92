/*
 * Declares the suggestion network calls as suspend functions, each returning a Resource that wraps
 * either its payload or an error. Every companyId here is nullable, unlike in SearchAPIManagerImp,
 * where it is required.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.AutoSuggestVisibilitySearchModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.SystemSuggestionModel
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

interface SuggestionsAPIManager {

    /**
     * The offset defaults to 0, so a call that passes only limit starts from the beginning.
     */
    suspend fun getSystemSuggestions(companyId: BigInteger?, limit: Int, offset: Int = 0): Resource<List<SystemSuggestionModel>>

    suspend fun getAssociationSuggestions(companyId: BigInteger?, entityType: EntityType?, query: String?): Resource<List<BaseEntityModel>>

    suspend fun getEntitySuggestions(
        companyId: BigInteger?,
        phrase: String?,
        entityTypes: List<EntityType>?,
        excludedIds: Map<EntityType, List<BigInteger>>
    ): Resource<List<BaseEntityModel>>

    suspend fun getSuggestions(companyId: BigInteger?, entityType: EntityType?, phrase: String?): Resource<List<BaseEntityModel>>

    /**
     * Returns Resource<Unit> because only success or failure is reported, with no payload.
     */
    suspend fun dismissSuggestion(companyId: BigInteger?, email: String?): Resource<Unit>

    suspend fun suggestWithVisibility(
        companyId: BigInteger?,
        sourceEntityId: BigInteger?,
        sourceEntityType: EntityType?,
        phrase: String?,
        limit: Int
    ): Resource<AutoSuggestVisibilitySearchModel>
}
