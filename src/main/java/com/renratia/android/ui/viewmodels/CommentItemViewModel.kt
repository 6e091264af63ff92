/*
 * Wraps one Comment for a list row. It copies the comment's fields up front, formats its timestamp
 * once through the injected TimeFormatter, and shows the more-options button only to the comment's
 * author. A delete tap is passed back to the CommentDeleteClickListener together with this view
 * model. CommentTimeFormatter is the formatter that turns ISO 8601 strings into timeline text.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context

import com.renratia.android.R
import com.renratia.android.data.models.Comment
import com.renratia.android.ui.interfaces.TimeFormatter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.PWLogUtil
import com.renratia.android.utils.StringUtil

import java.util.TimeZone

class CommentItemViewModel(private val comment: Comment,
                           private val deleteClickListener: CommentDeleteClickListener,
                           formatter: TimeFormatter,
                           currentUserId: String) : BaseItemViewModel() {

    val commentId = comment.id
    val name = comment.displayName
    val profileImageUrl = comment.displayImageUrl
    val bodyText = comment.body
    val companyUserId = comment.companyUserId
    /**
     * Formatted once at construction, so the row text stays the same for the life of this
     * instance, even as time passes.
     */
    val formattedTimeString: String = formatter.formatTimeString(comment.timestamp)
    override val viewType = R.layout.row_comment_view
    /**
     * True only when the viewer's id equals the comment's companyUserId; the single option offered
     * then is delete.
     */
    val hasMoreButton = currentUserId == companyUserId

    fun getInitials(): String = StringUtil.getInitialsFromText(comment.displayName)

    fun getMoreOptions(context: Context): List<String> {
        return listOf(context.getString(R.string.action_delete))
    }

    fun onDeleteCommentClicked() {
        deleteClickListener.onCommentDeleteClicked(this)
    }

    /**
     * Two rows are the same item when both use the comment layout and carry the same commentId;
     * the cast assumes that any item with that viewType is a CommentItemViewModel.
     */
    override fun areItemsTheSame(other: BaseItemViewModel): Boolean {
        return when (other.viewType) {
            R.layout.row_comment_view -> {
                return commentId == (other as CommentItemViewModel).commentId
            }

            else -> super.areContentsTheSame(other)
        }
    }

    class CommentTimeFormatter: TimeFormatter {
        override fun formatTimeString(timestamp: String): String {
            var formattedTimeString: String
            try {
                // UTC is set on the shared DateUtil formatter before parsing, so the parse does
                // not use a zone left on it by another caller; any parse or format failure is
                // logged and yields an empty string.
                DateUtil.iso8601DateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val commentDate = DateUtil.iso8601DateFormat.parse(timestamp)
                formattedTimeString = DateUtil.getTimelineFormattedDate(commentDate)
            } catch (e: Exception) {
                PWLogUtil.log(PWLogUtil.LogLevel.Warning, "Could not convert comment timestamp into String. Updated Date: $timestamp")
                formattedTimeString = ""
            }
            return formattedTimeString
        }
    }
}
