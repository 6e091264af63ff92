/*
 * Binds an action button row in global search by using the view model's description as the button
 * label. Its click listener goes on the whole button layout, not on the text view.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.GlobalSearchActionButtonViewModel

class GlobalSearchActionButtonViewHolder(itemView: View) : BaseItemViewHolder<GlobalSearchActionButtonViewModel>(itemView) {

    var actionButton: LinearLayout = itemView.findViewById(R.id.action_button_ll)
    var actionButtonTV: TextView = itemView.findViewById(R.id.action_button_tv)

    override fun configureView(viewModel: GlobalSearchActionButtonViewModel) {
        actionButtonTV.text = viewModel.description
        // This is reassigned on every bind, so a recycled row never keeps another item's listener.
        actionButton.setOnClickListener(viewModel.onClickListener)
    }
}
