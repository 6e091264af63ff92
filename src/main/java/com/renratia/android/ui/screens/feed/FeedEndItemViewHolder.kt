/*
 * Binds the feed's closing row, forwarding a tap on its search text view to the item view model's
 * goToSearch.
 */
package com.renratia.android.ui.screens.feed

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class FeedEndItemViewHolder(itemView: View)
    : BaseItemViewHolder<FeedEndItemViewModel>(itemView) {

    private val searchButton: TextView = itemView.findViewById(R.id.tv_search)

    override fun configureView(viewModel: FeedEndItemViewModel) {

        searchButton.setOnClickListener {
            viewModel.goToSearch()
        }
    }
}
