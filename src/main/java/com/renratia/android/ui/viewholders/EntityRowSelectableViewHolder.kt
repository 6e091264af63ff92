/*
 * Binds a selectable entity row by filling in the name text, showing an icon in the profile image
 * view and attaching a click listener from the view model to the whole row. The views are looked
 * up once at construction and reused on every bind.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.EntityRowSelectableViewModel
import com.renratia.android.ui.views.ProfileImageView

class EntityRowSelectableViewHolder(itemView: View) : BaseItemViewHolder<EntityRowSelectableViewModel>(itemView) {

    var contentTV: TextView = itemView.findViewById(R.id.entity_row_selectable_view_content_tv)
    var profileImageView: ProfileImageView = itemView.findViewById(R.id.entity_detail_header_profile_image_view)

    override fun configureView(viewModel: EntityRowSelectableViewModel) {
        contentTV.text = viewModel.getDisplayName()
        profileImageView.showIcon(viewModel.getIcon())
        // The listener is set on every bind, so a recycled row drops the previous item's listener,
        // and a null listener clears it.
        itemView.setOnClickListener(viewModel.getOnClickListener())
    }
}
