/*
 * Marks a comment row as written by the current user by supplying its own layout id; all other
 * behaviour comes from CommentItemViewModel.
 */
package com.renratia.android.ui.screens.activitylog.viewModels

import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.Comment

class MyCommentItemViewModel(
        comment: Comment,
        activityLog: ActivityLogEntityModel?,
        onReplyIconClicked: (String, String?) -> Unit,
        onDeleteComment: (String) -> Unit) : CommentItemViewModel(comment, activityLog, onReplyIconClicked, onDeleteComment) {

    override val viewType = R.layout.view_my_comment_item
}
