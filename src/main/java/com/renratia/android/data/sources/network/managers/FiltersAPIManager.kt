/*
 * Declares the suspend network contract for filter schemas and saved filters, with each call
 * returning a Resource so that implementations report failures as Error values.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.data.sources.network.responses.SavedFilterResponse
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

interface FiltersAPIManager {
    /**
     * Every argument after companyId is nullable, so a schema can be requested without an entity
     * type, a pipeline or a saved filter.
     */
    suspend fun getFilterSchema(companyId: BigInteger, entityType: EntityType?, pipelineId: BigInteger?, savedFilter: SavedFilterModel?): Resource<FiltersSchemaResult>

    suspend fun createSavedFilter(companyId: BigInteger, filter: SavedFilterModel): Resource<SavedFilterModel?>

    /**
     * Results are paged by offset and limit, and pipelineId may be null.
     */
    suspend fun getSavedFilters(companyId: BigInteger, entityType: EntityType, pipelineId: BigInteger?, offset: Int, limit: Int): Resource<List<SavedFilterModel>?>

    suspend fun updateSavedFilter(companyId: BigInteger, entityType: EntityType, filter: SavedFilterModel): Resource<SavedFilterModel?>

    suspend fun deleteEntitySavedFilter(companyId: BigInteger, entityType: EntityType, filterId: BigInteger): Resource<SavedFilterResponse>

    /**
     * Activity filters are deleted through a separate call that returns the filter model rather
     * than a SavedFilterResponse.
     */
    suspend fun deleteActivitySavedFilter(companyId: BigInteger, entityType: EntityType, filterId: BigInteger): Resource<SavedFilterModel?>
}
