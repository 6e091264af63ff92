/*
 * Shows the empty-list message for a QuickBooks section. It names invoices when the view model's
 * type is INVOICE and estimates for any other type.
 */
package com.renratia.android.ui.screens.quickbooks.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.quickbooks.viewmodels.NoInvoicesItemViewModel
import com.renratia.android.utils.constants.AppConstants

class NoInvoicesItemViewHolder(private val itemView: View) :
    BaseItemViewHolder<NoInvoicesItemViewModel>(itemView) {
    private val typeTV: TextView = itemView.findViewById(R.id.tv_type)

    override fun configureView(viewModel: NoInvoicesItemViewModel) {
        val type = if (viewModel.type == AppConstants.QuickbooksInvoiceType.INVOICE)
            itemView.context.getString(R.string.quickbooks_invoices)
        else
            itemView.context.getString(R.string.quickbooks_estimates)

        // The chosen label fills the common_empty_list template, so one message string serves both
        // sections.
        typeTV.text = itemView.context.getString(R.string.common_empty_list, type)
    }
}
