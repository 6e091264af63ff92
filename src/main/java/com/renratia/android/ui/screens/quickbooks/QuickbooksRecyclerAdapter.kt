/*
 * Builds and updates a RecyclerView list with two sections, invoices and then estimates, each made
 * of a header, invoice rows or an empty placeholder, and an optional show-more row. Each setter
 * rebuilds its own section list and then replaces the adapter's items with the invoices list
 * followed by the estimates list. The append methods insert further rows into both the section
 * list and the base adapter's viewModels list, so the two stay in the same order. A show-more
 * click marks its row as loading and asks the caller to fetch more, and the caller then passes the
 * results to the matching append method.
 */
package com.renratia.android.ui.screens.quickbooks

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.QuickbooksInvoiceModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.quickbooks.viewholders.InvoiceItemViewHolder
import com.renratia.android.ui.screens.quickbooks.viewholders.NoInvoicesItemViewHolder
import com.renratia.android.ui.screens.quickbooks.viewholders.ShowMoreItemViewHolder
import com.renratia.android.ui.screens.quickbooks.viewmodels.InvoiceItemViewModel
import com.renratia.android.ui.screens.quickbooks.viewmodels.NoInvoicesItemViewModel
import com.renratia.android.ui.screens.quickbooks.viewmodels.ShowMoreItemViewModel
import com.renratia.android.utils.constants.AppConstants.QuickbooksInvoiceType
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * The invoice callback is passed unchanged to every InvoiceItemViewModel, and the show-more
 * callback receives the section type whose row was tapped.
 */
class QuickbooksRecyclerAdapter(
    private val onInvoiceClicked: (String?, String?, QuickbooksInvoiceType?) -> Unit,
    private val onShowMoreClicked: (QuickbooksInvoiceType) -> Unit
) : BaseRecyclerAdapter() {
    /**
     * The invoices section always comes before the estimates section, so an index in this list is
     * also its index in viewModels.
     */
    private val invoicesList = mutableListOf<BaseItemViewModel>()
    private val estimatesList = mutableListOf<BaseItemViewModel>()

    /**
     * Server-side totals, used to decide whether a show-more row is shown and how many rows
     * remain.
     */
    private var totalInvoices = 0
    private var totalEstimates = 0

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            // If the item at this position is not the expected model, nothing is bound.
            ViewTypeConstants.QUICKBOOKS_INVOICE_ITEM_VIEW -> (getViewModel(position) as? InvoiceItemViewModel)?.let {
                (viewHolder as InvoiceItemViewHolder).configureView(it)
            }
            ViewTypeConstants.QUICKBOOKS_NO_INVOICES_ITEM_VIEW -> (getViewModel(position) as? NoInvoicesItemViewModel)?.let {
                (viewHolder as NoInvoicesItemViewHolder).configureView(it)
            }
            ViewTypeConstants.QUICKBOOKS_SHOW_MORE_ITEM_VIEW -> (getViewModel(position) as? ShowMoreItemViewModel)?.let {
                (viewHolder as ShowMoreItemViewHolder).configureView(it)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    fun setInvoices(invoices: List<QuickbooksInvoiceModel.Data>, total: Int) {
        totalInvoices = total

        invoicesList.clear()
        invoicesList.add(SectionHeaderViewModel(R.string.quickbooks_invoices, true))

        if (invoices.isEmpty()) {
            invoicesList.add(
                NoInvoicesItemViewModel(
                    QuickbooksInvoiceType.INVOICE
                )
            )
        } else {
            invoices.forEach {
                invoicesList.add(
                    InvoiceItemViewModel(
                        it,
                        onInvoiceClicked
                    )
                )
            }
        }

        // The header takes one slot, so size - 1 is the number of loaded rows. Example: total 25
        // with 10 invoices gives size 11, 25 > 10, so a show-more row is added with 25 - 11 + 1 =
        // 15 remaining.
        if (totalInvoices > invoicesList.size - 1) {
            // Using invoicesList.lastIndex as the adapter position works because the invoices
            // section starts at position 0.
            val onClick: () -> Unit = {
                (invoicesList.last() as? ShowMoreItemViewModel)?.isLoading = true

                notifyItemChanged(invoicesList.lastIndex)
                onShowMoreClicked(QuickbooksInvoiceType.INVOICE)
            }

            invoicesList.add(
                ShowMoreItemViewModel(
                    totalInvoices - invoicesList.size + 1,
                    false,
                    QuickbooksInvoiceType.INVOICE,
                    onClick
                )
            )
        }

        // The rebuilt invoices section is joined with the current estimates section, so that
        // section is kept.
        updateViewModels(invoicesList + estimatesList, true)
    }

    fun appendInvoices(invoices: List<QuickbooksInvoiceModel.Data>) {
        val newInvoices = mutableListOf<BaseItemViewModel>()
        invoices.forEach {
            newInvoices.add(
                InvoiceItemViewModel(
                    it,
                    onInvoiceClicked
                )
            )
        }

        // New rows go right after the last loaded invoice, which places them before the show-more
        // row. If only the placeholder is present, the index is -1 and nothing is inserted.
        val invoiceStartPosition = invoicesList.indexOfLast { it is InvoiceItemViewModel }
        if (invoiceStartPosition > -1 && invoiceStartPosition <= invoicesList.size) {
            invoicesList.addAll(invoiceStartPosition + 1, newInvoices)

            // The same index is used for viewModels because the invoices section leads the
            // combined list.
            viewModels.addAll(invoiceStartPosition + 1, newInvoices)
            notifyItemRangeInserted(invoiceStartPosition + 1, invoices.size)
        }

        val accumulatedInvoicesSize = invoicesList.count { it is InvoiceItemViewModel }
        val showMorePosition = invoicesList.indexOfLast { it is ShowMoreItemViewModel }
        if (showMorePosition > -1 && showMorePosition <= invoicesList.lastIndex) {
            // Once every invoice reported by the total is loaded, the show-more row is removed.
            // Otherwise its count is updated: total 25 with 20 loaded leaves 5 remaining, and
            // loading is cleared.
            if (totalInvoices == accumulatedInvoicesSize) {
                viewModels.removeAt(showMorePosition)

                invoicesList.removeAt(showMorePosition)

                notifyItemRemoved(showMorePosition)
            } else {
                (invoicesList[showMorePosition] as ShowMoreItemViewModel).run {
                    isLoading = false
                    remaining = totalInvoices - accumulatedInvoicesSize
                }

                notifyItemChanged(showMorePosition)
            }
        }
    }

    fun setEstimates(estimates: List<QuickbooksInvoiceModel.Data>, total: Int) {
        totalEstimates = total

        estimatesList.clear()
        estimatesList.add(SectionHeaderViewModel(R.string.quickbooks_estimates, true))

        if (estimates.isEmpty()) {
            estimatesList.add(
                NoInvoicesItemViewModel(
                    QuickbooksInvoiceType.ESTIMATE
                )
            )
        } else {
            estimates.forEach {
                estimatesList.add(
                    InvoiceItemViewModel(
                        it,
                        onInvoiceClicked
                    )
                )
            }
        }

        if (totalEstimates > estimatesList.size - 1) {
            // Estimates are the last section, so the show-more row is the last item of the whole
            // adapter.
            val onClick: () -> Unit = {
                (viewModels.last() as? ShowMoreItemViewModel)?.isLoading = true

                notifyItemChanged(viewModels.lastIndex)
                onShowMoreClicked(QuickbooksInvoiceType.ESTIMATE)
            }

            estimatesList.add(
                ShowMoreItemViewModel(
                    totalEstimates - estimatesList.size + 1,
                    false,
                    QuickbooksInvoiceType.ESTIMATE,
                    onClick
                )
            )
        }

        // The rebuilt estimates section is joined after the current invoices section.
        updateViewModels(invoicesList + estimatesList, true)
    }

    fun appendEstimates(estimates: List<QuickbooksInvoiceModel.Data>) {
        val newEstimates = mutableListOf<BaseItemViewModel>()
        estimates.forEach {
            newEstimates.add(
                InvoiceItemViewModel(
                    it,
                    onInvoiceClicked
                )
            )
        }

        // This expects the estimates show-more row to be the final adapter item when a load was
        // triggered.
        val showMorePosition = viewModels.lastIndex

        val estimateStartPosition = viewModels.indexOfLast { it is InvoiceItemViewModel }
        // Inserting at lastIndex places the new rows just before the show-more row, which stays
        // last.
        estimatesList.addAll(estimatesList.lastIndex, newEstimates)
        viewModels.addAll(showMorePosition, newEstimates)
        // The notified start is one past the last invoice-type row in the whole adapter, which is
        // the last loaded estimate before the insertion.
        notifyItemRangeInserted(estimateStartPosition + 1, estimates.size)

        val accumulatedEstimatesSize = estimatesList.count { it is InvoiceItemViewModel }
        // Compares the number of estimate rows now loaded with the server total to decide whether
        // to drop or update the show-more row.
        if (totalEstimates == accumulatedEstimatesSize) {
            // The show-more item has moved to the end after the insertion
            val lastPosition = viewModels.lastIndex
            viewModels.removeAt(lastPosition)

            estimatesList.removeAt(estimatesList.lastIndex)

            notifyItemRemoved(lastPosition)
        } else {
            (estimatesList.last() as ShowMoreItemViewModel).run {
                isLoading = false
                remaining = totalEstimates - accumulatedEstimatesSize
            }

            notifyItemChanged(viewModels.lastIndex)
        }
    }
}
