/*
 * Row model for one activity type in a custom list; the icon is copied from the filter type at
 * construction and the display name is resolved with a Context. The click listener is assigned
 * after construction.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.R
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class ActivityTypeItemViewModel(
        private val filterType: ActivityTypeFilter
) : BaseItemViewModel() {

    var onClickListener: View.OnClickListener? = null

    val icon: Int = filterType.icon

    override val viewType: Int = R.layout.row_custom_activity_type_item

    fun getDisplayName(context: Context): String {
        return filterType.getDisplayName(context)
    }

    /**
     * Compares only filter ids, so two rows with the same id count as unchanged.
     */
    override fun areContentsTheSame(other: BaseItemViewModel): Boolean {
        return other is ActivityTypeItemViewModel
                && filterType.id == other.filterType.id
    }
}
