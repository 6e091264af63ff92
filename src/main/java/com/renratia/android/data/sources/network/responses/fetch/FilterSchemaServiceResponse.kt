/*
 * Pairs a filter-schema request with the schema result it produced and its entity type.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.sources.network.requests.fetch.FilterSchemaServiceRequest
import com.renratia.android.utils.constants.EntityType

/**
 * Only entityType is a var, so it alone can be reassigned after construction.
 */
data class FilterSchemaServiceResponse(
    val request: FilterSchemaServiceRequest,
    val filtersSearchResult: FiltersSchemaResult,
    var entityType: EntityType
) {
}
