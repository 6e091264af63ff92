/*
 * Row model for a selectable activity type, with a mutable selection flag and a listener set after
 * construction. The icon is fixed at construction and the name is resolved with a Context.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.R
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class ActivityTypeSelectionItemViewModel(
        private val filterType: ActivityTypeFilter,
        var isSelected: Boolean = false
) : BaseItemViewModel() {

    var onClickListener: View.OnClickListener? = null

    val icon: Int = filterType.icon

    override val viewType: Int = R.layout.row_activity_type_selection

    fun getDisplayName(context: Context): String {
        return filterType.getDisplayName(context)
    }

    /**
     * The selection flag is part of the comparison, so toggling it makes rows with the same filter
     * id count as changed and lets the row redraw.
     */
    override fun areContentsTheSame(other: BaseItemViewModel): Boolean {
        return other is ActivityTypeSelectionItemViewModel
                && other.filterType.id == filterType.id
                && other.isSelected == isSelected
    }
}
