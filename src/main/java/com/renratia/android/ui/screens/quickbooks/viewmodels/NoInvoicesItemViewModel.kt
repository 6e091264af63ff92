/*
 * Represents an empty invoice section as one list row with its own view type, holding its invoice
 * type and leaving onItemClicked unoverridden.
 */
package com.renratia.android.ui.screens.quickbooks.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.ViewTypeConstants

class NoInvoicesItemViewModel(val type: AppConstants.QuickbooksInvoiceType) : BaseItemViewModel() {
    override val viewType: Int = ViewTypeConstants.QUICKBOOKS_NO_INVOICES_ITEM_VIEW
}
