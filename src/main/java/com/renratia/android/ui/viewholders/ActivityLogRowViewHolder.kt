/*
 * Binds a generic activity log row: actor avatar, type icon, time, and content text that can hold
 * clickable links. configureView sets up the movement method and touch forwarding so links inside
 * the text work, while presses elsewhere on the text still give the container its touch feedback.
 * Row taps go to the view model's onItemClicked. ActivityLogUserEnteredRowViewHolder also builds
 * this holder over its own itemView and calls configureView itself.
 */
package com.renratia.android.ui.viewholders

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.viewmodels.ActivityLogFieldViewModel
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.StringUtil

class ActivityLogRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val container: ConstraintLayout = itemView.findViewById(R.id.activity_log_field_container)
    private val iconIv: ImageView = itemView.findViewById(R.id.activity_log_field_view_icon_iv)
    private val avatarView: AvatarView = itemView.findViewById(R.id.row_activity_log_view_info_avatar)
    private val contentTv: TextView = itemView.findViewById(R.id.activity_log_field_view_content_tv)
    private val timeTv: TextView = itemView.findViewById(R.id.activity_log_field_view_time_tv)

    fun configureView(viewModel: ActivityLogFieldViewModel) {
        configureAvatar(viewModel)

        iconIv.setImageResource(viewModel.activityLogModel.icon)

        timeTv.text = viewModel.time
        timeTv.visibility = if (timeTv.text.isNotBlank()) View.VISIBLE else View.GONE

        contentTv.text = viewModel.textSpan
        // A transparent highlight stops a pressed link from painting a coloured box behind its
        // text.
        contentTv.highlightColor = Color.TRANSPARENT
        // Needed so clickable spans in textSpan receive taps at all.
        contentTv.movementMethod = LinkMovementMethod.getInstance()

        configureTouchFeedback()

        container.setOnClickListener {
            viewModel.onItemClicked()
        }
        // Set after setOnClickListener, which turns clickability on, so a false value here still
        // disables the row.
        container.isClickable = viewModel.isClickable
    }

    private fun configureAvatar(activityLogFieldViewModel: ActivityLogFieldViewModel) {
        (activityLogFieldViewModel.activityLogModel.actorEntity as? CompanyUserModel)?.let {
            val avatarProvider = AvatarProvider(it.profileImageUrl, StringUtil.getInitialsFromText(it.displayName))
            avatarView.show(avatarProvider)
        }
    }

    private fun configureTouchFeedback() {
        // ACTION_UP goes only to the text view, so links in it stay clickable;
        // every other touch event is also forwarded to the container.
        contentTv.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                return@setOnTouchListener v.onTouchEvent(event)
            }

            container.onTouchEvent(event) // pass touch event to container
            // Returning false lets the text view also handle the event after the container, so
            // link presses still register.
            return@setOnTouchListener false
        }
    }
}
