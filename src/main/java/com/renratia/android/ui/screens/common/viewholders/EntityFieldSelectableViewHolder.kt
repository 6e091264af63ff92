/*
 * Binds a read-only selectable row. Taps on the row or the chevron run the view model's
 * onClickListener, and the clear button runs onClearClickListener. The input layout is disabled,
 * so it never takes taps itself. The clear button and the chevron share one slot: the chevron
 * shows only while the clear button is hidden.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.ImageView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldSelectableViewModel
import com.renratia.android.ui.views.MainTextInput

/**
 * A sub-type of [BaseEntityFieldViewHolder] hosting a selectable text input
 */
class EntityFieldSelectableViewHolder(itemView: View) : BaseEntityFieldViewHolder<EntityFieldSelectableViewModel>(itemView) {

    private var textInputLayout: MainTextInput = itemView.findViewById(R.id.row_entity_field_til)

    private var chevronIV = itemView.findViewById<ImageView>(R.id.row_entity_field_chevron_iv)
    private var clearButton = itemView.findViewById<ImageView>(R.id.row_entity_field_clear_button)

    override fun configureView(viewModel: EntityFieldSelectableViewModel) {
        configureTextInputLayout(viewModel, textInputLayout)
        configureEditText(viewModel, textInputLayout.editText)
        configureClearButton(viewModel)

        // The chevron and the row share one listener, so both open the same selection.
        chevronIV.setOnClickListener(viewModel.onClickListener)
        clearButton.setOnClickListener(viewModel.onClearClickListener)

        // disable textInputLayout
        textInputLayout.isEnabled = false
        textInputLayout.isClickable = false

        // configure item view
        this.itemView.isEnabled = viewModel.isEnabled
        this.itemView.isClickable = viewModel.isClickable
        this.itemView.setOnClickListener(viewModel.onClickListener)

        configureForwardChildTouchToParent(viewModel, textInputLayout.editText, itemView)

        updateValueChangedListener(viewModel, textInputLayout)
    }

    /**
     * Clear visible: clear button shown and chevron GONE. Clear hidden with shouldDisplayIcon:
     * chevron shown. Clear hidden without shouldDisplayIcon: both GONE.
     */
    private fun configureClearButton(viewModel: EntityFieldSelectableViewModel) {

        val isClearButtonVisible = viewModel.isClearButtonVisible

        // toggle clear button visibility
        clearButton.visibility = if(isClearButtonVisible) View.VISIBLE else View.GONE

        // toggle icon visibility
        chevronIV.visibility = if (!isClearButtonVisible && viewModel.shouldDisplayIcon) View.VISIBLE else View.GONE
    }
}
