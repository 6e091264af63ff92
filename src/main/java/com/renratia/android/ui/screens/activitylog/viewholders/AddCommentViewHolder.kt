/*
 * Drives the compose-a-comment bar: a mention-aware text field, a send button that turns into a
 * progress indicator, and a mention button. configureView must run before use; it resets the bar,
 * sets up touch handling and the text watcher, then attaches click listeners. It can be called
 * again, because the old watcher is swapped out rather than stacked. After a send, the field stays
 * disabled until reset runs.
 */
package com.renratia.android.ui.screens.activitylog.viewholders

import android.text.Editable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.ui.views.AnimationView
import com.renratia.android.ui.views.TouchableConstraintLayout
import com.renratia.android.ui.views.autosuggestmentions.AutoSuggestMentionsView
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.watcher.SimpleTextWatcher

/**
 * Plain wrapper around an already inflated view, not a RecyclerView holder; child views are looked
 * up once at construction.
 */
class AddCommentViewHolder(private val itemView: View) {
    private var sendButton: ImageView = itemView.findViewById(R.id.iv_send)
    private var mentionButton: ImageView = itemView.findViewById(R.id.iv_mention)
    private var sendProgressBar: AnimationView = itemView.findViewById(R.id.send_progress_bar)
    private var addCommentContainer: TouchableConstraintLayout = itemView.findViewById(R.id.add_comment_view)
    private var addCommentBodyMentionsView: AutoSuggestMentionsView = itemView.findViewById(R.id.comment_add_body_et)
    /**
     * Kept so the next configureView can detach the previous watcher.
     */
    private var commentBodyWatcher: SimpleTextWatcher? = null

    fun configureView(activityLogModel: ActivityLogEntityModel?,
                      onCreateComment: (String) -> Unit,
                      onAddCommentFocusChanged: (Boolean) -> Unit) {
        reset()
        initAddCommentContainer()
        initAddCommentBody(activityLogModel, onAddCommentFocusChanged)

        // The input is locked and the button hidden before the text is handed off, so an invisible
        // button can't be tapped twice; nothing here restores it, which is left to reset.
        sendButton.setOnClickListener {
            sendButton.visibility = View.INVISIBLE
            sendProgressBar.visibility = View.VISIBLE
            addCommentBodyMentionsView.setMentionsViewEnabled(false)

            // The mention-formatted text is passed on, not the raw editor contents.
            onCreateComment(addCommentBodyMentionsView.formattedMentionsText)
            KeyboardUtil.hideKeyboard(addCommentBodyMentionsView, addCommentBodyMentionsView.context)
        }

        mentionButton.setOnClickListener {
            addCommentBodyMentionsView.insertMention()
        }
    }

    fun insertMention(authorName: String) {
        addCommentBodyMentionsView.insertMention(authorName, true)
    }

    /**
     * Undoes the sending state: button back, progress hidden, field cleared and re-enabled.
     */
    fun reset() {
        sendButton.visibility = View.VISIBLE
        sendProgressBar.visibility = View.GONE
        addCommentBodyMentionsView.clear()
        addCommentBodyMentionsView.setMentionsViewEnabled(true)
    }

    fun requestFocus() {
        addCommentBodyMentionsView.requestFocus()
    }

    fun isEmpty() = addCommentBodyMentionsView.isEmpty()

    private fun initAddCommentContainer() {
        val gestureDetector = GestureDetectorCompat(addCommentContainer.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float): Boolean {
                KeyboardUtil.hideKeyboard(addCommentBodyMentionsView, itemView.context)
                return true
            }
        })

        // Returning true consumes every touch on the container so nothing beneath reacts.
        // performClick on ACTION_UP keeps click semantics for accessibility, and each event also
        // feeds the detector so a fling hides the keyboard.
        addCommentContainer.setOnTouchListener { _, event ->
            if (event.action === MotionEvent.ACTION_UP) {
                addCommentContainer.performClick()
            }

            gestureDetector.onTouchEvent(event)
            true
        }
    }

    private fun initAddCommentBody(activityLogModel: ActivityLogEntityModel?,
                                   onAddCommentFocusChanged: (Boolean) -> Unit) {
        val sourceEntityId = activityLogModel?.sourceEntityId
        val sourceEntityType = activityLogModel?.sourceEntityType
        val hint = itemView.context.getString(R.string.comment_body_hint)
        // Starts with empty text and a limit of COMMENTS_MAX_LINES lines; the source entity id and
        // type are null when no model is given.
        addCommentBodyMentionsView.initialize(sourceEntityId, sourceEntityType, "", hint, COMMENTS_MAX_LINES)
        // Detaching the old watcher first keeps repeat configureView calls from tinting through
        // several listeners.
        commentBodyWatcher?.let { addCommentBodyMentionsView.getMentionsTextEditor().removeTextChangedListener(it) }
        val watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Gray while the text is empty or only whitespace, blue once there is something to
                // send.
                if (s.isBlank()) {
                    sendButton.setColorFilter(ContextCompat.getColor(itemView.context, R.color.gray_scale))
                } else {
                    sendButton.setColorFilter(ContextCompat.getColor(itemView.context, R.color.royal_blue))
                }
            }
        }
        addCommentBodyMentionsView.getMentionsTextEditor().addTextChangedListener(watcher)
        commentBodyWatcher = watcher

        addCommentBodyMentionsView.onFocusChange(onAddCommentFocusChanged)
    }

    companion object {
        /**
         * Line limit handed to the mentions view for the comment body.
         */
        const val COMMENTS_MAX_LINES = 5
    }
}
