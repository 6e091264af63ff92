/*
 * Binds a single button row whose label is a formatted string built from the view model's property
 * name, and whose click goes to the view model's listener.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.EntityFieldTypedPropertyViewModel

class EntityFieldAddTypedPropertyViewHolder(itemView: View) :
    BaseItemViewHolder<EntityFieldTypedPropertyViewModel>(itemView) {
    val button: MaterialButton = itemView.findViewById(R.id.entity_detail_button)

    override fun configureView(viewModel: EntityFieldTypedPropertyViewModel) {
        // The label comes from the typed_property_add_button format string with propertyName as
        // its argument. The click listener is replaced on every bind.
        button.text = itemView.context.getString(R.string.typed_property_add_button, viewModel.propertyName)
        button.setOnClickListener(viewModel.onClickListener)
    }
}
