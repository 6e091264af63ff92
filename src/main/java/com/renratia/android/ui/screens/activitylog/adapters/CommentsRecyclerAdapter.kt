/*
 * Builds and maintains the RecyclerView rows for a comment thread: a leading EmptyViewModel, an
 * optional pill summarising hidden comments, the visible comment rows, and a blank-state row when
 * there are no comments. setComments rebuilds the whole list, showing the first three comments
 * below the pill and recording how far it has shown in lastShownIndex. Each pill click inserts up
 * to ten more comments directly under the pill and removes the pill once none remain hidden.
 * addComment appends a row at the end, and removeComment, passed to every comment row, reports the
 * deletion through onDeleteComment and then drops the row locally.
 */
package com.renratia.android.ui.screens.activitylog.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.Comment
import com.renratia.android.ui.screens.activitylog.viewModels.CommentItemViewModel
import com.renratia.android.ui.screens.activitylog.viewModels.CommentsPillItemViewModel
import com.renratia.android.ui.screens.activitylog.viewholders.CommentItemViewHolder
import com.renratia.android.ui.screens.activitylog.viewholders.CommentsBlankStateViewHolder
import com.renratia.android.ui.screens.activitylog.viewholders.CommentsPillItemViewHolder
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.BlankStateItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.extensions.replaceAll

class CommentsRecyclerAdapter(
    private val recyclerView: RecyclerView,
    private val onReplyIconClicked: (String, String?) -> Unit,
    private val onDeleteComment: (String) -> Unit
) : BaseRecyclerAdapter() {

    private var comments: MutableList<Comment> = mutableListOf()
    private val blankState = BlankStateItemViewModel(isComments = true)
    private var activityLogModel: ActivityLogEntityModel? = null
    /**
     * Index in comments of the last comment already shown, or -1 when there are none; pill clicks
     * resume from the next index.
     */
    private var lastShownIndex = -1

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.COMMENT_ITEM_VIEW -> {
                val viewModel = getViewModel(position)
                viewModel?.let { (viewHolder as CommentItemViewHolder).configureView(it as CommentItemViewModel) }
            }
            ViewTypeConstants.COMMENTS_PILL_ITEM_VIEW -> {
                val viewModel = getViewModel(position)
                viewModel?.let { (viewHolder as CommentsPillItemViewHolder).configureView(it as CommentsPillItemViewModel) }
            }
            ViewTypeConstants.BLANK_STATE_COMMENTS_VIEW -> {
                val viewModel = getViewModel(position)
                viewModel?.let { (viewHolder as CommentsBlankStateViewHolder).configureView(it as BlankStateItemViewModel) }
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }


    fun setComments(activityLogModel: ActivityLogEntityModel?, comments: List<Comment>) {
        this.comments.replaceAll(comments)
        this.activityLogModel = activityLogModel
        // Caps at index 2, the last of the three initial comments: 5 comments give 2, 1 comment
        // gives 0 and an empty list gives -1.
        lastShownIndex = minOf((comments.size - 1), 2)
        val viewModels = mutableListOf<BaseItemViewModel>()
        // Position 0 always holds this EmptyViewModel, which is why the pill sits at PILL_INDEX 1
        // and why removeComment treats a size of 1 as having no comments left.
        viewModels.add(EmptyViewModel(true))

        // The pill appears only when some comments stay hidden; for example, 5 comments leave 2
        // behind the pill.
        if (comments.size > INITIAL_VISIBLE_COMMENTS) {
            viewModels.add(createCommentsPillViewModel())
        }

        val firstCommentsToShow = comments.take(INITIAL_VISIBLE_COMMENTS)
        // Reversing places comments[0] at the bottom of the visible block.
        val reversedFirstCommentsToShow = firstCommentsToShow.reversed()
        reversedFirstCommentsToShow.forEach { comment ->
            viewModels.add(
                CommentItemViewModel(
                    comment = comment,
                    activityLogEntityModel = activityLogModel,
                    onReplyIconClicked = onReplyIconClicked,
                    onRemoveComment = ::removeComment
                )
            )
        }


        if (comments.isEmpty()) {
            viewModels.add(blankState)
        }

        updateViewModels(viewModels, true)
    }


    private fun createCommentsPillViewModel(): CommentsPillItemViewModel {
        // Avatars come from the hidden comments, one per companyUserId and at most three, so
        // repeat authors do not fill the pill.
        val lastThreeComments = comments.drop(INITIAL_VISIBLE_COMMENTS).distinctBy { it.companyUserId }.take(AVATARS_COUNT)
        val hiddenCommentsCount = comments.size - INITIAL_VISIBLE_COMMENTS
        return CommentsPillItemViewModel(
            lastThreeComments = lastThreeComments,
            hiddenCommentsCount = hiddenCommentsCount,
            onClick = ::onCommentsPillClicked
        )
    }

    // Reveals the next batch of hidden comments right below the pill and drops the pill once all are shown
    private fun onCommentsPillClicked() {
        // Example with 20 comments and lastShownIndex 2: the first click takes indices 3 to 12 and
        // inserts them reversed right after the pill. lastShownIndex becomes 12 and the pill shows
        // 19 − 12 = 7 hidden comments. The second click takes indices 13 to 19, reaches lastIndex
        // and removes the pill.
        val commentsToBeAdded = comments.drop(lastShownIndex + 1).take(SUBSEQUENT_VISIBLE_COMMENTS)
        // The backing list is changed in place, and notifyDataSetChanged at the end redraws every
        // row.
        val viewModels = this.viewModels
        viewModels.addAll(
            PILL_INDEX + 1,
            commentsToBeAdded.reversed().map {
                CommentItemViewModel(
                    comment = it,
                    activityLogEntityModel = activityLogModel,
                    onReplyIconClicked = onReplyIconClicked,
                    onRemoveComment = ::removeComment
                )
            }
        )

        lastShownIndex += commentsToBeAdded.size


        if (lastShownIndex >= comments.lastIndex) {
            viewModels.removeAt(PILL_INDEX)
        } else {
            val commentsPillViewModel = viewModels.getOrNull(PILL_INDEX)

            (commentsPillViewModel as? CommentsPillItemViewModel)?.apply {
                // The existing pill model is updated in place with avatars and a count that cover
                // only the comments still hidden.
                val lastThreeComments = comments.drop(lastShownIndex + 1).distinctBy { it.companyUserId }.take(AVATARS_COUNT)
                this.lastThreeComments = lastThreeComments
                hiddenCommentsCount = comments.lastIndex - lastShownIndex
            }
        }

        notifyDataSetChanged()
    }

    fun addComment(activityLogModel: ActivityLogEntityModel?, comment: Comment) {
        val viewModels = this.viewModels

        // A size of 2 with the blank state at index 1 means the thread was empty, so the blank row
        // is removed before the first comment is added.
        if(viewModels.size == 2 && viewModels[1] is BlankStateItemViewModel) {
            viewModels.removeAt(1)
            notifyItemRemoved(1)
        }

        // New comments go to the end of the rows; the comments field is not changed, so later pill
        // clicks still use the list given to setComments.
        viewModels.add(
            CommentItemViewModel(
                comment = comment,
                activityLogEntityModel = activityLogModel,
                onReplyIconClicked = onReplyIconClicked,
                onRemoveComment = ::removeComment
            ))
        notifyItemInserted(viewModels.lastIndex)
    }


    private fun removeComment(commentId: String) {
        // The delete callback runs before the row is removed locally.
        onDeleteComment.invoke(commentId)
        val viewModels = this.viewModels
        // Matches rows by comment id; the comments field keeps the removed comment.
        viewModels.removeIf { it is CommentItemViewModel && it.comment.id == commentId }
        // Only the leading EmptyViewModel remains, so the blank state is restored.
        if (viewModels.size == 1) {
            viewModels.add(blankState)
        }
        updateViewModels(viewModels, true)
    }

    companion object {
        private const val INITIAL_VISIBLE_COMMENTS = 3
        private const val SUBSEQUENT_VISIBLE_COMMENTS = 10
        private const val AVATARS_COUNT = 3
        private const val PILL_INDEX = 1
    }
}
