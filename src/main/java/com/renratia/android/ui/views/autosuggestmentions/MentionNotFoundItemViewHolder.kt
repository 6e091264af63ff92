/*
 * Shows the not-found row by filling the typed mention name into a formatted string resource; the
 * text view is looked up once when the holder is built and reused on every bind.
 */
package com.renratia.android.ui.views.autosuggestmentions

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class MentionNotFoundItemViewHolder(itemView: View)
    : BaseItemViewHolder<MentionNotFoundItemViewModel>(itemView) {

    private val contentTV = itemView.findViewById<TextView>(R.id.tv_content)

    override fun configureView(viewModel: MentionNotFoundItemViewModel) {
        with(viewModel) {
            contentTV.text = itemView.context.getString(R.string.activity_log_mention_not_found, mentionName)
        }
    }
}
