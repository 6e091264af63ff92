/*
 * Binds a card field row. It shows the field's label and tints the label's first compound drawable
 * with the accent colour when the field is selected, or white otherwise.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.CardFieldItemViewModel

class CardFieldItemViewHolder(itemView: View): BaseItemViewHolder<CardFieldItemViewModel>(itemView) {

    private val titleTV: TextView = itemView.findViewById(R.id.tv_field_title)

    override fun configureView(viewModel: CardFieldItemViewModel) {
        super.configureView(viewModel)

        titleTV.text = viewModel.field.label

        val textColor = if (viewModel.isSelected) R.color.accent else R.color.white
        // Index 0 is the start (left) drawable. If none is set, the tint is skipped. mutate()
        // keeps the tint from changing the drawable state shared with other views that use the
        // same resource.
        titleTV.compoundDrawables.getOrNull(0)?.mutate()?.setTint(ContextCompat.getColor(itemView.context, textColor))
    }
}
