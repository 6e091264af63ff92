/*
 * Callback through which a comment row reports a delete click by passing its own view model.
 */
package com.renratia.android.ui.viewmodels

interface CommentDeleteClickListener {
    fun onCommentDeleteClicked(viewModel: CommentItemViewModel)
}
