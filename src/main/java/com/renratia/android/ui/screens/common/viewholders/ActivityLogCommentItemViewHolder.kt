/*
 * Shows an activity log entry's comment count as tappable text, hidden unless the entry is
 * clickable and has at least one comment. The listener may be assigned before or after binding,
 * because both the setter and configureView apply it.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.common.viewmodels.ActivityLogItemViewModel

class ActivityLogCommentItemViewHolder(private val itemView: View) {

    private val commentTV: TextView = itemView.findViewById(R.id.tv_comment)

    var onClickListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            commentTV.setOnClickListener(listener)
        }

    fun configureView(viewModel: ActivityLogItemViewModel) {
        val numberOfComments = viewModel.activityLogModel.commentCount

        // A count of 0 hides the text even for a clickable entry.
        commentTV.visibility = if (viewModel.isClickable && numberOfComments > 0) View.VISIBLE else View.GONE
        commentTV.setOnClickListener(onClickListener)
        // The count both picks the plural form and fills the format argument, so 3 selects the
        // other form and shows 3.
        commentTV.text = itemView.resources.getQuantityString(R.plurals.activity_logs_view_comments, numberOfComments, numberOfComments)

    }
}
