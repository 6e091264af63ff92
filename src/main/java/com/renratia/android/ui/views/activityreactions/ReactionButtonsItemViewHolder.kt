/*
 * Binds the action row at the end of the reactions list. It picks the comment icon, shows or hides
 * the comment count, and sends taps on the react and comment areas to the callbacks of the bound
 * ReactionButtonsItemViewModel.
 */
package com.renratia.android.ui.views.activityreactions

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class ReactionButtonsItemViewHolder(
    itemView: View
) : BaseItemViewHolder<ReactionButtonsItemViewModel>(itemView) {

    private val commentButton = itemView.findViewById<ImageView>(R.id.iv_add_comment)
    private val commentCountTV = itemView.findViewById<TextView>(R.id.tv_comment_count)
    private val reactButtonContainer = itemView.findViewById<LinearLayout>(R.id.react_button_container)
    private val commentButtonContainer = itemView.findViewById<LinearLayout>(R.id.comment_button_container)

    override fun configureView(viewModel: ReactionButtonsItemViewModel) {
        // Only a count of exactly 0 gets the add-comment icon; null or any other value, including
        // a negative one, gets the plain comment icon.
        commentButton.setImageResource(if (viewModel.commentCount == null || viewModel.commentCount != 0) {
            R.drawable.ic_comment
        } else {
            R.drawable.ic_add_comment
        })

        // Null is treated as 0 here, so a null count shows the plain icon but no number.
        val commentCount = viewModel.commentCount ?: 0
        if (commentCount > 0) {
            commentCountTV.text = commentCount.toString()
            commentCountTV.visibility = View.VISIBLE
        } else {
            commentCountTV.visibility = View.GONE
        }
        // Listeners are set again on every bind, so a recycled row calls the current model's
        // callbacks.
        reactButtonContainer.setOnClickListener {
            viewModel.onReactButtonClicked()
        }
        commentButtonContainer.setOnClickListener {
            viewModel.onCommentButtonClicked()
        }
    }
}
