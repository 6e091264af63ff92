/*
 * Wraps one ActivityTypeFilter as a list row, exposing its icon and name, a selected flag and an
 * optional click listener that the adapter fills in and the view holder applies.
 */
package com.renratia.android.ui.views.dialogs.activitystreamfilter

import android.view.View

import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ActivityTypeSelectionItemViewModel(
    private val filterType: ActivityTypeFilter,
    var isSelected: Boolean = false
) : BaseItemViewModel() {

    override val viewType get() = _viewType

    private val _viewType = ViewTypeConstants.ACTIVITY_TYPE_SINGLE_SELECT_ITEM_VIEW

    val icon: Int = filterType.icon

    val displayName: String?
        get() = filterType.displayName

    var onClickListener: View.OnClickListener? = null

    /**
     * Two rows count as unchanged when the filter id and the selected flag match; name and icon
     * are not compared, and a model of any other type is always different.
     */
    override fun areContentsTheSame(other: BaseItemViewModel): Boolean {
        return if(other is ActivityTypeSelectionItemViewModel) {
            other.filterType.id == filterType.id && other.isSelected == isSelected
        } else false
    }
}
