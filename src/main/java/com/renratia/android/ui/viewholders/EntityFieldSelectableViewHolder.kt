/*
 * Binds a selectable entity field row. The base holder sets up the icon, input layout and edit
 * text; then this holder sets up the trailing clear button or chevron, the click and enabled
 * state, and finally the base value-changed listener for the input layout. The clickable flag
 * applies to both the edit text and the root container, while the enabled flag applies only to the
 * container.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EntityFieldSelectableViewModel
import com.renratia.android.utils.PWViewUtil

class EntityFieldSelectableViewHolder(itemView: View) : 
        BaseEntityFieldViewHolder<EntityFieldSelectableViewModel>(itemView) {

    var rootContainer: ConstraintLayout = itemView.findViewById(R.id.row_entity_field_container)
    var iconIV: ImageView = itemView.findViewById(R.id.row_entity_field_iv)
    var textInputLayout: TextInputLayout = itemView.findViewById(R.id.row_entity_field_til)
    var textInputET: TextInputEditText = itemView.findViewById(R.id.row_entity_field_et)
    var chevronIV: ImageView = itemView.findViewById(R.id.row_entity_field_chevron_iv)
    var clearButton: ImageView = itemView.findViewById(R.id.row_entity_field_clear_button)

    override fun configureView(viewModel: EntityFieldSelectableViewModel) {

        configureIcon(iconIV, viewModel.icon, viewModel.shouldDisplayIcon())

        super.configureTextInputLayout(viewModel, textInputLayout)

        super.configureEditText(viewModel, textInputET)

        configureClearButton(viewModel)

        val isClickable = viewModel.isClickable
        textInputET.isClickable = isClickable
        rootContainer.isClickable = isClickable
        rootContainer.isEnabled = viewModel.isEnabled

        if (isClickable) {
            textInputET.setOnClickListener(viewModel.onClickListener)
            rootContainer.setOnClickListener(viewModel.onClickListener)
        }

        super.configureForwardChildTouchToParent(viewModel, textInputET, rootContainer)

        super.updateValueChangedListener(viewModel, textInputLayout)

    }

    /**
     * Chooses between the clear button and the chevron. The chevron shows only when the clear
     * button is hidden and the view model asks for it, so the two never appear together. For
     * example, while the clear button is showing, the chevron stays hidden even if
     * shouldDisplayChevron() returns true.
     */
    private fun configureClearButton(viewModel: EntityFieldSelectableViewModel) {

        val isClearButtonVisible = viewModel.isClearButtonVisible

        PWViewUtil.setVisibility(clearButton, isClearButtonVisible)
        PWViewUtil.setVisibility(chevronIV, !isClearButtonVisible && viewModel.shouldDisplayChevron())
        clearButton.setOnClickListener(viewModel.onClearClickListener)
    }

}
