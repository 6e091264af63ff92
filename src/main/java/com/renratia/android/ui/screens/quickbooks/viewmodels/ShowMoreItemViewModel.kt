/*
 * Models a show-more row for one invoice type; remaining and isLoading are mutable so the row can
 * be updated in place, and onClicked is exposed rather than wired to onItemClicked.
 */
package com.renratia.android.ui.screens.quickbooks.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.ViewTypeConstants

class ShowMoreItemViewModel(
    var remaining: Int,
    var isLoading: Boolean,
    val type: AppConstants.QuickbooksInvoiceType,
    val onClicked: () -> Unit
) : BaseItemViewModel() {
    override val viewType: Int = ViewTypeConstants.QUICKBOOKS_SHOW_MORE_ITEM_VIEW
}
