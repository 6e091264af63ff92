/*
 * Binds an EmptyViewModel to a global search row: its topDescription and text view go to the
 * inherited configureTextViewVisibility, and clicking the row calls KeyboardUtil.hideKeyboard.
 */
package com.renratia.android.ui.screens.globalsearch.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.utils.KeyboardUtil

class GlobalSearchEmptyViewHolder(itemView: View) : BaseItemViewHolder<EmptyViewModel>(itemView) {
    var emptyTextView : TextView = itemView.findViewById(R.id.global_search_empty_text)

    override fun configureView(emptyViewModel: EmptyViewModel) {
        configureTextViewVisibility(emptyViewModel.topDescription, emptyTextView)

        // Each bind sets a new listener, which replaces the one from the row's earlier use.
        itemView.setOnClickListener {
            KeyboardUtil.hideKeyboard(itemView.context, itemView)
        }
    }
}
