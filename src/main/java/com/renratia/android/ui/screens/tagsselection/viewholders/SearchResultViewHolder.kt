/*
 * Shows one search result row: view lookups happen once when the holder is built, and each bind
 * writes the model's name, icon resource id and click listener into them.
 */
package com.renratia.android.ui.screens.tagsselection.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.tagsselection.viewmodels.SearchResultViewModel

class SearchResultViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val container = itemView.findViewById<LinearLayout>(R.id.search_result_container)
    private val icon = itemView.findViewById<ImageView>(R.id.search_result_image)
    private val title = itemView.findViewById<TextView>(R.id.search_result_title)

    fun bind(viewModel: SearchResultViewModel) {
        // displayName is nullable, and a null title shows as empty text.
        title.text = viewModel.displayName
        icon.setImageResource(viewModel.icon)
        container.setOnClickListener(viewModel.onClickListener)
    }

}
