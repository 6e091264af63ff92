/*
 * Holds the Quickbooks row's count, which the adapter changes in place, and reports the Quickbooks
 * view type. Clicks run the callback with no arguments.
 */
package com.renratia.android.ui.screens.entity.related

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class QuickbooksItemViewModel(
        var count: Int,
        private val onClicked: () -> Unit
) : BaseItemViewModel() {

    override val viewType: Int
        get() = ViewTypeConstants.QUICKBOOKS_ROW_ITEM_VIEW

    override fun onItemClicked() {
        onClicked()
    }
}
