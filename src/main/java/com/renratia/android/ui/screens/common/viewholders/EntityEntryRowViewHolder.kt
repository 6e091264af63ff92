/*
 * Shows a selectable entity slot in a form. When no entity is chosen it shows an "add" hint. When
 * one is chosen it shows the entity's summary and a clear icon. Both configureView variants set
 * the hint and the listeners, and onEntityUpdated only redraws the content. All three paths end in
 * refreshView, which borrows EntityContentViewHolder to fill the shared content views inside the
 * row container.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldOpportunityLeadConversionEntryViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.TaskFieldViewModel
import com.renratia.android.utils.FontsUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Icon

class EntityEntryRowViewHolder(itemView: View) : BaseItemViewHolder<EntityFieldOpportunityLeadConversionEntryViewModel>(itemView) {
    private val rowContainer: RelativeLayout = itemView.findViewById(R.id.row_entity_entry_container)
    private val extraPadding: View = itemView.findViewById(R.id.row_entity_entry_extra_padding)
    private val topDivider: View = itemView.findViewById(R.id.row_entity_entry_top_divider)
    private val clearEntityIconTV: TextView = itemView.findViewById(R.id.row_entity_entry_clear_icon_tv)
    private val addEntityHintTV: TextView = itemView.findViewById(R.id.row_entity_entry_hint_tv)
    private val entityContentContainer: RelativeLayout = itemView.findViewById(R.id.entity_row_view_content_container)

    /**
     * The close glyph and its icon font are set once per holder, since no bind changes them.
     */
    init {
        clearEntityIconTV.text = Icon.CLOSE.toString()
        clearEntityIconTV.typeface = FontsUtil.getMaterialDesignTypeface()
    }

    /**
     * Redraws the selection without touching the hint text or the click listeners, so those must
     * already be set by a configureView call.
     */
    fun onEntityUpdated(entityModel: BaseEntityModel?) {
        refreshView(entityModel)
    }

    override fun configureView(viewModel: EntityFieldOpportunityLeadConversionEntryViewModel) {
        addEntityHintTV.text = itemView.context.getString(R.string.log_activity_create_entity, viewModel.entityType.displayName)
        clearEntityIconTV.setOnClickListener(viewModel.onClearClickListener)
        rowContainer.setOnClickListener(viewModel.onClickListener)
        // Only the view-model bind hides the extra padding and top divider. The overload below
        // leaves their visibility as it finds it.
        ViewUtil.setVisibility(extraPadding, false)
        ViewUtil.setVisibility(topDivider, false)
        // The cast throws if the entity is not null and not a BaseEntityModel.
        refreshView(viewModel.entity as BaseEntityModel?)
    }

    /**
     * Bind path for callers that have no view model. It takes the same inputs as separate
     * arguments.
     */
    fun configureView(entity: BaseEntityModel?, entityType: EntityType, entityClickListener: View.OnClickListener?, clearEntityClickListener: View.OnClickListener?) {
        addEntityHintTV.text = itemView.context.getString(R.string.log_activity_create_entity, entityType.displayName)
        refreshView(entity)
        clearEntityIconTV.setOnClickListener(clearEntityClickListener)
        rowContainer.setOnClickListener(entityClickListener)
    }

    private fun refreshView(entityModel: BaseEntityModel?) {
        // A null entity means nothing is selected: the hint shows, and the clear icon and content
        // are hidden.
        val isEntitySelected = entityModel != null

        ViewUtil.setVisibility(clearEntityIconTV, isEntitySelected)
        ViewUtil.setVisibility(entityContentContainer, isEntitySelected)
        ViewUtil.setVisibility(addEntityHintTV, !isEntitySelected)

        entityModel?.let {
            // A new content holder is built on each refresh. It finds its views inside
            // rowContainer, so the entity summary is drawn into this row.
            val entityViewHolder = EntityContentViewHolder(rowContainer)
            when {
                it.entityType == EntityType.TASK -> {
                    // Task entities must be TaskModel instances, or the cast throws. Tasks show
                    // their due date as the right description and get past-due and completed
                    // styling.
                    val taskFieldViewModel = TaskFieldViewModel(it as TaskModel)
                    entityViewHolder.setTitle(taskFieldViewModel.content)
                    entityViewHolder.setDescription(taskFieldViewModel.leftDescription, taskFieldViewModel.dueDateDescription)
                    entityViewHolder.applyTaskTextStyle(taskFieldViewModel.isPastDue, taskFieldViewModel.isCompleted)
                }
                else -> {
                    val entityItemViewModel = EntityItemViewModel(it)
                    entityViewHolder.setTitle(entityItemViewModel.content)
                    entityViewHolder.setDescription(entityItemViewModel.leftDescription, entityItemViewModel.rightDescription)
                    // Passing false for both flags resets any red, faded or struck-through text
                    // left by a task previously shown in this recycled row.
                    entityViewHolder.applyTaskTextStyle(false, false)
                }
            }
        }
    }
}
