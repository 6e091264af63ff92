/*
 * Shows a "view comments" link for an activity-log field. Its label is a plural built from the
 * log's comment count, and it is visible only when the view model allows viewing and the count is
 * above zero.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.ActivityLogFieldViewModel

class ActivityLogCommentItemViewHolder(private val itemView: View) {

    private val viewCommentsTv: TextView = itemView.findViewById(R.id.activity_log_field_view_view_comments_tv)

    var onClickListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            viewCommentsTv.setOnClickListener(listener)
        }

    fun bind(viewModel: ActivityLogFieldViewModel) {
        val numberOfComments = viewModel.activityLogModel.commentCount

        viewCommentsTv.visibility = if (viewModel.canView() && numberOfComments > 0) View.VISIBLE else View.GONE
        viewCommentsTv.setOnClickListener(onClickListener)
        // The count chooses the plural form and also fills the format argument. The text is set
        // even while the view is hidden, including when the count is zero.
        viewCommentsTv.text = itemView.resources.getQuantityString(
            R.plurals.activity_logs_view_comments,
            numberOfComments,
            numberOfComments
        )
    }
}
