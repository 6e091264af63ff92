/*
 * Binds one deal card in a pipeline grid. configureView runs the base binding first; only when the
 * model is a PipelineGridItemViewModel does it go on to fill the close date, the high-value and
 * slipping badges, the title, the owner avatar, up to four custom field labels in two rows, the
 * tasks shortcut and the status label. The badges and helpers set views both shown and hidden, so
 * a recycled holder does not keep a previous deal's state. Owner and task clicks pass the model's
 * pipeline record to callbacks on the model, and do nothing when that record is null.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.pipelines.viewmodels.PipelineGridItemViewModel
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.DealStatus

class PipelineGridItemViewHolder(itemView: View, @IdRes handleResId: Int) : BaseGridItemViewHolder(itemView, handleResId) {

    private val dealTitleTV = itemView.findViewById<TextView>(R.id.deal_title_tv)
    private val firstFieldTV = itemView.findViewById<TextView>(R.id.tv_first_field)
    private val secondFieldTV = itemView.findViewById<TextView>(R.id.tv_second_field)
    private val thirdFieldTV = itemView.findViewById<TextView>(R.id.tv_third_field)
    private val fourthFieldTV = itemView.findViewById<TextView>(R.id.tv_fourth_field)
    private val upperSeparator = itemView.findViewById<View>(R.id.upper_row_separator)
    private val lowerSeparator = itemView.findViewById<View>(R.id.lower_row_separator)
    private val upperContainer = itemView.findViewById<View>(R.id.upper_container)
    private val lowerContainer = itemView.findViewById<View>(R.id.lower_container)
    private val statusTV = itemView.findViewById<TextView>(R.id.tv_status)
    private val closeDateTV = itemView.findViewById<TextView>(R.id.tv_close_date)
    private val highValueTV = itemView.findViewById<TextView>(R.id.tv_high_value)
    private val slippingTV = itemView.findViewById<TextView>(R.id.tv_slipping)
    private val ownerIV = itemView.findViewById<AvatarView>(R.id.iv_owner)
    private val noOwnerLayout = itemView.findViewById<FrameLayout>(R.id.no_owner_layout)
    private val tasksShortcutCountTV = itemView.findViewById<TextView>(R.id.tv_tasks_count)
    private val tasksShortcutIconIV = itemView.findViewById<ImageView>(R.id.iv_tasks_shortcut_icon)
    private val tasksShortcutContainer = itemView.findViewById<LinearLayout>(R.id.tasks_shortcut_container)


    /**
     * For any other model type only the base binding runs, and the views here keep whatever they
     * showed before.
     */
    override fun configureView(viewModel: BaseItemViewModel) {
        super.configureView(viewModel)
        if (viewModel is PipelineGridItemViewModel) {
            closeDateTV.text = viewModel.closeDate
            // The badge needs all three conditions: high-value not disabled in the config, status
            // OPEN, and a record flagged high-value. A null record gives null, which fails the ==
            // true check and hides the badge.
            highValueTV.visibility =
                    if (!(viewModel.pipelineConfig.highValueDisabled) &&
                            viewModel.status == DealStatus.OPEN &&
                            viewModel.pipelineRecord?.isHighValue == true) View.VISIBLE else View.GONE

            // Works like the high-value badge, but the record decides slipping against the
            // threshold from the pipeline config.
            slippingTV.visibility = if (!(viewModel.pipelineConfig.slippingDisabled) &&
                    viewModel.status == DealStatus.OPEN && viewModel.pipelineRecord?.isSlipping(
                    viewModel.pipelineConfig.slippingThreshold) == true
            ) View.VISIBLE else View.GONE

            configureTitle(viewModel.name, viewModel.searchQuery)
            configureAvatar(viewModel)
            configureUpperCustomFields(viewModel)
            configureLowerCustomFields(viewModel)
            configureTasksShortcut(viewModel)
            configureStatus(viewModel)
        }
    }

    private fun configureTitle(titleText: String?, searchQuery: String?) {
        // A null query becomes an empty string, so boldSubstring always gets a non-null query.
        ViewUtil.boldSubstring(dealTitleTV, titleText, searchQuery ?: "")
    }

    private fun configureTasksShortcut(viewModel: PipelineGridItemViewModel) {
        // The listener is set again on every bind, replacing the earlier one, so it always reads
        // this model's record.
        tasksShortcutContainer.setOnClickListener {
            viewModel.pipelineRecord?.let { viewModel.onTasksShortcutClicked.invoke(it) }
        }

        // This is true only when the record and its list are both non-null and the list holds at
        // least one id; a null record or list gives null, not false, and falls to the empty-state
        // branch.
        if (viewModel.pipelineRecord?.relatedTaskIds?.isNullOrEmpty() == false) {
            val taskIconColor: Int

            tasksShortcutCountTV.visibility = View.VISIBLE
            tasksShortcutCountTV.text = viewModel.pipelineRecord?.relatedTaskIds?.size.toString()
            // Clears the dashed circle that the no-tasks branch sets; without this a recycled card
            // would keep it.
            tasksShortcutIconIV.background = null
            // Overdue wins over upcoming. With 3 related tasks, 1 overdue and 2 upcoming, the
            // count reads "3" in red.
            when {
                viewModel.pipelineRecord?.overDueTaskIds?.isNullOrEmpty() == false -> {
                    taskIconColor = ContextCompat.getColor(itemView.context, R.color.red_4)
                    tasksShortcutCountTV.setTextColor(taskIconColor)
                    tasksShortcutIconIV.setColorFilter(taskIconColor)
                }
                viewModel.pipelineRecord?.upcomingTaskIds?.isNullOrEmpty() == false -> {
                    taskIconColor = ContextCompat.getColor(itemView.context, R.color.yellow_6)
                    tasksShortcutCountTV.setTextColor(taskIconColor)
                    tasksShortcutIconIV.setColorFilter(taskIconColor)
                }
                else -> {
                    // In the neutral case taskIconColor tints only the count text; the icon uses
                    // the separate shortcut color.
                    taskIconColor = ContextCompat.getColor(itemView.context, R.color.black_2)
                    tasksShortcutCountTV.setTextColor(taskIconColor)
                    tasksShortcutIconIV.setColorFilter(ContextCompat.getColor(itemView
                            .context, R.color.pipeline_card_shortcut_icon))
                }
            }
        } else {
            // With no tasks the count is hidden and the icon gets the dashed circle background,
            // tinted with the shortcut color.
            tasksShortcutCountTV.visibility = View.GONE
            tasksShortcutIconIV.background = ContextCompat.getDrawable(
                    itemView.getContext(), R.mipmap.dashed_circle)
            tasksShortcutIconIV.setColorFilter(ContextCompat.getColor(itemView
                    .context, R.color.pipeline_card_shortcut_icon))
        }
    }

    private fun configureAvatar(viewModel: PipelineGridItemViewModel) {
        viewModel.owner?.apply {
            ownerIV.visibility = View.VISIBLE
            noOwnerLayout.visibility = View.GONE
            val initialsColors = AppConstants.ColorPair.getRandomColorPair(this.id.toString(), 4)
            this@PipelineGridItemViewHolder.ownerIV.updateInitialsColors(initialsColors
                    .darkColor, initialsColors.lightColor)
            this@PipelineGridItemViewHolder.ownerIV.show(
                AvatarProvider(this.profileImageUrl, StringUtil.getInitialsFromText(this
                    .displayName)))
            // The listener is replaced on each bind and forwards the record only when it is
            // non-null.
            ownerIV.setOnClickListener {
                viewModel.pipelineRecord?.let { viewModel.onOwnerClicked.invoke(it) }
            }
        } ?: run {
            // Without an owner the placeholder layout is shown instead and is wired to the same
            // onOwnerClicked callback.
            ownerIV.visibility = View.GONE
            noOwnerLayout.visibility = View.VISIBLE
            noOwnerLayout.setOnClickListener {
                viewModel.pipelineRecord?.let { viewModel.onOwnerClicked.invoke(it) }
            }
        }
    }

    private fun configureUpperCustomFields(viewModel: PipelineGridItemViewModel) {

        // getOrNull handles fewer than four values: missing slots become null and their views are
        // hidden rather than throwing.
        val firstField = viewModel.fieldsValues.getOrNull(0)
        val secondField = viewModel.fieldsValues.getOrNull(1)

        configureFieldValue(firstFieldTV, firstField?.label)
        configureFieldValue(secondFieldTV, secondField?.label)

        // The separator needs both labels. The container turns INVISIBLE, keeping its layout
        // space, only when both are blank. Example: one value labelled "Q3" shows the first field,
        // hides the second and the separator, and keeps the container visible.
        upperSeparator.visibility = if (!firstField?.label.isNullOrBlank() && !secondField?.label.isNullOrBlank()) View.VISIBLE else View.GONE
        upperContainer.visibility = if (firstField?.label.isNullOrBlank() &&
                secondField?.label.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
    }

    private fun configureLowerCustomFields(viewModel: PipelineGridItemViewModel) {

        // Mirrors the upper row for values at indices 2 and 3.
        val thirdField = viewModel.fieldsValues.getOrNull(2)
        val fourthField = viewModel.fieldsValues.getOrNull(3)

        configureFieldValue(thirdFieldTV, thirdField?.label)
        configureFieldValue(fourthFieldTV, fourthField?.label)

        lowerSeparator.visibility =
                if (!thirdField?.label.isNullOrBlank() && !fourthField?.label.isNullOrBlank()) View.VISIBLE else View.GONE
        lowerContainer.visibility = if (thirdField?.label.isNullOrBlank() &&
                fourthField?.label.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
    }

    private fun configureFieldValue(textView: TextView, value: String?) {
        textView.text = value
        // Blank counts as empty, so a whitespace-only label is hidden as well.
        textView.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun configureStatus(viewModel: PipelineGridItemViewModel) {
        // A null status or OPEN hides the label. Any other status shows its display name, which
        // depends on isRevenue, plus its text color and a background tinted with its bgColor.
        viewModel.status?.also {
            if (it != DealStatus.OPEN) {
                statusTV.visibility = View.VISIBLE
                statusTV.text = it.getDisplayName(viewModel.isRevenue)
                statusTV.setTextColor(ContextCompat.getColor(itemView.context, it.color))
                DrawableUtil.tintDrawable(itemView.context, statusTV.background, it.bgColor)
            } else {
                statusTV.visibility = View.GONE
            }
        } ?: run { statusTV.visibility = View.GONE }
    }
}
