/*
 * Shows the row that offers to create a new item: the title and container views are looked up once
 * per holder, and bind copies the view model's name and click handler into them.
 */
package com.renratia.android.ui.screens.tagsselection.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.tagsselection.viewmodels.SearchResultCreateItemViewModel

class SearchResultCreateItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val title = itemView.findViewById<TextView>(R.id.search_result_create_item_title)
    private val container = itemView.findViewById<LinearLayout>(R.id.search_result_create_item_container)

    fun bind(viewModel: SearchResultCreateItemViewModel) {
        title.text = viewModel.displayName
        // The listener is nullable in the view model, so a bind with no listener clears one left
        // by an earlier bind of this recycled holder.
        container.setOnClickListener(viewModel.onClickListener)
    }

}
