/*
 * Binds a search-result row that offers to create an item: the title shows the view model's
 * display name and taps anywhere on the container go to the view model's listener.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.SearchResultCreateItemViewModel

class SearchResultCreateItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title : TextView
    private val container : LinearLayout

    init {
        title = itemView.findViewById(R.id.search_result_create_item_title)
        container = itemView.findViewById(R.id.search_result_create_item_container)
    }

    /**
     * The holder can be bound again after recycling, and each call replaces both the title and the
     * click listener.
     */
    fun bind(viewModel: SearchResultCreateItemViewModel) {
        title.text = viewModel.displayName
        container.setOnClickListener(viewModel.onClickListener)
    }
}
