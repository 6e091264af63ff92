/*
 * Binds an ordinary search-result row from its view model: a title, an icon and a click listener
 * on the container. The three views are looked up once, when the holder is built, so bind only
 * writes to these cached references.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.SearchResultViewModel

class SearchResultViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title : TextView
    private val icon : ImageView
    private val container : LinearLayout

    init {
        title = itemView.findViewById(R.id.search_result_title)
        icon = itemView.findViewById(R.id.search_result_image)
        container = itemView.findViewById(R.id.search_result_container)
    }

    fun bind(viewModel: SearchResultViewModel) {
        title.text = viewModel.displayName
        // The view model's icon is passed to setImageResource, so it must be a drawable resource
        // id.
        icon.setImageResource(viewModel.icon)
        container.setOnClickListener(viewModel.onClickListener)
    }
}
