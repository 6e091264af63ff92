/*
 * Binds an EntityItemViewModel to a list row with a profile image, title and description text, a
 * right icon, right text, a deal status badge and a right-side button. The row's click and
 * long-click listeners go to the base class. While editing, the right text is hidden and the right
 * button shows Delete or Unrelate for the row's association.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.renratia.android.R
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BasicListModel
import com.renratia.android.data.models.FilterOptionModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.FontsUtil
import com.renratia.android.utils.RelatedListUtil
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Icon

class EntityRowViewHolder(itemView: View, clickListener: BaseRecyclerAdapter.IOnItemClickListener?,
                          longClickListener: BaseRecyclerAdapter.IOnItemLongClickListener?)
    : BaseItemViewHolder<EntityItemViewModel>(itemView, clickListener, longClickListener) {

    /**
     * Its text is a glyph taken from Icon.toString(), drawn in the Material Design font set in
     * init.
     */
    private val rightIcon: TextView = itemView.findViewById(R.id.row_entity_right_icon_tv)
    private val rightText: TextView = itemView.findViewById(R.id.row_entity_right_tv)
    private val rightButton: TextView = itemView.findViewById(R.id.row_entity_right_button_tv)
    private val statusTV: TextView = itemView.findViewById(R.id.tv_status)
    private val profileImageView: ProfileImageView = itemView.findViewById(R.id.entity_detail_header_profile_image_view)
    /**
     * Shares itemView with this holder, so the title and description views it fills belong to the
     * same row.
     */
    private val contentViewHolder = EntityContentViewHolder(itemView)

    init {
        rightIcon.typeface = FontsUtil.getMaterialDesignTypeface()
    }

    override fun configureView(viewModel: EntityItemViewModel) {
        configureProfileImage(viewModel.model)
        configureContent(viewModel)
        configureRightIcon(viewModel.rightIcon)
        configureRightText(viewModel.rightText, viewModel.isEditing)
        configureStatus(viewModel.dealStatus, viewModel.isRevenue)
        // Runs after configureRightText and sets rightText visibility again from isEditing and the
        // text; this later value is the one that stays.
        configureRightButton(viewModel.isEditing, viewModel.association, viewModel.onAssociationRightButtonClicked)

        // Enabled state goes to both the row and its title text, so a disabled row looks and acts
        // disabled.
        itemView.isEnabled = viewModel.isEnabled
        contentViewHolder.contentTV.isEnabled = viewModel.isEnabled
    }

    private fun configureProfileImage(entityModel: IListItemContract?) {
        // Any other model type, or null, leaves the image as the last bind set it.
        when (entityModel) {
            is BaseEntityModel -> {
                profileImageView.showEntity(entityModel)
            }
            is BasicListModel -> {
                val iconStr = entityModel.iconStr

                // A null iconStr hides the image view entirely rather than showing an empty icon.
                profileImageView.setIcon(iconStr, iconStr != null)
                profileImageView.isVisible = iconStr != null
            }
            is FilterOptionModel -> {
                // Filter options get an empty icon string with the flag false.
                profileImageView.setIcon("", false)
            }
        }
    }

    private fun configureContent(viewModel: EntityItemViewModel) {
        contentViewHolder.setTitle(viewModel.content, viewModel.searchQuery)
        contentViewHolder.setDescription(viewModel.leftDescription, viewModel.rightDescription,
                viewModel.secondaryDescription)
    }

    private fun configureRightIcon(icon: Icon?) {
        rightIcon.isVisible = icon != null
        icon?.apply {
            rightIcon.text = toString()
        }
    }

    private fun configureRightText(text: String?, isEditing: Boolean) {
        rightText.text = text
        // Hidden when there is no visible text or while editing; configureRightButton later sets
        // this again with the same rule.
        rightText.isVisible = !text.isNullOrBlank() && !isEditing
    }

    private fun configureRightButton(isEditing: Boolean, associationModel: AssociationModel?,
                                     onAssociationRightButtonClicked: (AssociationModel) -> Unit) {
        rightText.isVisible = !isEditing && !rightText.text.isNullOrBlank()
        rightButton.isVisible = isEditing

        val entity = associationModel?.entity
        // Delete wins over Unrelate; with no association entity is null, so isDeletable is false
        // and isCorrespondence is false, which gives Unrelate.
        val isDeletable = entity != null && RelatedListUtil.isEntityDeletable(entity)
        val isCorrespondence = entity?.entityType == EntityType.CORRESPONDENCE

        // For example, a correspondence that is not deletable gets an empty label, and a deletable
        // one of any type gets Delete.
        rightButton.text = when {
            isDeletable -> itemView.context.getString(R.string.common_delete)
            !isCorrespondence -> itemView.context.getString(R.string.common_unrelate)
            else -> ""
        }

        // A row without an association has nothing to pass back.
        rightButton.setOnClickListener {
            associationModel?.let(onAssociationRightButtonClicked)
        }
    }

    private fun configureStatus(status: DealStatus?, isRevenue: Boolean) {
        // With no status the badge is hidden and its text, color and tint keep their values from
        // an earlier bind.
        statusTV.isVisible = status != null
        status?.apply {
            statusTV.text = getDisplayName(isRevenue)
            statusTV.setTextColor(ContextCompat.getColor(itemView.context, color))
            // Tints the badge background with the status's bgColor, while the text takes the
            // status's color.
            DrawableUtil.tintDrawable(itemView.context, statusTV.background, bgColor)
        }
    }
}
