/*
 * Binds a read-only checkbox row. It takes the same view model as the editable checkbox holder but
 * shows only the label text, ignoring the checked state and click handling.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.EntityFieldCheckboxViewModel

class EntityFieldDisplayCheckboxViewHolder(itemView: View) :
        BaseItemViewHolder<EntityFieldCheckboxViewModel>(itemView) {

    private val textView: TextView = itemView.findViewById(R.id.row_entity_field_checkbox_tv)

    override fun configureView(viewModel: EntityFieldCheckboxViewModel) {
        textView.text = viewModel.text
    }
}
