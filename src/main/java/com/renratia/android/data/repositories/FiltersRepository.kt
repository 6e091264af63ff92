/*
 * Exposes saved-filter and filter-schema calls by forwarding each request to FiltersAPIManager
 * with the inherited companyId prepended. No method stores or caches results. Each call returns
 * the manager's Resource unchanged, so loading and error states come straight from the manager.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.data.sources.network.managers.FiltersAPIManager
import com.renratia.android.data.sources.network.responses.SavedFilterResponse
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FiltersRepository @Inject constructor(
    private val apiManager: FiltersAPIManager
) : BaseRepository() {
    /**
     * Paged fetch: callers may pass only offset, and limit then defaults to 50. A null pipelineId
     * is passed through as null.
     */
    suspend fun getSavedFilters(
        entityType: EntityType,
        pipelineId: BigInteger?,
        offset: Int,
        limit: Int = 50
    ): Resource<List<SavedFilterModel>?> =
        apiManager.getSavedFilters(companyId, entityType, pipelineId, offset, limit)

    suspend fun createSavedFilter(
        filter: SavedFilterModel
    ): Resource<SavedFilterModel?> =
        apiManager.createSavedFilter(companyId, filter)

    suspend fun updateSavedFilter(
        entityType: EntityType,
        filter: SavedFilterModel
    ): Resource<SavedFilterModel?> =
        apiManager.updateSavedFilter(companyId, entityType, filter)

    /**
     * Entity and activity filters are deleted through separate manager calls with different
     * results: this one yields SavedFilterResponse, while deleteActivitySavedFilter yields a
     * nullable SavedFilterModel.
     */
    suspend fun deleteEntitySavedFilter(
        entityType: EntityType,
        filterId: BigInteger
    ): Resource<SavedFilterResponse> =
        apiManager.deleteEntitySavedFilter(companyId, entityType, filterId)

    suspend fun deleteActivitySavedFilter(
        entityType: EntityType,
        filterId: BigInteger
    ): Resource<SavedFilterModel?> =
        apiManager.deleteActivitySavedFilter(companyId, entityType, filterId)

    /**
     * A null savedFilter is forwarded unchanged, leaving the manager to decide how to build the
     * schema without one.
     */
    suspend fun getFilterSchema(
        entityType: EntityType,
        pipelineId: BigInteger?,
        savedFilter: SavedFilterModel?
    ): Resource<FiltersSchemaResult> =
        apiManager.getFilterSchema(companyId, entityType, pipelineId, savedFilter)

    /**
     * Nothing to release, because the only stored state is apiManager.
     */
    override fun clear() {}
}
