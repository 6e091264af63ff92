/*
 * Fills one list row for a QuickBooks invoice or estimate: a header of type and document number,
 * the customer name, a colored status badge and up to three label/value detail rows. configureView
 * reads the invoice's nullable attributes, gets the status from QuickbooksInvoiceModel.getStatus,
 * and picks what each row shows based on the invoice type. Every row is filled through
 * configureDetailRow, so each row layout needs its own tv_title and tv_value views.
 */
package com.renratia.android.ui.screens.quickbooks.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.data.models.QuickbooksInvoiceModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.quickbooks.viewmodels.InvoiceItemViewModel
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.AppConstants

class InvoiceItemViewHolder(itemView: View) : BaseItemViewHolder<InvoiceItemViewModel>(itemView) {
    private val invoiceNoTV: TextView = itemView.findViewById(R.id.tv_invoice_no)
    private val nameTV: TextView = itemView.findViewById(R.id.tv_name)
    private val statusTV: TextView = itemView.findViewById(R.id.tv_status)

    private val firstRow: LinearLayout = itemView.findViewById(R.id.first_row)
    private val secondRow: LinearLayout = itemView.findViewById(R.id.second_row)
    private val thirdRow: LinearLayout = itemView.findViewById(R.id.third_row)

    override fun configureView(viewModel: InvoiceItemViewModel) {
        super.configureView(viewModel)

        val invoice = viewModel.invoice
        val type = invoice.type
        val attributes = invoice.attributes
        invoiceNoTV.text = "$type #${attributes?.docNumber}"
        nameTV.text = attributes?.customerName?.toString().orEmpty()

        // Statuses that map to OTHER show the raw status text from the attributes. Known statuses
        // show their enum value in upper case, and the badge's text color and background come from
        // the status entry.
        val status = QuickbooksInvoiceModel.getStatus(invoice)
        statusTV.text =
            if (status == AppConstants.QuickbooksInvoiceStatus.OTHER) attributes?.status
            else status.value.uppercase()
        statusTV.setTextColor(ContextCompat.getColor(itemView.context, status.textColorRes))
        statusTV.setBackgroundResource(status.backgroundRes)

        // Invoices use all three rows for due date, total due and balance due. Other types hide
        // the middle row. Setting it back to VISIBLE matters because this holder may have hidden
        // it for an earlier non-invoice.
        if (invoice.type == AppConstants.QuickbooksInvoiceType.INVOICE) {
            secondRow.visibility = View.VISIBLE
            // If the due text is absent or parseDate yields null, the let is skipped and the row's
            // value is null.
            val dueDate = DateUtil.parseDate(attributes?.dueAt, DateUtil.getDateFormat("yyyy-MM-d HH:mm:ss"))
            configureDetailRow(
                firstRow, R.string.quickbooks_due,
                dueDate?.let { DateUtil.getDateFormat("MM/dd/yyyy").format(it) }
            )
            configureDetailRow(
                secondRow, R.string.quickbooks_total_due,
                attributes?.total?.toString(), attributes?.currency
            )
            configureDetailRow(
                thirdRow, R.string.quickbooks_balance_due,
                attributes?.balance?.toString(), attributes?.currency
            )
        } else {
            secondRow.visibility = View.GONE
            val date = DateUtil.parseDate(attributes?.date, DateUtil.getDateFormat("yyyy-MM-dd"))
            configureDetailRow(firstRow, R.string.quickbooks_date, date?.let { DateUtil.getDateFormat("MM/dd/yyyy").format(it) })
            configureDetailRow(
                thirdRow, R.string.quickbooks_total,
                attributes?.total?.toString(), attributes?.currency
            )
        }
    }

    /**
     * The currency is appended after a space only when it is non-blank, so "150.0" with "USD"
     * becomes "150.0 USD". Only the third row, which holds the balance or the total, is recolored.
     */
    private fun configureDetailRow(layout: LinearLayout, @StringRes titleRes: Int, value: String?, currency: String? = null) {
        layout.findViewById<TextView>(R.id.tv_title).text = itemView.context.getString(titleRes)
        val tvValue = layout.findViewById<TextView>(R.id.tv_value)
        tvValue.text = if (currency.isNullOrBlank()) value else "$value $currency"
        if (layout == thirdRow)
            tvValue.setTextColor(ContextCompat.getColor(tvValue.context, R.color.black_3))
    }
}
