/*
 * Selectable list row that shows its view model's label and marks selection. Selection is shown by
 * colouring the title and checking the radio button.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.BaseSelectableItemViewModel

open class BaseSelectableItemViewHolder<V : BaseSelectableItemViewModel>(itemView: View) :
    BaseItemViewHolder<V>(itemView) {

    var titleTV: TextView
    var radioButton: RadioButton

    init {
        titleTV = itemView.findViewById(R.id.selectable_item_row_name)
        radioButton = itemView.findViewById(R.id.selectable_item_row_radio_btn)

        // Making the whole row clickable and focusable lets it take taps rather than only the
        // radio button.
        itemView.isClickable = true
        itemView.isFocusable = true
    }

    override fun configureView(viewModel: V) {
        super.configureView(viewModel)
        titleTV.text = viewModel.label
        highlight(viewModel.isSelected)
    }

    /**
     * The button becomes visible here, which highlight never does; highlight only sets its checked
     * state.
     */
    fun showRadioButton(selected: Boolean) {
        radioButton.visibility = View.VISIBLE
        radioButton.setChecked(selected)
    }

    fun highlight(shouldHighlight: Boolean) {
        val color = if (shouldHighlight) {
            ContextCompat.getColor(itemView.context, R.color.accent)
        } else {
            ContextCompat.getColor(itemView.context, R.color.woodsmoke)
        }
        titleTV.setTextColor(color)
        // The checked state is tied to the highlight, so selected rows read accent and checked,
        // and others read woodsmoke and unchecked.
        radioButton.isChecked = shouldHighlight
    }

}
