/*
 * Row model for an activity filter button, holding its label and a caller-supplied click listener,
 * shown with the filter-button layout.
 */
package com.renratia.android.ui.viewmodels

import android.view.View
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class ActivityLogFilterViewModel(
        val filterName: String,
        val onClickListener: View.OnClickListener
) : BaseItemViewModel() {

    override val viewType: Int = R.layout.view_activity_filter_button

}
