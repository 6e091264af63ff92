/*
 * Binds a button that adds a typed property. The button label is built from the property name, and
 * the click is handed to the view model's listener.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View

import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldTypedPropertyViewModel

class EntityFieldAddTypedPropertyViewHolder(itemView: View) : BaseItemViewHolder<EntityFieldTypedPropertyViewModel>(itemView) {

    val button: MaterialButton = itemView.findViewById(R.id.entity_detail_button)

    override fun configureView(viewModel: EntityFieldTypedPropertyViewModel) {
        // The property name is passed as a format argument to the string resource, so the resource
        // decides where the name appears.
        button.text = itemView.context.getString(R.string.typed_property_add_button, viewModel.propertyName)
        button.setOnClickListener(viewModel.onClickListener)
    }
}
