/*
 * Binds an editable checkbox row. The checked, enabled and clickable states and the label are
 * copied from the view model. When the row is clickable, taps on the row or on the checkbox both
 * reach the model's click listener, with the checkbox passed as the clicked view.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EntityFieldCheckboxViewModel

class EntityFieldCheckboxViewHolder(itemView: View) :
        BaseEntityFieldViewHolder<EntityFieldCheckboxViewModel>(itemView) {

    private val checkbox = itemView.findViewById<CheckBox>(R.id.row_entity_field_checkbox)
    private val textView = itemView.findViewById<TextView>(R.id.row_entity_field_checkbox_tv)

    override fun configureView(viewModel: EntityFieldCheckboxViewModel) {

        checkbox.isChecked = viewModel.isChecked
        checkbox.isEnabled = viewModel.isEnabled
        checkbox.isClickable = viewModel.isClickable
        textView.text = viewModel.text

        if (viewModel.isClickable) {
            itemView.setOnClickListener {
                // Only a tap on the checkbox itself toggles it automatically; a row tap must
                // toggle it here, before notifying the listener.
                checkbox.toggle()
                onCheckboxClicked(viewModel)
            }
            checkbox.setOnClickListener {
                onCheckboxClicked(viewModel)
            }
        } else {
            // Passing null to setOnClickListener still marks a view as clickable in Android, so
            // clickability is switched off again after the listeners are cleared.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
            checkbox.setOnClickListener(null)
            checkbox.isClickable = false
        }
    }

    /**
     * With a null listener, a tap only toggles the box.
     */
    private fun onCheckboxClicked(viewModel: EntityFieldCheckboxViewModel) {
        viewModel.onClickListener?.onClick(checkbox)
    }
}
