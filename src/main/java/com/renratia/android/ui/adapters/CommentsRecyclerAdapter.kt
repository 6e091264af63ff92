/*
 * Shows an item's comments in one of four states: a loading spinner, a no-connection row with a
 * retry action, a shared blank-state row, or comment rows. Each state replaces the whole
 * view-model list through the base adapter's updateViewModels. hasComments tells the states apart
 * by checking only whether the first row uses the comment layout.
 */
package com.renratia.android.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.Comment
import com.renratia.android.ui.common.viewmodels.BlankStateViewModel
import com.renratia.android.ui.interfaces.TimeFormatter
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.CommentItemViewHolder
import com.renratia.android.ui.viewholders.NoConnectionViewHolder
import com.renratia.android.ui.viewmodels.CommentDeleteClickListener
import com.renratia.android.ui.viewmodels.CommentItemViewModel
import com.renratia.android.ui.viewmodels.LoadingSpinnerViewModel
import com.renratia.android.ui.viewmodels.NoConnectionViewModel

/**
 * Adapter used to display the comments associated with an item and manages the states
 */
class CommentsRecyclerAdapter(private val deleteClickListener: CommentDeleteClickListener,
													 private val timeFormatter: TimeFormatter,
													 private val currentUserId: String) : BaseRecyclerAdapter() {

	/**
	 * A single blank-state row, reused each time the comment list turns out empty.
	 */
	private val blankState: List<BaseItemViewModel> = mutableListOf(BlankStateViewModel().apply {
		comments = true
	})

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val viewModel = viewModels[position]
		// Only comment and no-connection rows are bound here, and any other view type is left to
		// the base adapter.
		when(holder.itemViewType) {
			R.layout.row_comment_view -> {
				(holder as CommentItemViewHolder).bind(viewModel as CommentItemViewModel)
			}
			R.layout.view_no_connection -> {
				(holder as NoConnectionViewHolder).bind(viewModel as NoConnectionViewModel)
			}
			else -> super.onBindViewHolder(holder, position)
		}
	}

	fun setLoading(){
		updateViewModels(mutableListOf(LoadingSpinnerViewModel()), true)
	}

	fun setOffline(onRetry:() -> Unit){
		// The offline row only replaces the list when no comments are showing, so comments that
		// have already loaded stay visible after a failed refresh.
		if(!hasComments()) {
			updateViewModels(mutableListOf(NoConnectionViewModel(onRetry)), true)
		}
	}

	private fun updateComments(commentViewModels: List<BaseItemViewModel>) {
		updateViewModels(if(commentViewModels.isEmpty()){
			blankState
		} else {
			commentViewModels
		}, true)
	}

	fun setComments(comments: List<Comment>) {
		val commentViewModels = comments.map { CommentItemViewModel(it, deleteClickListener, timeFormatter, currentUserId) }

		updateComments(commentViewModels)
	}

	fun addComment(comment: Comment) {
		// Clears any spinner, offline or blank row first, so the first added comment replaces that
		// state rather than appearing below it.
		if(!hasComments()) {
			viewModels.clear()
		}
		viewModels.add(viewModels.size, CommentItemViewModel(comment, deleteClickListener, timeFormatter, currentUserId))
		notifyDataSetChanged()
	}

	fun removeComment(viewModel: CommentItemViewModel) {
		// Drops every row whose contents match the given one. If nothing is left, updateComments
		// swaps in the blank state.
		updateComments(viewModels.filterNot { viewModel.areContentsTheSame(it) })
	}

	private fun hasComments(): Boolean {
		return viewModels.isNotEmpty() && viewModels[0].viewType == R.layout.row_comment_view
	}
}
