/*
 * Base holder for rows that show a selectable label with either a check mark or a radio button.
 * configureView sets the title and then calls highlight, which colours the title and shows the
 * check mark for the selected state.
 */
package com.renratia.android.ui.screens.base.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel

open class BaseSelectableItemViewHolder<V : BaseSelectableItemViewModel>(itemView: View) :
    BaseItemViewHolder<V>(itemView) {

    var titleTV: TextView
    var checkMarkIV: ImageView
    var radioButton: RadioButton

    /**
     * The fields are non-null, so the row layout is expected to contain all three views.
     */
    init {
        titleTV = itemView.findViewById(R.id.selectable_item_row_name)
        checkMarkIV = itemView.findViewById(R.id.iv_check_mark)
        radioButton = itemView.findViewById(R.id.selectable_item_row_radio_btn)
    }

    override fun configureView(viewModel: V) {
        super.configureView(viewModel)
        titleTV.setText(viewModel.label)
        highlight(viewModel.isSelected)
    }

    fun showRadioButton(selected: Boolean) {
        radioButton.isChecked = selected
        radioButton.visibility = View.VISIBLE
        checkMarkIV.visibility = View.GONE
    }

    fun highlight(shouldHighlight: Boolean) {
        val color = if (shouldHighlight) {
            ContextCompat.getColor(itemView.context, R.color.accent)
        } else {
            ContextCompat.getColor(itemView.context, R.color.black_3)
        }

        titleTV.setTextColor(color)
        radioButton.isChecked = shouldHighlight
        // INVISIBLE keeps the check mark's space, unlike the GONE used in showRadioButton. Calling
        // highlight(true) after showRadioButton brings the check mark back.
        checkMarkIV.visibility = if (shouldHighlight) View.VISIBLE else View.INVISIBLE
    }
}
