/*
 * Shows one row for an optional linked entity. When the entity is absent, the row shows a hint
 * naming the entity type. When it is set, the row shows the entity's title and descriptions plus a
 * clear icon. Both configureView entry points end in refreshView, one driven by a view model and
 * one by an explicit entity and listeners, and onEntityUpdated reruns it too. refreshView wraps
 * rowContainer in an EntityContentViewHolder and fills it through a task view model for tasks or a
 * generic row view model for anything else.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.EntityFieldOpportunityLeadConversionEntryViewModel
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.renratia.android.ui.viewmodels.TaskFieldViewModel
import com.renratia.android.ui.viewmodels.interfaces.IEntityUpdatedListener
import com.renratia.android.utils.PWFontsUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Icon

class EntityEntryRowViewHolder(itemView: View) :
    BaseItemViewHolder<EntityFieldOpportunityLeadConversionEntryViewModel>(itemView),
    IEntityUpdatedListener {
    var rowContainer: RelativeLayout = itemView.findViewById(R.id.row_entity_entry_container)
    var extraPadding: View = itemView.findViewById(R.id.row_entity_entry_extra_padding)
    var topDivider: View = itemView.findViewById(R.id.row_entity_entry_top_divider)
    var entityCheckBox: CheckBox = itemView.findViewById(R.id.row_entity_type_cb)
    var clearEntityIconTV: TextView = itemView.findViewById(R.id.row_entity_entry_clear_icon_tv)
    var addEntityHintTV: TextView = itemView.findViewById(R.id.row_entity_entry_hint_tv)
    var entityContentContainer: RelativeLayout = itemView.findViewById(R.id.entity_row_view_content_container)

    /**
     * The close glyph only renders as an icon because the text is drawn with the material design
     * typeface.
     */
    init {
        clearEntityIconTV.text = Icon.CLOSE.toString()
        clearEntityIconTV.typeface = PWFontsUtil.getMaterialDesignTypeface()
    }

    /**
     * Re-renders the row when the listened entity changes, without rebinding the click listeners.
     */
    override fun onEntityUpdated(entityModel: BaseEntityModel) {
        refreshView(entityModel)
    }

    /**
     * The view-model path also hides the extra padding and top divider, which the explicit
     * overload leaves as they are.
     */
    override fun configureView(viewModel: EntityFieldOpportunityLeadConversionEntryViewModel) {
        val entityType = viewModel.entityType
        addEntityHintTV.text = itemView.context.getString(R.string.log_activity_create_entity,
                entityType.displayName)
        clearEntityIconTV.setOnClickListener(viewModel.onClearClickListener)
        rowContainer.setOnClickListener(viewModel.onClickListener)
        PWViewUtil.setVisibility(extraPadding, false)
        PWViewUtil.setVisibility(topDivider, false)
        // A null entity shows the hint and hides the clear icon and content.
        refreshView(viewModel.entity as BaseEntityModel?)
    }

    /**
     * Sets the text before the listeners, the reverse of the view-model path; either order yields
     * the same state.
     */
    fun configureView(
            entity: BaseEntityModel?, entityType: EntityType,
            entityClickListener: View.OnClickListener?, clearEntityClickListener: View.OnClickListener?
    ) {
        addEntityHintTV.text = itemView.context.getString(R.string.log_activity_create_entity,
            entityType.displayName)
        refreshView(entity)
        clearEntityIconTV.setOnClickListener(clearEntityClickListener)
        rowContainer.setOnClickListener(entityClickListener)
    }

    /**
     * The three visibilities are complementary: either the clear icon and content show, or the
     * hint shows.
     */
    private fun refreshView(entityModel: BaseEntityModel?) {


        val isValidEntity = entityModel != null
        PWViewUtil.setVisibility(clearEntityIconTV, isValidEntity)
        PWViewUtil.setVisibility(entityContentContainer, isValidEntity)
        PWViewUtil.setVisibility(addEntityHintTV, !isValidEntity)
        if (isValidEntity) {
            // A fresh EntityContentViewHolder is built on each refresh. It finds its views by id
            // under rowContainer, so those views must be descendants of the container.
            val viewHolder = EntityContentViewHolder(rowContainer)
            // entityModel is non-null here because isValidEntity is true. The TASK check decides
            // whether the cast to TaskModel below is taken.
            if (entityModel!!.entityType == EntityType.TASK) {
                val taskFieldViewModel = TaskFieldViewModel(entityModel as TaskModel)
                viewHolder.setTitle(taskFieldViewModel.content)
                // Only the left and due-date texts are passed, so the secondary line is hidden as
                // blank.
                viewHolder.setDescription(
                    taskFieldViewModel.leftDescription, taskFieldViewModel.dueDateDescription)
                viewHolder.applyTaskTextStyle(taskFieldViewModel.isPastDue, taskFieldViewModel.isCompleted)
            } else {
                val entityRowViewModel = EntityRowViewModel(entityModel)
                viewHolder.setTitle(entityRowViewModel.content)
                viewHolder.setDescription(
                    entityRowViewModel.leftDescription, entityRowViewModel.rightDescription)
                // Non-task rows still get the style call with both flags false. This sets normal
                // colors and clears strike-through left by an earlier task binding.
                viewHolder.applyTaskTextStyle(false, false)
            }
        }
    }

}
