/*
 * Binds one section row. It writes the scope's value into the header string, then gives the nested
 * list a new item adapter and layout manager on every bind.
 */
package com.renratia.android.ui.screens.emailcomposer.mergefields

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager

class EmailMergeFieldsSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val headerTV: TextView = itemView.findViewById(R.id.section_header_tv)
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.section_merge_fields_rv)

    fun bind(
        viewModel: EmailMergeFieldsSectionViewModel
    ) {
        // Nothing in the row is updated unless the context is non-null.
        itemView.context?.let { acceptContext ->
            headerTV.text = itemView.context.getString(R.string.email_composer_merge_fields_header, viewModel.scope.value)
            // A new adapter is created on each bind. That adapter fills its rows in its own init,
            // so no further update call is needed.
            recyclerView.adapter = EmailMergeFieldsRecyclerAdapter(viewModel.mergeFieldsSection, viewModel.onItemSelectedListener)
            recyclerView.layoutManager = CustomLinearLayoutManager(acceptContext)
        }
    }
}
