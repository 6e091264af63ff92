/*
 * Controls the comment input row: a mention-aware text field, a send button tinted by whether the
 * text is blank, and a progress animation shown while sending. configureView resets the row,
 * initializes the field for the log entry's source entity and wires the send button to pass the
 * formatted mentions text to the caller. The host screen can also insert mentions, move focus,
 * switch between 5 and 150 maximum lines, or reset the row.
 */
package com.renratia.android.ui.screens.activitylog.viewholders

import android.text.Editable
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.views.AnimationView
import com.renratia.android.ui.views.TouchableConstraintLayout
import com.renratia.android.ui.views.autosuggestmentions.AutoSuggestMentionsView
import com.renratia.android.utils.watcher.SimpleTextWatcher

class AddCommentInputViewHolder(private val itemView: View) {

    private val sendButton: ImageView = itemView.findViewById(R.id.iv_send)
    private val sendProgressBar: AnimationView = itemView.findViewById(R.id.send_progress_bar)
    private val addCommentLayout: TouchableConstraintLayout = itemView.findViewById(R.id.add_comment_layout)
    private val addCommentBodyMentionsView: AutoSuggestMentionsView = itemView.findViewById(R.id.comment_add_body_et)
    private var commentBodyWatcher: SimpleTextWatcher? = null

    fun configureView(
        activityLogModel: ActivityLogEntityModel?,
        onCreateComment: (text: String) -> Unit
    ) {
        reset()
        initAddCommentBody(activityLogModel)
        // After a tap, the button stays hidden and the progress animation stays visible until
        // reset runs. configureView calls reset each time it is invoked.
        sendButton.setOnClickListener {
            sendButton.visibility = View.INVISIBLE
            sendProgressBar.visibility = View.VISIBLE
            onCreateComment.invoke(addCommentBodyMentionsView.formattedMentionsText)
        }
    }

    private fun initAddCommentBody(activityLogModel: ActivityLogEntityModel?) {
        // The field starts with the collapsed line limit, matching collapse().
        addCommentBodyMentionsView.initialize(
            activityLogModel?.sourceEntityId, activityLogModel?.sourceEntityType, "",
            itemView.context.getString(R.string.comment_body_hint), COMMENTS_COLLAPSE_MAX_LINES
        )

        // Removes the previous watcher before adding a new one, so repeated configureView calls
        // don't stack duplicate listeners on the same editor.
        commentBodyWatcher?.let { addCommentBodyMentionsView.mentionsTextEditor.removeTextChangedListener(it) }
        val watcher = object: SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Text that is empty or only whitespace tints the button black_1, and any other
                // text tints it indigo_4.
                if (s.isBlank()) {
                    sendButton.setColorFilter(ContextCompat.getColor(itemView.context, R.color.black_1))
                } else {
                    sendButton.setColorFilter(ContextCompat.getColor(itemView.context, R.color.indigo_4))
                }
            }
        }
        addCommentBodyMentionsView.mentionsTextEditor.addTextChangedListener(watcher)
        commentBodyWatcher = watcher
    }

    fun insertMention(authorName: String) {
        // The mention is built from a user model whose only field set is the name.
        addCommentBodyMentionsView.insertMention(CompanyUserModel().apply { name = authorName }, true)
    }

    fun requestFocus() {
        addCommentBodyMentionsView.requestFocus()
    }

    fun clearFocus() {
        addCommentBodyMentionsView.clearFocus()
    }

    fun expand() {
        addCommentBodyMentionsView.setMaxLines(COMMENTS_EXPAND_MAX_LINES)
    }

    fun collapse() {
        addCommentBodyMentionsView.setMaxLines(COMMENTS_COLLAPSE_MAX_LINES)
    }

    fun isEmpty() : Boolean {
        return addCommentBodyMentionsView.isEmpty()
    }

    /**
     * Undoes the sending state set by the send click, empties the field and re-enables it.
     */
    fun reset() {
        sendButton.visibility = View.VISIBLE
        sendProgressBar.visibility = View.GONE
        addCommentBodyMentionsView.clear()
        addCommentBodyMentionsView.setMentionsViewEnabled(true)
    }

    companion object {
        /**
         * Line limit used at initialization and by collapse(), while the expand limit is used by
         * expand().
         */
        const val COMMENTS_COLLAPSE_MAX_LINES = 5
        const val COMMENTS_EXPAND_MAX_LINES = 150
    }
}
