/*
 * Binds an error row by showing the view model's display name as its only text.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityErrorItemViewModel

class EntityErrorItemViewHolder(itemView: View) : BaseItemViewHolder<EntityErrorItemViewModel>(itemView) {
    private val contentTV: TextView = itemView.findViewById(R.id.entity_row_error_view_content_tv)

    override fun configureView(viewModel: EntityErrorItemViewModel) {
        // The text comes from a method call on the view model, not a stored field.
        contentTV.text = viewModel.getDisplayName()
    }
}
