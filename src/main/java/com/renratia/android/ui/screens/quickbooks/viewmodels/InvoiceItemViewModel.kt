/*
 * Wraps one invoice as a list row with the invoice item view type, and forwards clicks to a
 * callback that the list's builder supplies.
 */
package com.renratia.android.ui.screens.quickbooks.viewmodels

import com.renratia.android.data.models.QuickbooksInvoiceModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.ViewTypeConstants

class InvoiceItemViewModel(val invoice: QuickbooksInvoiceModel.Data, private val onClicked: (id: String?, docNumber: String?, type: AppConstants.QuickbooksInvoiceType?) -> Unit) : BaseItemViewModel() {
    override val viewType: Int = ViewTypeConstants.QUICKBOOKS_INVOICE_ITEM_VIEW

    override fun onItemClicked() {
        // docNumber is read through the nullable attributes, so the callback receives null when
        // attributes are missing.
        onClicked.invoke(invoice.id, invoice.attributes?.docNumber, invoice.type)
    }

}
