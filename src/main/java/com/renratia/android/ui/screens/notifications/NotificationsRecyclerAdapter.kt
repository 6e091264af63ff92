/*
 * Shows notifications as a sectioned list: each notification becomes a NotificationItemViewModel,
 * and a section header is derived from its creation date. The empty state (bell icon plus a
 * formatted description) is configured in the constructor. setNotifications replaces the contents,
 * appendNotifications adds further items, and markAllNotificationsAsRead updates the existing
 * items in place. A click on an item refreshes its row and then forwards the notification to the
 * caller's callback.
 */
package com.renratia.android.ui.screens.notifications

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.NotificationModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.BaseSectionRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class NotificationsRecyclerAdapter(
    private val onNotificationClicked: ((notification: NotificationModel) -> Unit)
) : BaseSectionRecyclerAdapter(object : BaseRecyclerAdapter.IEmptyViewLayoutData {
    override val icon: Int? = R.drawable.ic_notification_bell
    /**
     * Fills the generic empty-list text with the notifications title, read from the application
     * instance at construction time.
     */
    override val topDescription: String = PWApp.get().getString(R.string.empty_list_top_description, PWApp.get().getString(R.string.notifications_title))
    override val bottomDescription: String? = ""
}) {

    init {
        // The adapter is marked as loading as soon as it is created, before any notifications have
        // been set.
        isLoading = true
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.NOTIFICATION_ITEM_VIEW -> {
                // The cast relies on this view type only ever being paired with a
                // NotificationItemViewModel.
                val model = getViewModel(position) as NotificationItemViewModel
                (viewHolder as NotificationItemViewHolder).configureView(model)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    // Overrides whatever background and divider the header model carried, so every header is drawn
    // white with no divider.
    override fun onBindSubHeaderViewHolder(viewHolder: SectionHeaderViewHolder, viewModel: SectionHeaderViewModel) {
        viewModel.backgroundColor = R.color.white
        viewModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        viewHolder.configureView(viewModel)
    }

    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        return when (viewModel.viewType) {
            ViewTypeConstants.NOTIFICATION_ITEM_VIEW -> {
                val notificationModel = viewModel as NotificationItemViewModel
                // The header text depends only on the creation date, so items from different times
                // on the same formatted date produce equal header text.
                SectionHeaderViewModel(DateUtil.getTimelineFormattedDateHeader(notificationModel.getCreatedDate()))
            }
            else -> null
        }
    }

    private fun createViewModels(notifications: List<NotificationModel>): List<BaseItemViewModel> {
        val viewModels = arrayListOf<BaseItemViewModel>()
        // The index given to each item is its position in the input list, not in the filtered
        // result.
        notifications.forEachIndexed { index, notification ->
            val model = NotificationItemViewModel(index, notification) { position, notification ->
                notifyItemChanged(position)
                // The row is refreshed before the caller's callback runs.
                onNotificationClicked.invoke(notification)
            }
            // Notifications whose view model reports an error are dropped silently.
            if (!model.hasError) {
                viewModels.add(model)
            }
        }
        return viewModels
    }

    fun setNotifications(notifications: List<NotificationModel>) {
        if (notifications.isEmpty()) {
            // An empty list replaces all contents with a single EmptyViewModel instead of leaving
            // the list blank.
            updateViewModels(listOf(EmptyViewModel()), true)
        } else {
            updateViewModels(createViewModels(notifications), true)
        }
    }

    fun appendNotifications(notifications: List<NotificationModel>) {
        // Unlike setNotifications, an empty input appends nothing and shows no empty placeholder.
        appendViewModels(createViewModels(notifications))
    }

    fun markAllNotificationsAsRead() {
        viewModels.forEach { viewModel ->
            (viewModel as? NotificationItemViewModel)?.markAsRead()
        }
        // Refreshes every row, since any notification item may have changed.
        notifyDataSetChanged()
    }
}
