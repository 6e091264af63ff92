/*
 * Binds an entity row: it fills a title and descriptions through a shared content holder, picks
 * the profile image by the entity's model type, shows an optional right icon drawn with a Material
 * Design typeface, and sets the enabled state. The click and long-click listeners go to the base
 * holder at construction, not on each bind.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BasicListModel
import com.renratia.android.data.models.FilterOptionModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.PWFontsUtil
import com.renratia.android.utils.PWViewUtil

class EntityRowViewHolder(itemView: View, clickListener: BaseRecyclerAdapter.IOnItemClickListener?,
                          longClickListener: BaseRecyclerAdapter.IOnItemLongClickListener?)
    : BaseItemViewHolder<EntityRowViewModel>(itemView, clickListener, longClickListener) {

    var rightIconTV: TextView = itemView.findViewById(R.id.row_entity_right_icon_tv)
    var profileImageView: ProfileImageView = itemView.findViewById(R.id.entity_detail_header_profile_image_view)
    /**
     * Title and description layout is handed to a separate holder over the same itemView, so both
     * holders work on the same child views.
     */
    private val contentViewHolder = EntityContentViewHolder(itemView)

    init {
        // This is set once at construction because the typeface does not depend on the bound item,
        // so the right icon's characters always render in this font.
        this.rightIconTV.typeface = PWFontsUtil.getMaterialDesignTypeface()
    }

    override fun configureView(viewModel: EntityRowViewModel) {
        val entity = viewModel.getEntity()

        // Configure the left content
        contentViewHolder.title = viewModel.getContent()

        val secondaryDesc = viewModel.getSecondaryDescription()
        // A null or blank secondary description takes the two-argument path, which passes no end
        // drawable.
        if (secondaryDesc != null && !secondaryDesc.isBlank()) {
            // Using sort icon as the drawable endRes
            val endRes = if (viewModel.mSortItemViewModel.sortDirection == "a") {
                R.drawable.ic_sort_asc_white_24dp
            } else {
                R.drawable.ic_sort_desc_white_24dp
            }

            contentViewHolder.setDescription(viewModel.getLeftDescription(), viewModel.getRightDescription(),
                    viewModel.getSecondaryDescription(), endRes)
        } else {
            contentViewHolder.setDescription(viewModel.getLeftDescription(), viewModel.getRightDescription())
        }

        // Configure the profile image
        when(entity) {
                is BaseEntityModel -> {
                    profileImageView.showEntity(entity)
                }
                is BasicListModel -> {
                    val bannerStr = entity.iconStr
                    // The icon is marked as shown only when iconStr is non-null.
                    profileImageView.setIcon(bannerStr, bannerStr != null)
                }
                is FilterOptionModel -> {
                    // Filter options never show an icon.
                    profileImageView.setIcon("", false)
                }
        }

        // Configure the right icon
        val shouldShowRightIcon = viewModel.getRightIcon() != null
        // Visibility depends on whether getRightIcon returns a value. Text is written only when
        // the icon is visible, so a hidden view keeps its old text.
        PWViewUtil.setVisibility(rightIconTV, shouldShowRightIcon)
        if (shouldShowRightIcon) {
            rightIconTV.text = viewModel.getRightIcon().toString()
        }

        // Configure enabled state
        itemView.isEnabled = viewModel.isEnabled
        // The title view's enabled state is set together with the row's, so the two always match.
        contentViewHolder.contentTV.isEnabled = viewModel.isEnabled
    }
}
