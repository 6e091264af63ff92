/*
 * Binds a button row, setting the view model's label and click listener on every bind so that a
 * recycled row never keeps the previous item's values.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.EntityFieldButtonViewModel

class EntityFieldButtonViewHolder(itemView: View) :
    BaseItemViewHolder<EntityFieldButtonViewModel>(itemView) {

    private val entityFieldButton = itemView.findViewById<MaterialButton>(R.id.entity_field_button)

    override fun configureView(viewModel: EntityFieldButtonViewModel) {
        entityFieldButton.text = viewModel.text
        entityFieldButton.setOnClickListener(viewModel.onClickListener)
    }
}
