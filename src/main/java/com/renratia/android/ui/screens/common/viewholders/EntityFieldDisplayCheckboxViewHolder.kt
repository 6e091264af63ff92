/*
 * Binds a read-only checkbox row that shows only the model's text; unlike the editable checkbox
 * holder, it sets no checked state, enabled state or click listener.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldCheckboxViewModel

class EntityFieldDisplayCheckboxViewHolder(itemView: View) : BaseItemViewHolder<EntityFieldCheckboxViewModel>(itemView) {

    private val textView: TextView = itemView.findViewById(R.id.row_entity_field_checkbox_tv)

    override fun configureView(viewModel: EntityFieldCheckboxViewModel) {
        textView.text = viewModel.text
    }
}
