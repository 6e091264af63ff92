/*
 * Binds a comment row: the name, the time, an avatar from an image URL or initials, and the body
 * shown through the mentions view. The more button appears only when the view model allows it. It
 * opens a popup whose options come from the view model, and any item picked there calls the delete
 * handler.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.CommentItemViewModel
import com.renratia.android.ui.views.widgets.AutoSuggestMentionsView
import com.renratia.android.ui.views.widgets.AvatarProvider
import com.renratia.android.ui.views.widgets.AvatarView
import com.renratia.android.utils.PWPopupUtil

class CommentItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val avatar: AvatarView = itemView.findViewById(R.id.comment_avatar)
    private val nameTv: TextView = itemView.findViewById(R.id.comment_user_name_tv)
    private val moreButtonIv: ImageView = itemView.findViewById(R.id.comment_more_button_iv)
    private val mentionsView: AutoSuggestMentionsView = itemView.findViewById(R.id.comment_content_tv)
    private val timeTv: TextView = itemView.findViewById(R.id.comment_time_tv)

    fun bind(viewModel: CommentItemViewModel){
        nameTv.text = viewModel.name
        timeTv.text = viewModel.formattedTimeString
        avatar.show(AvatarProvider(viewModel.profileImageUrl, viewModel.initials))

        // The body is parsed for mentions first, and then mention editing is turned off, so the
        // view only displays the text.
        mentionsView.parseMentionsAndUpdate(viewModel.bodyText, true)
        mentionsView.isMentionsViewEnabled = false

        moreButtonIv.visibility = if(viewModel.hasMoreButton) View.VISIBLE else View.GONE
        // The listener is set even when the button is hidden, and each tap builds a new popup
        // menu.
        moreButtonIv.setOnClickListener {
            createMorePopupMenu(viewModel).show()
        }
    }

    private fun createMorePopupMenu(viewModel: CommentItemViewModel): PopupMenu {
        val menu = PWPopupUtil.buildPopupMenu(
            itemView.context,
            moreButtonIv,
            viewModel.getMoreOptions(itemView.context)
        )

        // Every menu item runs the delete handler, whichever option was tapped. Returning true
        // marks the click as handled.
        menu.setOnMenuItemClickListener {
            viewModel.onDeleteCommentClicked()
            menu.dismiss()
            true
        }

        return menu
    }
}
