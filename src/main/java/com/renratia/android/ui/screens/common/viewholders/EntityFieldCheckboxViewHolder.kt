package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCheckboxViewModel

class EntityFieldCheckboxViewHolder(itemView: View) : BaseEntityFieldViewHolder<EntityFieldCheckboxViewModel>(itemView) {

    private val checkbox: CheckBox = itemView.findViewById(R.id.row_entity_field_checkbox)
    private val textView: TextView = itemView.findViewById(R.id.row_entity_field_checkbox_tv)

    override fun configureView(viewModel: EntityFieldCheckboxViewModel) {
        checkbox.isChecked = viewModel.isChecked
        checkbox.isEnabled = viewModel.isEnabled
        checkbox.isClickable = viewModel.isClickable
        textView.text = viewModel.text

        // A direct box click toggles natively. The row click toggles the box by hand, so either
        // path toggles exactly once. On the row path toggle() runs before the model listener, as
        // on the box path.
        if (viewModel.isClickable) {
            itemView.setOnClickListener {
                checkbox.toggle()
                onCheckboxClicked(viewModel)
            }

            checkbox.setOnClickListener {
                onCheckboxClicked(viewModel)
            }
        } else {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
            checkbox.setOnClickListener(null)
            checkbox.isClickable = false
        }
    }

    /**
     * Passes the checkbox as the clicked view, so the listener gets the same view from either
     * path.
     */
    private fun onCheckboxClicked(viewModel: EntityFieldCheckboxViewModel) {
        viewModel.onClickListener?.onClick(checkbox)
    }

}
