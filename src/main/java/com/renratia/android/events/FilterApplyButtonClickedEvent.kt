/*
 * Event for an applied filter, carrying its entity type, display name and search parameters, each
 * nullable.
 */
package com.renratia.android.events

import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.utils.constants.EntityType

class FilterApplyButtonClickedEvent(
    val entityType: EntityType?,
    val filterDisplayName: String?,
    val filterSearchParams: SearchParams?
) {

}
