/*
 * Binds a typed-property entity field row: the icon, input layout and edit text, click handling on
 * both the edit text and the whole item view, and a clear button whose visibility and listener
 * come from the view model.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EntityFieldTypedPropertyViewModel
import com.renratia.android.utils.PWViewUtil

class EntityFieldTypedPropertyViewHolder(itemView: View) : 
        BaseEntityFieldViewHolder<EntityFieldTypedPropertyViewModel>(itemView) {

    var iconIV: ImageView = itemView.findViewById(R.id.row_entity_field_iv)
    var textInputLayout: TextInputLayout = itemView.findViewById(R.id.row_entity_field_til)
    var textInputET: TextInputEditText = itemView.findViewById(R.id.row_entity_field_et)
    var clearButton: ImageView = itemView.findViewById(R.id.row_entity_field_clear_button)

    override fun configureView(viewModel: EntityFieldTypedPropertyViewModel) {

        // Unlike the sibling holders, this one sets the icon image directly and hides it through
        // setInvisible instead of calling the base configureIcon.
        iconIV.setImageResource(viewModel.icon)
        PWViewUtil.setInvisible(iconIV, !viewModel.shouldDisplayIcon())

        super.configureTextInputLayout(viewModel, textInputLayout)
        super.configureEditText(viewModel, textInputET)

        val isClickable = viewModel.isClickable
        textInputET.isClickable = isClickable
        itemView.isClickable = isClickable

        // Both views share the view model's listener, which is attached only for clickable rows.
        if (isClickable) {
            textInputET.setOnClickListener(viewModel.onClickListener)
            itemView.setOnClickListener(viewModel.onClickListener)
        }

        super.configureForwardChildTouchToParent(viewModel, textInputET, itemView)

        PWViewUtil.setVisibility(clearButton, viewModel.isClearButtonVisible)
        // This listener is set whether or not the button is visible.
        clearButton.setOnClickListener(viewModel.onClearClickListener)

    }

}
