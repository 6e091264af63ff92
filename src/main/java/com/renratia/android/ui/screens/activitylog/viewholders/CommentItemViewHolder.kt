/*
 * Binds one comment row in the activity log from a CommentItemViewModel: the author name and
 * avatar, a timestamp, the body with parsed mentions, an optional more menu and the reactions
 * list. configureView is the only entry point. It reads viewModel.comment and sends each tap back
 * into the view model. Tapping the date parses the stored ISO 8601 timestamp as UTC and shows the
 * exact time in a PopupWindow above the date text.
 */
package com.renratia.android.ui.screens.activitylog.viewholders

import android.graphics.Rect
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu

import com.renratia.android.R
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.ui.screens.activitylog.viewModels.CommentItemViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.ui.views.activityreactions.ReactionsListView
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.MentionUtils
import com.renratia.android.utils.PopupUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType

import java.util.Date
import java.util.TimeZone

class CommentItemViewHolder(itemView: View) : BaseItemViewHolder<CommentItemViewModel>(itemView) {

    private val nameTV: TextView = itemView.findViewById(R.id.tv_name)
    private val avatarIV: AvatarView = itemView.findViewById(R.id.iv_avatar)
    private val bodyTV: TextView = itemView.findViewById(R.id.tv_body)
    private val dateTV: TextView = itemView.findViewById(R.id.tv_date)
    private val moreButton: ImageView = itemView.findViewById(R.id.iv_more)
    private var reactionsListView: ReactionsListView = itemView.findViewById(R.id.reactions_list)

    override fun configureView(viewModel: CommentItemViewModel) {

        val comment = viewModel.comment

        nameTV.text = comment.displayName

        avatarIV.show(
            AvatarProvider(
                comment.displayImageUrl,
                StringUtil.getInitialsFromText(comment.displayName)
            )
        )

        dateTV.text = DateUtil.formatCommentTimestamp(itemView.context, comment.timestamp)
        dateTV.setOnClickListener {
            // If the timestamp is null, the tap does nothing.
            showTooltip(comment.timestamp ?: return@setOnClickListener)
        }

        moreButton.visibility = if (viewModel.hasMoreButton) View.VISIBLE else View.GONE
        moreButton.setOnClickListener {
            createMorePopupMenu(viewModel)?.show()
        }

        configBody(comment.body)

        setReactions(viewModel)
    }

    private fun configBody(bodyText: String?) {

        // A body that is null, empty or only whitespace hides the text view completely.
        if (!bodyText.isNullOrBlank()) {
            bodyTV.visibility = View.VISIBLE
            bodyTV.text = bodyText?.let { MentionUtils.parseMentions2(itemView.context, it) }
            bodyTV.isClickable = false
            // LinkMovementMethod lets the clickable spans made by mention parsing respond to taps
            // inside the text.
            bodyTV.movementMethod = LinkMovementMethod.getInstance()
        } else {
            bodyTV.visibility = View.GONE
        }
    }

    private fun setReactions(viewModel: CommentItemViewModel) {

        // The comment id is turned into a BigInteger and paired with EntityType.COMMENT. The three
        // lambdas send reply, add-reaction and delete-reaction back to the view model.
        this.reactionsListView.setup(StringUtil.getBigInteger(viewModel.comment.id),
            EntityType.COMMENT,
            viewModel.activityLogEntityModel,
            viewModel.comment.reactions,
            "Comment",
            true,
            {
                viewModel.onReply()
            },
            { reaction: ReactionModel ->
                viewModel.onReactionAdded(reaction)
            },
            { reaction: ReactionModel ->
                viewModel.onReactionDeleted(reaction)
            }
        )
    }

    private fun createMorePopupMenu(viewModel: CommentItemViewModel): PopupMenu? {

        val menu: PopupMenu? =
            PopupUtil.buildPopupMenu(itemView.context, moreButton, viewModel.getMoreOptions(itemView.context))

        // Whichever item is picked, the listener calls onDeleteCommentClicked, then dismisses the
        // menu and returns true to mark the click as handled.
        menu?.setOnMenuItemClickListener { item: MenuItem ->
            viewModel.onDeleteCommentClicked()
            menu.dismiss()
            true
        }

        return menu
    }

    private fun showTooltip(isoTimestamp: String) {

        // The formatter is shared through DateUtil, so setting UTC here also affects every other
        // caller of it.
        DateUtil.iso8601DateFormat.timeZone = TimeZone.getTimeZone("UTC")

        // If parse returns null, the method ends and no popup appears.
        val date: Date = DateUtil.iso8601DateFormat.parse(isoTimestamp) ?: return

        val text: String

        // A date from today shows only its clock time inside the "today" string; any other date
        // shows weekday, day, month, year and time.
        if (DateUtil.isToday(date)) {
            val timeText = DateUtil.getDateFormat("h:mma").format(date)
            text = itemView.context.getString(R.string.date_today_at_time, timeText)
        } else {
            text = DateUtil.getDateFormat("EEE, dd MMM yyyy, h:mma").format(date)
        }

        val popupView = LayoutInflater.from(itemView.context).inflate(R.layout.view_tooltip, null)
        val textView = popupView.findViewById<TextView>(R.id.tv_tooltip)
        textView.text = text
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isFocusable = true

        // The view is measured before it is shown, so that its measured width and height can be
        // used to place it.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val location = IntArray(2)
        dateTV.getLocationOnScreen(location)
        val rect = Rect(
            location[0],
            location[1],
            location[0] + dateTV.width,
            location[1] + dateTV.height
        )

        // The popup's right edge lands on the date's horizontal centre, and its bottom sits 10 px
        // above the date. For example, a date at x=100, width 80 and top 500, with a 200x60 popup,
        // gives x=140-200=-60 and y=500-60-10=430.
        val x = rect.centerX() - popupView.measuredWidth
        val y = rect.top - popupView.measuredHeight - 10
        popupWindow.showAtLocation(dateTV, Gravity.NO_GRAVITY, x, y)
    }
}
