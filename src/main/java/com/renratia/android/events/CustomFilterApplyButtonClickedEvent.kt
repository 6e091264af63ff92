/*
 * Event carrying a possibly null filter group; the quick-filter flag defaults to false.
 */
package com.renratia.android.events

import com.renratia.android.data.models.FilterGroupModel

class CustomFilterApplyButtonClickedEvent(
    val filterGroupModel: FilterGroupModel?,
    val isQuickFilterAction: Boolean = false
) {
}
