/*
 * Binds a plain text entity-field row. It sets up the leading icon, the chevron, the edit text and
 * the input layout, and copies the clickable and enabled state onto the row. When the field is
 * clickable, the view model's click and long-click listeners go on both the row and the edit text;
 * otherwise all four are cleared. Touch forwarding from the edit text to the row is configured
 * last.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.renratia.android.R
import com.renratia.android.ui.interfaces.IEntityFieldViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.ui.views.MainTextInput

class EntityFieldDisplayTextFieldViewHolder(itemView: View) : BaseEntityFieldViewHolder<BaseEntityFieldViewModel>(itemView) {

    private val iconIV: ImageView = itemView.findViewById(R.id.row_entity_field_iv)
    private val textInputET: TextInputEditText = itemView.findViewById(R.id.row_entity_field_et)
    private val textInputLayout: MainTextInput = itemView.findViewById(R.id.row_entity_field_til)
    private val chevronIV: ImageView = itemView.findViewById(R.id.row_entity_field_chevron_iv)

    /**
     * Accepts the interface but casts it to BaseEntityFieldViewModel, so an implementation that is
     * not that subclass throws ClassCastException here.
     */
    fun configureView(viewModel: IEntityFieldViewModel) {
        configureIcon(iconIV, viewModel.icon, viewModel.shouldDisplayIcon)
        configureIcon(chevronIV, viewModel.shouldDisplayChevron)
        configureViewInternal(viewModel as BaseEntityFieldViewModel)
    }

    private fun configureViewInternal(viewModel: BaseEntityFieldViewModel) {
        configureEditText(viewModel, textInputET)
        configureTextInputLayout(viewModel, textInputLayout)

        itemView.isClickable = viewModel.isClickable
        itemView.isEnabled = viewModel.isEnabled
        textInputET.isClickable = viewModel.isClickable

        // Listeners are assigned only when the field is clickable. Otherwise, any listeners
        // the views already hold are cleared.
        if (viewModel.isClickable) {
            itemView.setOnClickListener(viewModel.onClickListener)
            textInputET.setOnClickListener(viewModel.onClickListener)
            itemView.setOnLongClickListener(viewModel.onLongClickListener)
            textInputET.setOnLongClickListener(viewModel.onLongClickListener)
        } else {
            itemView.setOnClickListener(null)
            textInputET.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
            textInputET.setOnLongClickListener(null)
            // This is reset because Android's setOnClickListener and setOnLongClickListener switch
            // a view to clickable even when the listener passed is null, which would undo the
            // assignments above.
            itemView.isClickable = false
            textInputET.isClickable = false
        }

        configureForwardChildTouchToParent(viewModel, textInputET, itemView)
    }
}
