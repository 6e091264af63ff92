/*
 * Binds the end-of-feed row, wiring its clear-all button to the bound view model's clearAll
 * callback.
 */
package com.renratia.android.ui.screens.dashboard.feed.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.dashboard.feed.viewmodels.FeedEndItemViewModel

class FeedEndItemViewHolder(itemView: View) : BaseItemViewHolder<FeedEndItemViewModel>(itemView) {

    private val clearAllButton: TextView = itemView.findViewById(R.id.btn_clear_all_posts)

    override fun configureView(viewModel: FeedEndItemViewModel) {
        // Reassigned on every bind, so recycled rows call their current view model.
        clearAllButton.setOnClickListener { viewModel.clearAll() }
    }

}
