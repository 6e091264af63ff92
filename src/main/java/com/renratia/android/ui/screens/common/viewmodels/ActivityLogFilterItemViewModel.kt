/*
 * Holds a filter label and its click listener for one filter row, shown with the filter row view
 * type.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.view.View

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ActivityLogFilterItemViewModel(
    val filterName: String,
    val onClickListener: View.OnClickListener
) : BaseItemViewModel() {
    override val viewType = ViewTypeConstants.ACTIVITY_LOG_FILTER_VIEW
}
