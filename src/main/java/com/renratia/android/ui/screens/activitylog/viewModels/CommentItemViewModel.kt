/*
 * Item view model for one comment in a list. It forwards reply and delete actions to callbacks
 * supplied by its owner. It also keeps the comment's reaction list in step with incoming reaction
 * updates by changing the Comment object in place, so anything else holding that Comment sees the
 * same changes.
 */
package com.renratia.android.ui.screens.activitylog.viewModels

import android.content.Context

import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.Comment
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

open class CommentItemViewModel(val comment: Comment, val activityLogEntityModel: ActivityLogEntityModel?,
                                private val onReplyIconClicked: (commentId: String, name: String?) -> Unit,
                                private val onRemoveComment: (commentId: String) -> Unit) : BaseItemViewModel() {

    // Only the author of the comment gets the more-options menu
    val hasMoreButton = Session.getCompanyUserId()?.toString() == comment.companyUserId

    /**
     * The menu has a single entry, so the delete action is at index 0.
     */
    fun getMoreOptions(context: Context): MutableList<String> {
        return mutableListOf(context.getString(R.string.action_delete))
    }

    override val viewType: Int = ViewTypeConstants.COMMENT_ITEM_VIEW

    /**
     * A null comment id is passed on as an empty string.
     */
    fun onReply() = onReplyIconClicked.invoke(comment.id.orEmpty(), comment.displayName)

    fun onDeleteCommentClicked() = onRemoveComment.invoke(comment.id.orEmpty())

    /**
     * Two comment items count as the same item when their comment ids are equal.
     */
    override fun areItemsTheSame(other: BaseItemViewModel): Boolean {
        return if (other.viewType == ViewTypeConstants.COMMENT_ITEM_VIEW) comment.id == (other as CommentItemViewModel).comment.id else super.areContentsTheSame(other)
    }

    /**
     * Reactions are matched by their reaction value. An unknown one is appended. A known one takes
     * the incoming id and count as given, not incremented: if the entry for X has count 2 and the
     * update says 3, the entry becomes 3.
     */
    fun onReactionAdded(reactionModel: ReactionModel) {
        val position = comment.reactions.indexOfFirst { it.reaction == reactionModel.reaction }

        if(position == -1) {
            comment.reactions.add(reactionModel)
        } else {
            val reaction = comment.reactions[position]
            reaction.id = reactionModel.id
            reaction.count = reactionModel.count
        }
    }

    fun onReactionDeleted(reactionModel: ReactionModel) {
        // A reaction that is not in the list is ignored.
        val position = comment.reactions.indexOfFirst { it.reaction == reactionModel.reaction }

        if(position == -1) {
            return
        } else if(reactionModel.count == 0) {
            comment.reactions.removeAt(position)
        } else {
            val reaction = comment.reactions[position]
            reaction.id = reactionModel.id
            reaction.count = reactionModel.count
        }
    }
}
