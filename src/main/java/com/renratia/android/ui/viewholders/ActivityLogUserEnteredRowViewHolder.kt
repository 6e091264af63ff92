/*
 * Binds a user-entered activity log row by reusing ActivityLogRowViewHolder and
 * ActivityLogCommentItemViewHolder on the same itemView, then adding a subject line. The layout
 * therefore has to contain the views all three holders look up.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.viewmodels.ActivityLogFieldViewModel
import com.renratia.android.utils.IntentRouter

class ActivityLogUserEnteredRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val subjectTv: TextView = itemView.findViewById(R.id.activity_log_field_view_subject_tv)

    private val commentViewHolder: ActivityLogCommentItemViewHolder = ActivityLogCommentItemViewHolder(itemView)
    private val activityLogViewHolder: ActivityLogRowViewHolder = ActivityLogRowViewHolder(itemView)

    fun bind(viewModel: ActivityLogFieldViewModel) {
        activityLogViewHolder.configureView(viewModel)
        commentViewHolder.bind(viewModel)

        // A tap on the comment area opens this entry's details with activityLogDetailsTabIndex 1,
        // the same route the email row uses.
        commentViewHolder.onClickListener = View.OnClickListener {
            val builder = IntentRouter.buildActivityLogDetailsActivity(viewModel.activityLogModel)
            builder.intent.putExtra("activityLogDetailsTabIndex", 1)
            PWApp.get().activityBus.post(LaunchActivityEvent(builder))
        }

        subjectTv.text = viewModel.subject
        // A blank subject, including empty text, hides the view.
        subjectTv.visibility = if (subjectTv.text.isNotBlank()) View.VISIBLE else View.GONE
    }

}
