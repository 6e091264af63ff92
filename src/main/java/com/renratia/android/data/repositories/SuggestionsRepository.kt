/*
 * Forwards each suggestion request to SuggestionsAPIManager with the getCompanyId() value put
 * first, and returns the manager's result unchanged. The class keeps no state, so clear is empty.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.SuggestionsAPIManager
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SuggestionsRepository @Inject constructor(
    private val apiManager: SuggestionsAPIManager) : BaseRepository() {

    override fun clear() {
    }

    suspend fun getSuggestions(entityType: EntityType?, phrase: String?) = apiManager.getSuggestions(
        getCompanyId(),
        entityType,
        phrase
    )

    /**
     * excludedIds maps each entity type to ids that are passed through as given. Unlike the other
     * parameters, it cannot be null.
     */
    suspend fun getEntitySuggestions(
        phrase: String?,
        entityTypes: List<EntityType>?,
        excludedIds: Map<EntityType, List<BigInteger>>) = apiManager.getEntitySuggestions(
        getCompanyId(),
        phrase,
        entityTypes,
        excludedIds)

    suspend fun getAssociationSuggestions(entityType: EntityType?, query: String?) =
        apiManager.getAssociationSuggestions(getCompanyId(), entityType, query)

    /**
     * The defaults are limit 51 and offset 0 here, and limit 20 for suggestWithVisibility. Callers
     * can override each one.
     */
    suspend fun getSystemSuggestions(limit: Int = 51, offset: Int = 0) =
        apiManager.getSystemSuggestions(getCompanyId(), limit, offset)

    suspend fun suggestWithVisibility(
        entityId: BigInteger?,
        entityType: EntityType?,
        phrase: String?,
        limit: Int = 20
    ) = apiManager.suggestWithVisibility(getCompanyId(), entityId, entityType, phrase, limit)

    suspend fun dismissSuggestion(email: String?) = apiManager.dismissSuggestion(getCompanyId(),
        email
    )
}
