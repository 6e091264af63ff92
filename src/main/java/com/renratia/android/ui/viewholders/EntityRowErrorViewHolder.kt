/*
 * Binds an error row by putting the view model's display name into a single text view, which is
 * looked up once when the holder is created.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.EntityRowErrorViewModel

class EntityRowErrorViewHolder(itemView: View) : BaseItemViewHolder<EntityRowErrorViewModel>(itemView) {

    var contentTV: TextView = itemView.findViewById(R.id.entity_row_error_view_content_tv)

    override fun configureView(viewModel: EntityRowErrorViewModel) {
        this.contentTV.text = viewModel.getDisplayName()
    }
}
