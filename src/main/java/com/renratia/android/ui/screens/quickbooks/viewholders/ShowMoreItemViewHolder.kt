/*
 * Binds the row that offers to load more invoices or estimates. The button text combines the
 * remaining count with the section name, and the isLoading flag swaps the button for a loading
 * animation.
 */
package com.renratia.android.ui.screens.quickbooks.viewholders

import android.view.View
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.quickbooks.viewmodels.ShowMoreItemViewModel
import com.renratia.android.ui.views.AnimationView
import com.renratia.android.utils.constants.AppConstants

class ShowMoreItemViewHolder(itemView: View) :
    BaseItemViewHolder<ShowMoreItemViewModel>(itemView) {
    private val button: MaterialButton = itemView.findViewById(R.id.btn_show_more)
    private val loadingView: AnimationView = itemView.findViewById(R.id.dot_progress_bar)

    override fun configureView(viewModel: ShowMoreItemViewModel) {
        val type = if (viewModel.type == AppConstants.QuickbooksInvoiceType.INVOICE)
            R.string.quickbooks_invoices
        else
            R.string.quickbooks_estimates

        button.text = itemView.context.getString(
            R.string.quickbooks_show_more,
            viewModel.remaining, itemView.context.getString(type)
        )
        // The listener is reassigned on every bind, so a tap calls the onClicked of whichever view
        // model was bound last.
        button.setOnClickListener { viewModel.onClicked.invoke() }

        // The two visibilities are always opposite, so exactly one of the button and the animation
        // is shown.
        button.visibility = if (viewModel.isLoading) View.GONE else View.VISIBLE
        loadingView.visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE
    }
}
