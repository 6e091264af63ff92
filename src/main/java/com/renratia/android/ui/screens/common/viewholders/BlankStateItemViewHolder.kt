/*
 * Shows a placeholder when a list has nothing to display. configureView picks exactly one case in
 * priority order: filtered, child empty, notes, then a layout per entity type. In the entity case,
 * four lookups map the EntityType to image, title, description and action resources, and any null
 * hides that element. Each setup method sets the visibility of all four views. The action button
 * always calls onActionClicked, whichever case applies.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.BlankStateItemViewModel
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType

class BlankStateItemViewHolder(itemView: View) : BaseItemViewHolder<BlankStateItemViewModel>(itemView) {

    private val image: ImageView = itemView.findViewById(R.id.image)
    private val titleTV: TextView = itemView.findViewById(R.id.title_tv)
    private val descriptionTV: TextView = itemView.findViewById(R.id.description_tv)
    private val actionBtn: MaterialButton = itemView.findViewById(R.id.action_btn)

    override fun configureView(viewModel: BlankStateItemViewModel) {
        when {
            // The flags are checked in order. For example, if both isFiltered and isNotes are
            // true, the empty-filters layout wins.
            viewModel.isFiltered -> setupEmptyFilters()
            viewModel.isChildEmptyView -> setupChildEmptyView()
            viewModel.isNotes -> setupNotesBlankState()
            else -> viewModel.entityType?.let {
                setupBlankState(it)
            }
        }
        // The listener is attached in every case, but it can only fire when the chosen setup has
        // made the button visible.
        actionBtn.setOnClickListener {
            viewModel.onActionClicked()
        }
    }

    /**
     * The filtered and child-empty layouts differ only in the title string. Both show the image
     * and title and hide the description and the button.
     */
    private fun setupEmptyFilters() {
        image.setImageResource(R.drawable.ic_empty_filters)
        titleTV.text = itemView.context.getString(R.string.blank_state_empty_filters)
        ViewUtil.setVisibility(image, true)
        ViewUtil.setVisibility(titleTV, true)
        ViewUtil.setVisibility(descriptionTV, false)
        ViewUtil.setVisibility(actionBtn, false)
    }

    /**
     * This uses the same drawable as the filtered case, with its own title. The description and
     * action stay hidden.
     */
    private fun setupChildEmptyView() {
        image.setImageResource(R.drawable.ic_empty_filters)
        titleTV.text = itemView.context.getString(R.string.blank_state_child_empty_view)
        ViewUtil.setVisibility(image, true)
        ViewUtil.setVisibility(titleTV, true)
        ViewUtil.setVisibility(descriptionTV, false)
        ViewUtil.setVisibility(actionBtn, false)
    }

    /**
     * This is the only fixed layout that shows the action button. The description is hidden.
     */
    private fun setupNotesBlankState() {
        image.setImageResource(R.drawable.ic_blank_state_notes)
        titleTV.text = itemView.context.getString(R.string.blank_state_notes_title)
        ViewUtil.setVisibility(image, true)
        ViewUtil.setVisibility(titleTV, true)
        actionBtn.text = itemView.context.getString(R.string.blank_state_notes_action)
        ViewUtil.setVisibility(actionBtn, true)
        ViewUtil.setVisibility(descriptionTV, false)
    }

    /**
     * Each element is looked up on its own. For example, TASK gets an image, a title and an action
     * but no description, because getDescriptionText has no TASK entry, so descriptionTV is
     * hidden. ACTIVITY_LOG works the same way.
     */
    private fun setupBlankState(entityType: EntityType) {
        getImageDrawable(entityType)?.let {
            image.setImageResource(it)
            ViewUtil.setVisibility(image, true)
        } ?: run {
            ViewUtil.setVisibility(image, false)
        }
        getTitleText(entityType)?.let {
            titleTV.text = itemView.context.getString(it)
            ViewUtil.setVisibility(titleTV, true)
        } ?: run {
            ViewUtil.setVisibility(titleTV, false)
        }
        getDescriptionText(entityType)?.let {
            descriptionTV.text = itemView.context.getString(it)
            ViewUtil.setVisibility(descriptionTV, true)
        } ?: run {
            ViewUtil.setVisibility(descriptionTV, false)
        }
        getActionText(entityType)?.let {
            actionBtn.text = itemView.context.getString(it)
            ViewUtil.setVisibility(actionBtn, true)
        } ?: run {
            ViewUtil.setVisibility(actionBtn, false)
        }
    }

    /**
     * Only LEAD, ORGANIZATION, PROJECT, TASK, FILE_DOCUMENT and ACTIVITY_LOG map to resources. LEAD
     * uses the "people" assets. Any other type returns null, which hides the element.
     */
    @DrawableRes
    private fun getImageDrawable(entityType: EntityType): Int? = when (entityType) {
        EntityType.LEAD -> R.drawable.ic_blank_state_people
        EntityType.ORGANIZATION -> R.drawable.ic_blank_state_organizations
        EntityType.PROJECT -> R.drawable.ic_blank_state_projects
        EntityType.TASK -> R.drawable.ic_blank_state_tasks
        EntityType.FILE_DOCUMENT -> R.drawable.ic_blank_state_files
        EntityType.ACTIVITY_LOG -> R.drawable.blank_state_activities
        else -> null
    }

    /**
     * The titles cover the same six types as the images. For those types the image and title
     * always appear together.
     */
    @StringRes
    private fun getTitleText(entityType: EntityType): Int? = when (entityType) {
        EntityType.LEAD -> R.string.blank_state_people_title
        EntityType.ORGANIZATION -> R.string.blank_state_organizations_title
        EntityType.PROJECT -> R.string.blank_state_projects_title
        EntityType.TASK -> R.string.blank_state_tasks_title
        EntityType.FILE_DOCUMENT -> R.string.blank_state_files_title
        EntityType.ACTIVITY_LOG -> R.string.blank_state_activities_title
        else -> null
    }

    /**
     * The descriptions cover only four types. TASK and ACTIVITY_LOG fall through to null, so their
     * descriptions stay hidden.
     */
    @StringRes
    private fun getDescriptionText(entityType: EntityType): Int? = when (entityType) {
        EntityType.LEAD -> R.string.blank_state_people_description
        EntityType.ORGANIZATION -> R.string.blank_state_organizations_description
        EntityType.PROJECT -> R.string.blank_state_projects_description
        EntityType.FILE_DOCUMENT -> R.string.blank_state_files_description
        else -> null
    }

    /**
     * The actions cover the same six types as the titles. Any type with a title also shows the
     * action button.
     */
    @StringRes
    private fun getActionText(entityType: EntityType): Int? = when (entityType) {
        EntityType.LEAD -> R.string.blank_state_people_action
        EntityType.ORGANIZATION -> R.string.blank_state_organizations_action
        EntityType.PROJECT -> R.string.blank_state_projects_action
        EntityType.TASK -> R.string.blank_state_tasks_action
        EntityType.FILE_DOCUMENT -> R.string.blank_state_files_action
        EntityType.ACTIVITY_LOG -> R.string.blank_state_activities_action
        else -> null
    }
}
