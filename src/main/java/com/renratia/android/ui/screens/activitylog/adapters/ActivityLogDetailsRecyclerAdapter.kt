/*
 * Builds the item list for an activity log's comment thread and binds each item to its holder by
 * layout id. setComments rebuilds everything: a spacer item at index 0, then one item per comment,
 * with the signed-in user's own comments given their own row type, plus a blank-state item when
 * there are none. addComment and removeComment then edit that list in place, keeping the spacer
 * first and showing the blank state only while no comment rows remain.
 */
package com.renratia.android.ui.screens.activitylog.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.Comment
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.activitylog.viewModels.CommentItemViewModel
import com.renratia.android.ui.screens.activitylog.viewModels.MyCommentItemViewModel
import com.renratia.android.ui.screens.activitylog.viewholders.CommentItemViewHolder
import com.renratia.android.ui.screens.activitylog.viewholders.CommentsBlankStateViewHolder
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.BlankStateItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel

class ActivityLogDetailsRecyclerAdapter(
        private val onReplyIconClicked: (String, String?) -> Unit,
        private val onDeleteComment: (String) -> Unit) : BaseRecyclerAdapter() {

    private val blankState = BlankStateItemViewModel(isBigSize = true)
    private var activityLogModel: ActivityLogEntityModel? = null

    /**
     * Own comments bind through the same holder class as other comments; only the layout differs.
     * Unlisted layouts fall through to the base adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.view_comment_item -> getViewModel(position)?.let { (holder as CommentItemViewHolder).configureView((it as CommentItemViewModel)) }
            R.layout.view_my_comment_item -> getViewModel(position)?.let { (holder as CommentItemViewHolder).configureView((it as MyCommentItemViewModel)) }
            R.layout.view_blank_state_comments -> getViewModel(position)?.let { (holder as CommentsBlankStateViewHolder).configureView((it as BlankStateItemViewModel)) }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    fun setComments(activityLogModel: ActivityLogEntityModel?, comments: List<Comment>) {
        this.activityLogModel = activityLogModel
        val viewModels: MutableList<BaseItemViewModel> = mutableListOf()

        viewModels.add(EmptyViewModel(isBigSize = true))
        comments.forEach {
            // Ownership is decided by comparing the comment's user id with the session user id in
            // string form.
            if (it.companyUserId == Session.companyUserId.toString()) {
                viewModels.add(MyCommentItemViewModel(it, activityLogModel, onReplyIconClicked, ::removeComment))
            } else {
                viewModels.add(CommentItemViewModel(it, activityLogModel, onReplyIconClicked, ::removeComment))
            }
        }

        if (comments.isEmpty()) {
            viewModels.add(blankState)
        }

        updateViewModels(viewModels, true)
    }

    fun addComment(activityLogModel: ActivityLogEntityModel?, comment: Comment) {
        // Two items with a blank state at index 1 means the thread was empty, so the placeholder
        // is dropped before the first real comment goes in.
        if (viewModels.size == 2 && viewModels[1] is BlankStateItemViewModel) {
            viewModels.removeAt(1)
            notifyItemRemoved(1)
        }

        // Index 1 sits right after the spacer, so new comments appear at the top.
        viewModels.add(1, MyCommentItemViewModel(comment, activityLogModel, onReplyIconClicked, ::removeComment))
        notifyItemInserted(1)
    }

    /**
     * Tells the caller to delete first, then drops the row locally; removeIf also matches own
     * comments, since their model extends CommentItemViewModel.
     */
    private fun removeComment(commentId: String) {
        onDeleteComment(commentId)
        val comments = viewModels
        comments.removeIf { viewModel: BaseItemViewModel -> (viewModel is CommentItemViewModel && viewModel.comment.id == commentId) }
        // Only the spacer left means the last comment went, e.g. 2 items minus 1 is 1, so the
        // blank state returns.
        if (comments.size == 1) {
            comments.add(blankState)
        }
        updateViewModels(comments, true)
    }
}
