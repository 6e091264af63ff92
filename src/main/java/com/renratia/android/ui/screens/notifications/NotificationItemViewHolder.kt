/*
 * Binds one notification row. configureView copies the view model's icon, unread dot, formatted
 * content and date into views that are looked up once, when the holder is built. It also wires the
 * row's click through to the view model. Clickability follows the model's shouldEntityBeClickable
 * flag.
 */
package com.renratia.android.ui.screens.notifications

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class NotificationItemViewHolder(itemView : View): BaseItemViewHolder<NotificationItemViewModel>(itemView) {

    var iconIV: ImageView = itemView.findViewById(R.id.iv_icon)
    var unreadNotificationIV: ImageView = itemView.findViewById(R.id.iv_unread_notification)
    var contentTV: TextView = itemView.findViewById(R.id.tv_content)
    var dateTV: TextView = itemView.findViewById(R.id.tv_date)

    override fun configureView(viewModel: NotificationItemViewModel) {
        iconIV.setImageResource(viewModel.drawableIcon)
        unreadNotificationIV.visibility = if (viewModel.notificationModel.isUnread) View.VISIBLE else View.GONE
        itemView.setOnClickListener {
            viewModel.onItemClicked()
            // markAsRead only changes the model, and nothing here rebinds the row, so the dot is
            // hidden directly to show the read state at once.
            unreadNotificationIV.visibility = View.GONE
        }
        // Set after the listener, which makes the view clickable.
        itemView.isClickable = viewModel.notificationModel.shouldEntityBeClickable

        configureRowInternal(viewModel.getFormattedContent(), viewModel.time)
    }

    private fun configureRowInternal(content : CharSequence, date : String){
        configureTextViewVisibility(content, contentTV)
        configureTextViewVisibility(date, dateTV)
    }
}
