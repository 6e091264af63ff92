/*
 * Binds one recent-contact row: the common entity content views get the display name and left
 * description, and the profile image view shows the row's entity.
 */
package com.renratia.android.ui.screens.recentcontacts.viewholders

import android.view.View

import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityContentViewHolder
import com.renratia.android.ui.screens.recentcontacts.viewmodels.RecentContactRowViewModel
import com.renratia.android.ui.views.ProfileImageView

class RecentContactRowViewHolder @JvmOverloads constructor(itemView: View, clickListener: BaseRecyclerAdapter.IOnItemClickListener?, longClickListener: BaseRecyclerAdapter.IOnItemLongClickListener? = null):
    BaseItemViewHolder<RecentContactRowViewModel>(itemView, clickListener, longClickListener) {

    /**
     * Reuses the common entity content views inside this row's itemView for the title and
     * description.
     */
    private val primaryContentViewHolder = EntityContentViewHolder(itemView)
    private var profileImage: ProfileImageView

    init {
        profileImage = itemView.findViewById<ProfileImageView>(R.id.entity_detail_header_profile_image_view)
    }

    override fun configureView(viewModel: RecentContactRowViewModel) {
        primaryContentViewHolder.setTitle(viewModel.displayName)
        // The second description is always blank for these rows.
        primaryContentViewHolder.setDescription(viewModel.leftDescription, "")
        // The entity is cast to a nullable BaseEntityModel, so a null entity is passed on to
        // showEntity.
        profileImage.showEntity(viewModel.entity as BaseEntityModel?)
    }
}
