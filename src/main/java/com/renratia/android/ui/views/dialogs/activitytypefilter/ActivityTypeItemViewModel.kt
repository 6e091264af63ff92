/*
 * Wraps one ActivityTypeFilter as a list row. It exposes the filter's icon and name, reports the
 * activity-type row view type, and carries a click listener that the adapter sets. Two rows are
 * judged to have the same contents whenever their filters share an id, even if the name or icon
 * differs.
 */
package com.renratia.android.ui.views.dialogs.activitytypefilter

import android.view.View

import androidx.annotation.DrawableRes

import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ActivityTypeItemViewModel(
    // private data objects
    private val filterType: ActivityTypeFilter
) : BaseItemViewModel() {

    /** public variables */

    @DrawableRes
    val icon: Int = filterType.icon
    /**
     * The name is read from the filter on each access, while icon is copied once at construction.
     */
    val displayName get() = filterType.displayName
    override val viewType: Int get() = ViewTypeConstants.ACTIVITY_TYPE_ITEM
    /**
     * Stays null until the adapter assigns it; the holder skips wiring a click when it is null.
     */
    var onClickListener: View.OnClickListener? = null


    /** overridden functions */

    override fun areContentsTheSame(other: BaseItemViewModel): Boolean {
        return when (other) {
            is ActivityTypeItemViewModel -> {
                filterType.id == other.filterType.id
            }
            else -> false
        }
    }
}
