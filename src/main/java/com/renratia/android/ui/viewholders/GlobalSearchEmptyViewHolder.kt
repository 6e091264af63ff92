/*
 * Shows an empty-state message in global search and hides the soft keyboard when the row is
 * tapped. The message text and its visibility are handled by the inherited helper
 * configureTextViewVisibility.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.EmptyViewModel
import com.renratia.android.utils.PWKeyboardUtil

class GlobalSearchEmptyViewHolder(itemView: View) : BaseItemViewHolder<EmptyViewModel>(itemView) {

    var emptyTextView: TextView = itemView.findViewById(R.id.global_search_empty_text)

    override fun configureView(emptyViewModel: EmptyViewModel) {
        val description = emptyViewModel.topDescription

        configureTextViewVisibility(description, emptyTextView)

        // Tapping anywhere on the empty row dismisses the keyboard, using the row's own view and
        // context.
        itemView.setOnClickListener { PWKeyboardUtil.hideKeyboard(itemView, itemView.context) }
    }
}
