/*
 * Shows a recent contact as a row with a name, a description and a profile image; the text goes
 * through an EntityContentViewHolder built over the same item view, and click and long-click
 * listeners pass to the base holder.
 */
package com.renratia.android.ui.viewholders

import android.view.View

import com.renratia.android.R
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.RecentContactRowViewModel
import com.renratia.android.ui.views.ProfileImageView

class RecentContactRowViewHolder @JvmOverloads constructor(
        itemView: View,
        clickListener: BaseRecyclerAdapter.IOnItemClickListener?,
        longClickListener: BaseRecyclerAdapter.IOnItemLongClickListener? = null
) : BaseItemViewHolder<RecentContactRowViewModel>(itemView, clickListener, longClickListener) {

    private val primaryContentViewHolder: EntityContentViewHolder = EntityContentViewHolder(itemView)

    private var profileImage: ProfileImageView = itemView.findViewById(R.id.entity_detail_header_profile_image_view)

    override fun configureView(viewModel: RecentContactRowViewModel) {
        primaryContentViewHolder.setTitle(viewModel.displayName)
        primaryContentViewHolder.setDescription(viewModel.leftDescription, "")
        profileImage.showEntity(viewModel.entity)
    }

}
