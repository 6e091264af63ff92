/*
 * Binds a button row: the button shows the view model's text and sends clicks to the model's
 * listener, which is replaced on every bind so a recycled holder does not keep a previous row's
 * listener.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View

import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldButtonViewModel

class EntityFieldButtonViewHolder(itemView: View) : BaseItemViewHolder<EntityFieldButtonViewModel>(itemView) {

    private val entityFieldButton: MaterialButton = itemView.findViewById(R.id.entity_field_button)

    override fun configureView(viewModel: EntityFieldButtonViewModel) {
        entityFieldButton.text = viewModel.text
        entityFieldButton.setOnClickListener(viewModel.onClickListener)
    }
}
