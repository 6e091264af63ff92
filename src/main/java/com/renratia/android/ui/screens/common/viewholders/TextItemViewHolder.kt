/*
 * Binds a single-text row by showing the string resource named by the view model's hintRes in its
 * text view.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.TextItemViewModel

class TextItemViewHolder(itemView: View): BaseItemViewHolder<TextItemViewModel>(itemView) {

    private val textView = itemView.findViewById<TextView>(R.id.tv_title)

    override fun configureView(viewModel: TextItemViewModel) {
        // If the context is null, the safe call sets the text to null.
        textView.text = itemView.context?.getString(viewModel.hintRes)
    }
}
