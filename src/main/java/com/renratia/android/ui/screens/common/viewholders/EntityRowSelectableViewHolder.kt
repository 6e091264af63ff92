/*
 * Binds an EntitySelectableItemViewModel to a row showing its display name and icon. A tap on the
 * whole row goes to the model's click listener.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntitySelectableItemViewModel
import com.renratia.android.ui.views.ProfileImageView

class EntityRowSelectableViewHolder(itemView: View) : BaseItemViewHolder<EntitySelectableItemViewModel>(itemView) {
    var contentTV: TextView = itemView.findViewById(R.id.entity_row_selectable_view_content_tv)
    var profileImageView: ProfileImageView = itemView.findViewById(R.id.entity_detail_header_profile_image_view)

    override fun configureView(viewModel: EntitySelectableItemViewModel) {
        contentTV.text = viewModel.displayName
        profileImageView.showIcon(viewModel.icon)
        // The listener is set on itemView, so a tap anywhere on the row counts, not only on the
        // text or the image.
        itemView.setOnClickListener(viewModel.onClickListener)
    }
}
