/*
 * Fills a placeholder row (image, title, description, action button) shown for an empty list.
 * configureView picks one case from flags on the view model, checked in a fixed order. Each case
 * sets the visibility of all four views, so a recycled holder keeps nothing from its previous
 * bind. In the general case, four lookups map the entity type to optional resources, and a view is
 * shown only when its lookup gives a value.
 */
package com.renratia.android.ui.common.viewholders

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.common.viewmodels.BlankStateViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import android.view.View

class BlankStateViewHolder(itemView: View) :
    BaseItemViewHolder<BlankStateViewModel>(itemView) {

    /**
     * Found once at construction and reused for every bind.
     */
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val titleTV: TextView = itemView.findViewById(R.id.title_tv)
    private val descriptionTV: TextView = itemView.findViewById(R.id.description_tv)
    private val actionBtn: MaterialButton = itemView.findViewById(R.id.action_btn)

    override fun configureView(viewModel: BlankStateViewModel) {
        // Flags are tested in this order, so a model with both isFiltered and isNotes set shows
        // the empty-filters state.
        when {
            viewModel.isFiltered -> setupEmptyFilters()
            viewModel.isChildEmptyView -> setupChildEmptyView()
            viewModel.isNotes -> setupNotesBlankState()
            viewModel.isComments -> setupCommentsBlankState()
            else -> {
                val entityType: EntityType? = viewModel.entityType

                // A null entityType has no blank state, so every view is hidden rather than left
                // showing what it held when last bound.
                if (entityType != null) {
                    setupBlankState(entityType)
                } else {
                    ViewUtil.setVisibility(image, false)
                    ViewUtil.setVisibility(titleTV, false)
                    ViewUtil.setVisibility(descriptionTV, false)
                    ViewUtil.setVisibility(actionBtn, false)
                }
            }
        }

        // Set on every bind, replacing the previous listener, so a click always runs the callback
        // of the model bound last.
        actionBtn.setOnClickListener {
            viewModel.onActionClicked.invoke()
        }
    }

    private fun setupEmptyFilters() {
        image.setImageResource(R.drawable.ic_empty_filters)
        titleTV.text = itemView.context.getString(R.string.blank_state_empty_filters)
        ViewUtil.setVisibility(image, true)
        ViewUtil.setVisibility(titleTV, true)

        ViewUtil.setVisibility(descriptionTV, false)
        ViewUtil.setVisibility(actionBtn, false)
    }

    private fun setupChildEmptyView() {
        // Uses the same image as the empty-filters state, with a different title.
        image.setImageResource(R.drawable.ic_empty_filters)
        titleTV.text = itemView.context.getString(R.string.blank_state_child_empty_view)
        ViewUtil.setVisibility(image, true)
        ViewUtil.setVisibility(titleTV, true)

        ViewUtil.setVisibility(descriptionTV, false)
        ViewUtil.setVisibility(actionBtn, false)
    }

    /**
     * Besides the entity-type path, this is the only case that shows the action button, whose
     * click runs onActionClicked.
     */
    private fun setupNotesBlankState() {
        image.setImageResource(R.drawable.ic_blank_state_notes)
        titleTV.text = itemView.context.getString(R.string.blank_state_notes_title)
        actionBtn.text = itemView.context.getString(R.string.blank_state_notes_action)
        ViewUtil.setVisibility(image, true)
        ViewUtil.setVisibility(titleTV, true)
        ViewUtil.setVisibility(actionBtn, true)

        ViewUtil.setVisibility(descriptionTV, false)
    }

    private fun setupCommentsBlankState() {
        // Like the empty-filters case, only the image and title are shown.
        image.setImageResource(R.drawable.blank_state_comments)
        titleTV.text = itemView.context.getString(R.string.blank_state_comments_title)
        ViewUtil.setVisibility(image, true)
        ViewUtil.setVisibility(titleTV, true)

        ViewUtil.setVisibility(descriptionTV, false)
        ViewUtil.setVisibility(actionBtn, false)
    }

    /**
     * Each view is handled on its own: it is shown with its resource when the lookup returns one
     * and hidden otherwise. Example: TASK gets an image, a title and an action but no description,
     * since getDescriptionText has no TASK entry. An entity type absent from all four lookups
     * hides everything, as a null entityType does.
     */
    private fun setupBlankState(entityType: EntityType) {
        val imageDrawable = getImageDrawable(entityType)
        if (imageDrawable != null) {
            image.setImageResource(imageDrawable)
            ViewUtil.setVisibility(image, true)
        } else {
            ViewUtil.setVisibility(image, false)
        }

        val titleText = getTitleText(entityType)
        if (titleText != null) {
            // The string id is resolved against the item view's context at bind time.
            titleTV.text = itemView.context.getString(titleText)
            ViewUtil.setVisibility(titleTV, true)
        } else {
            ViewUtil.setVisibility(titleTV, false)
        }

        val descriptionText = getDescriptionText(entityType)
        if (descriptionText != null) {
            descriptionTV.text = itemView.context.getString(descriptionText)
            ViewUtil.setVisibility(descriptionTV, true)
        } else {
            ViewUtil.setVisibility(descriptionTV, false)
        }

        val actionText = getActionText(entityType)
        if (actionText != null) {
            actionBtn.text = itemView.context.getString(actionText)
            ViewUtil.setVisibility(actionBtn, true)
        } else {
            ViewUtil.setVisibility(actionBtn, false)
        }
    }

    @DrawableRes
    private fun getImageDrawable(entityType: EntityType): Int? = when (entityType) {
        // LEAD and CONTACT share one image; the same pairing holds in the three text lookups.
        EntityType.LEAD, EntityType.CONTACT -> R.drawable.ic_blank_state_people
        EntityType.ORGANIZATION -> R.drawable.ic_blank_state_organizations
        EntityType.PROJECT -> R.drawable.ic_blank_state_projects
        EntityType.DEAL -> R.drawable.ic_blank_state_deals
        EntityType.TASK -> R.drawable.ic_blank_state_tasks
        EntityType.ACTIVITY_LOG -> R.drawable.blank_state_activities
        EntityType.FILE_DOCUMENT -> R.drawable.ic_blank_state_files
        else -> null
    }

    @StringRes
    private fun getTitleText(entityType: EntityType): Int? = when (entityType) {
        EntityType.LEAD, EntityType.CONTACT -> R.string.blank_state_people_title
        EntityType.ORGANIZATION -> R.string.blank_state_organizations_title
        EntityType.PROJECT -> R.string.blank_state_projects_title
        EntityType.DEAL -> R.string.blank_state_deals_title
        EntityType.TASK -> R.string.blank_state_tasks_title
        EntityType.ACTIVITY_LOG -> R.string.blank_state_activities_title
        EntityType.FILE_DOCUMENT -> R.string.blank_state_files_title
        else -> null
    }

    @StringRes
    private fun getDescriptionText(entityType: EntityType): Int? = when (entityType) {
        EntityType.LEAD, EntityType.CONTACT -> R.string.blank_state_people_description
        EntityType.ORGANIZATION -> R.string.blank_state_organizations_description
        EntityType.PROJECT -> R.string.blank_state_projects_description
        EntityType.DEAL -> R.string.blank_state_deals_description
        EntityType.FILE_DOCUMENT -> R.string.blank_state_files_description
        else -> null
    }

    @StringRes
    private fun getActionText(entityType: EntityType): Int? = when (entityType) {
        EntityType.LEAD, EntityType.CONTACT -> R.string.blank_state_people_action
        EntityType.ORGANIZATION -> R.string.blank_state_organizations_action
        EntityType.PROJECT -> R.string.blank_state_projects_action
        EntityType.DEAL -> R.string.blank_state_deals_action
        EntityType.TASK -> R.string.blank_state_tasks_action
        EntityType.ACTIVITY_LOG -> R.string.blank_state_activities_action
        EntityType.FILE_DOCUMENT -> R.string.blank_state_files_action
        else -> null
    }
}
