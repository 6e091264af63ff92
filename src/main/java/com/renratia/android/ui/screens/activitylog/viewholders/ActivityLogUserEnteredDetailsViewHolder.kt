/*
 * Shows the user-written details of an activity log entry and keeps that entry's reaction list in
 * step with reaction changes. configureView stores the model first, then renders the text, wires
 * the reactions and the floating buttons, and opens the reaction picker when the react icon is
 * tapped. Form entries are rendered as HTML, and meeting and other entries are rendered as
 * Markdown. The reactionsListView callbacks change the stored model's reactions list in place,
 * matching entries by their reaction value.
 */
package com.renratia.android.ui.screens.activitylog.viewholders

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.ui.views.activityreactions.ReactionsUtil
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.MentionUtils
import com.renratia.android.utils.constants.ActivityLogType

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.movement.MovementMethodPlugin

import org.commonmark.node.SoftLineBreak

class ActivityLogUserEnteredDetailsViewHolder(
    itemView: View,
    topFloatingButtonsView: View

) : BaseActivityLogViewHolder(itemView, topFloatingButtonsView) {

    private val reactIV: ImageView = itemView.findViewById(R.id.iv_react)
    private val detailsTV: TextView = itemView.findViewById(R.id.activity_log_user_entered_tv)
    private var activityLogModel: ActivityLogEntityModel? = null

    fun configureView(
        activityLogModel: ActivityLogEntityModel?,
        commentsCount: Int,
        onAddCommentButtonClicked: () -> Unit,
        onCommentsCountClicked: () -> Unit
    ) {
        // Stored before anything else, because setDetails, setReactions and both reaction
        // callbacks read this field rather than a parameter.
        this.activityLogModel = activityLogModel
        setDetails()
        setReactions()
        setupFloatingButtons(commentsCount, onCommentsCountClicked, onAddCommentButtonClicked)

        this.reactIV.setOnClickListener {
            ReactionsUtil.showReactions(itemView.context, reactionsListView::onReacted)
        }
    }

    private fun setDetails() {
        if (activityLogModel?.activityLogType == ActivityLogType.FORM) {
            detailsTV.text = Html.fromHtml(ActivityLogUtil.parseFormText(activityLogModel?.text))
        } else {
            // Meeting entries show the calendar event's description, cast from targetEntity, and a
            // null description becomes an empty string.
            val logDetails = if (activityLogModel?.activityLogType == ActivityLogType.MEETING) {
                (activityLogModel?.targetEntity as CalendarEventModel).description ?: ""
            } else {
                activityLogModel?.text ?: ""
            }

            // don't collapse line break
            val markwon = Markwon.builder(itemView.context)
                .usePlugin(GlideImagesPlugin.create(Glide.with(itemView.context)))
                // This is important to create clickable Link.
                .usePlugin(MovementMethodPlugin.create(LinkMovementMethod.getInstance()))
                .usePlugin(object : AbstractMarkwonPlugin() {
                    // In Markdown, a soft line break is a single newline inside a paragraph, which
                    // is normally joined into one line. Forcing a new line keeps the user's line
                    // breaks as typed.
                    override fun configureVisitor(visitorBuilder: MarkwonVisitor.Builder) {
                        visitorBuilder
                            .on(SoftLineBreak::class.java) { visitor, _ ->
                                visitor.forceNewLine() }
                    }
                })
                .build()

            markwon.setMarkdown(detailsTV, MentionUtils.parseMentionToMarkDown(logDetails))
        }
    }

    private fun setReactions() {
        // With a null model no reactions are set up. Added reactions go to onReactionAdded and
        // deleted ones to onReactionDeleted.
        activityLogModel?.let { model ->
            reactionsListView.setup(model, "details", ::onReactionAdded) { reactionModel ->
                onReactionDeleted(reactionModel)
            }
        }
    }

    /**
     * Updates the entry in place if one exists, otherwise adds one. An entry with the same
     * reaction gets the incoming id and count copied onto it. For example, if the list holds a
     * reaction with count 2 and the incoming one has count 3, that entry becomes 3 and the list
     * size stays the same.
     */
    internal fun onReactionAdded(reactionModel: ReactionModel) {
        // Check if we have the reaction or not
        val index = activityLogModel?.reactions?.indexOfFirst {
            it.reaction == reactionModel.reaction
        } ?: -1

        // A result of -1 also comes from a null model or list, and then the safe-call add does
        // nothing.
        if (index == -1) {
            activityLogModel?.reactions?.add(reactionModel)
        } else {
            activityLogModel?.reactions?.get(index)?.apply {
                this.id = reactionModel.id
                this.count = reactionModel.count
            }
        }
    }

    /**
     * Uses the same match as onReactionAdded, but a count of zero removes the matching entry
     * instead of updating it.
     */
    internal fun onReactionDeleted(reactionModel: ReactionModel) {
        val index = activityLogModel?.reactions?.indexOfFirst {
            it.reaction == reactionModel.reaction
        } ?: -1
        // For example, a count going from 1 to 0 removes the entry, while a count going from 3 to
        // 2 keeps it and stores 2.
        if (reactionModel.count == 0) {
            activityLogModel?.reactions?.removeAt(index)
        } else {
            activityLogModel?.reactions?.get(index)?.apply {
                this.id = reactionModel.id
                this.count = reactionModel.count
            }
        }
    }

}
