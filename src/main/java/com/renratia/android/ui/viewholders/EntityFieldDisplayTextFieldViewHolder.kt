/*
 * Binds a display-only text field row. It sets the icon, then fills the edit text and its
 * surrounding layout through the base holder's helpers. It then attaches or clears click and
 * long-click listeners on both the row and the edit text, depending on the model's clickable flag.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.ui.viewmodels.interfaces.IEntityFieldViewModel

/**
 * ViewHolder responsible for showing display only items
 */
class EntityFieldDisplayTextFieldViewHolder(itemView: View) : BaseEntityFieldViewHolder<BaseEntityFieldViewModel>(itemView) {

    lateinit var iconIV : ImageView
    lateinit var textInputET: TextInputEditText
    lateinit var textInputLayout: TextInputLayout

    init {
        iconIV = itemView.findViewById(R.id.row_entity_field_iv)
        textInputET = itemView.findViewById(R.id.row_entity_field_et)
        textInputLayout = itemView.findViewById(R.id.row_entity_field_til)
    }

    /**
     * This is not an override. It accepts the interface type and casts it to
     * BaseEntityFieldViewModel, so a model that implements IEntityFieldViewModel without extending
     * that class throws ClassCastException.
     */
    fun configureView(viewModel: IEntityFieldViewModel) {
        configureIcon(iconIV, viewModel.icon, viewModel.shouldDisplayIcon())
        configureViewInternal(viewModel as BaseEntityFieldViewModel)
    }


    private fun configureViewInternal(viewModel: BaseEntityFieldViewModel) {

        configureEditText(viewModel, textInputET)
        configureTextInputLayout(viewModel, textInputLayout)

        itemView.isClickable = viewModel.isClickable
        itemView.isEnabled = viewModel.isEnabled
        textInputET.isClickable = viewModel.isClickable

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
            // Clearing a listener with null makes a view clickable again, so both views are set
            // back to non-clickable here.
            itemView.isClickable = false
            textInputET.isClickable = false
        }
        configureForwardChildTouchToParent(viewModel, textInputET, itemView)
    }
}
