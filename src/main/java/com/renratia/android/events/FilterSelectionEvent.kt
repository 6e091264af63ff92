/*
 * Combines an entity type, saved filter and filter schema, each nullable, with isNew defaulting to
 * false.
 */
package com.renratia.android.events

import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.utils.constants.EntityType

class FilterSelectionEvent(
    val entityType: EntityType?,
    val savedFilter: SavedFilterModel?,
    val filterSchema: FiltersSchemaResult?,
    val isNew: Boolean = false
)
