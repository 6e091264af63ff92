/*
 * Binds one merge-field section row: it sets a formatted header from the section label, shows or
 * hides a hint line, and fills the row's nested RecyclerView with an
 * EmailMergeFieldsRecyclerAdapter over that section's fields. Each bind builds a fresh nested
 * adapter and layout manager, because the inner adapter reads its field list only when it is
 * constructed.
 */
package com.renratia.android.ui.screens.emailcomposer.emailmergefields

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager

class EmailMergeFieldsSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // region: PROPERTIES
    // ================================================================================
    private val headerTV = itemView.findViewById<TextView>(R.id.section_header_tv)
    private val hintTV = itemView.findViewById<TextView>(R.id.section_hint_tv)
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.section_merge_fields_rv)
    // endregion: PROPERTIES

    // region: PUBLIC
    // ================================================================================
    fun bind(viewModel: EmailMergeFieldsSectionViewModel) {

        viewModel.let {
            val context = itemView.context ?: return

            // Update views
            headerTV.text = itemView.context.getString(R.string.email_composer_merge_fields_header,
                viewModel.label)

            // Both branches set visibility because holders are reused; otherwise a hint shown for
            // the pipeline section would stay visible on a later section that has none.
            viewModel.hintRes?.let {
                hintTV.text = itemView.context.getString(it)
                hintTV.visibility = View.VISIBLE
            } ?: let {
                hintTV.visibility = View.GONE
            }

            // Configure recycler
            val adapter =
                EmailMergeFieldsRecyclerAdapter(viewModel.mergeFieldsSection,
                    viewModel.onItemSelectedListener)
            recyclerView.adapter = adapter

            // Layout manager
            recyclerView.layoutManager = CustomLinearLayoutManager(context)
        }
    }
    // endregion: PUBLIC
}
