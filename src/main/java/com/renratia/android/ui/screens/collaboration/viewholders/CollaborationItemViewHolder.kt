/*
 * Binds one collaboration feed row, which is a reaction, a mention or a comment, to its views.
 * configureView first stores the view model, then hands the item's attributes to private helpers.
 * Those helpers set the author, a clickable activity sentence, the emoji, the body, the date, the
 * reply and react buttons and the reactions list. The activity sentence and the mention-parsed
 * body are cached on the view model and are built only when the cached value is null. Reaction
 * items show the emoji and hide the body, the buttons and the reactions list, while the other
 * types do the opposite. Clicks are forwarded to the view model, and the swipe background image
 * depends on isSwipeHintEnabled.
 */
package com.renratia.android.ui.screens.collaboration.viewholders

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renratia.android.R
import com.renratia.android.data.models.CollaborationItemModel
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewmodels.CollaborationItemViewModel
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.ui.views.activityreactions.ReactionsListView
import com.renratia.android.ui.views.activityreactions.ReactionsUtil
import com.renratia.android.ui.views.recyclerview.interfaces.ISwipedViewHolder
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.MentionUtils
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger
import java.util.Locale

class CollaborationItemViewHolder(itemView: View) : BaseItemViewHolder<CollaborationItemViewModel>(itemView), ISwipedViewHolder {
    private val postContainer: LinearLayout = itemView.findViewById(R.id.post_container)
    private val authorNameTV: TextView = itemView.findViewById(R.id.tv_author_name)
    private val authorProfileIV: AvatarView = itemView.findViewById(R.id.iv_author_avatar)
    private val postActivityTV: TextView = itemView.findViewById(R.id.tv_post_activity)
    private val emojiTV: TextView = itemView.findViewById(R.id.tv_emoji)
    private val postBodyTV: TextView = itemView.findViewById(R.id.tv_post_body)
    private val postDateTV: TextView = itemView.findViewById(R.id.tv_post_date)

    private val replyButton: ImageView = itemView.findViewById(R.id.iv_reply)
    private val reactButton: ImageView = itemView.findViewById(R.id.iv_react)

    /**
     * Both views are required by ISwipedViewHolder, and configureView casts backgroundView to
     * ImageView, so the layout must give the background id an ImageView.
     */
    override var backgroundView: View = itemView.findViewById(R.id.background)
    override var foregroundView: View = itemView.findViewById(R.id.foreground)

    private var reactionsListView: ReactionsListView = itemView.findViewById(R.id.reactions_list)
    /**
     * Set on every bind; the click listeners read this field when clicked, so they act on the most
     * recently bound view model rather than the one seen when the listener was attached.
     */
    private var viewModel: CollaborationItemViewModel? = null


    override fun configureView(viewModel: CollaborationItemViewModel) {
        // Must be assigned before the helpers run, because configActivity, configBody and the span
        // builders read and cache through this field.
        this.viewModel = viewModel

        val collaborationItem = viewModel.model
        // Null attributes or a null type make this false, so such items are laid out like comments
        // and mentions.
        val isReaction = (collaborationItem.attributes?.collaborationItemType == AppConstants.CollaborationItemType.REACTION)

        configAuthor(collaborationItem.attributes?.author)
        configActivity(collaborationItem.attributes)
        configEmoji(collaborationItem.attributes?.text, isReaction)
        // A missing text becomes an empty string, which configBody treats as blank and hides.
        configBody(collaborationItem.attributes?.text ?: "", !isReaction)
        configDate(collaborationItem.attributes?.updatedAt)
        configReplyButton(!isReaction)
        configReactButton(!isReaction)
        setReactions(!isReaction, collaborationItem.attributes, viewModel.mappedReactions)

        // Tapping anywhere on the post opens the activity log with the same arguments the body tap
        // and the "your comment" link use.
        postContainer.setOnClickListener {
            viewModel.onCollaborationActivityLogClicked(true, false)
        }
        (backgroundView as ImageView).setImageResource(if (viewModel.isSwipeHintEnabled) R.drawable.ic_flower else R.drawable.ic_dog)
    }

    private fun configAuthor(author: CollaborationItemModel.CollaborationItemAuthor?) {
        authorNameTV.text = author?.name

        val avatarProvider = AvatarProvider(author?.profileImage, author?.name)
        authorProfileIV.show(avatarProvider)
    }

    private fun configActivity(attributes: CollaborationItemModel.CollaborationItemAttributes?) {
        // The built span is stored in the view model, so rebinding a recycled row reuses it
        // instead of rebuilding it. Click handlers inside it act on the view model that was bound
        // when the span was built.
        if (viewModel?.postActivitySpan == null) {
            viewModel?.postActivitySpan = buildPostActivitySpannable(attributes)
        }
        // A null span, which happens when the sentence came out blank, hides the line entirely.
        viewModel?.postActivitySpan?.let {
            postActivityTV.text = it
            postActivityTV.visibility = View.VISIBLE
            // The view itself is made non-clickable and its listener is cleared so that only the
            // link spans respond; LinkMovementMethod is what routes touches to those spans.
            postActivityTV.isClickable = false
            postActivityTV.movementMethod = LinkMovementMethod.getInstance()
            postActivityTV.setOnClickListener(null)
        } ?: run {
            postActivityTV.visibility = View.GONE
        }
    }

    /**
     * Builds the activity label, then the article or "your" that depends on it, then the full
     * sentence. Links are attached by searching the sentence for those same strings. An unknown
     * item type yields "", which returns null here.
     */
    private fun buildPostActivitySpannable(attributes: CollaborationItemModel.CollaborationItemAttributes?): SpannableStringBuilder? {
        val activityString = buildActivity(attributes)
        val identifierString = buildIdentifier(attributes, activityString)
        val activityText = buildActivityText(attributes, identifierString, activityString)

        return if (!activityText.isNullOrBlank()) {
            val stringBuilder = SpannableStringBuilder().append(activityText)

            // Only the reaction-on-comment template inserts the "your comment" text, so only that
            // case gets its link.
            if(attributes?.activityType == ActivityLogType.REACTION_ON_COMMENT) {
                createYourCommentSpan(stringBuilder, activityText)
            }
            createEntityNameSpan(stringBuilder, attributes, activityText)
            createActivitySpan(stringBuilder, attributes, activityText, identifierString, activityString)

            stringBuilder
        } else {
            null
        }
    }

    /**
     * Builds the activity label from the linked activity log: a note, a custom activity type or an email,
     * falling back to the generic activity word.
     */
    private fun buildActivity(attributes: CollaborationItemModel.CollaborationItemAttributes?): String? {
        val activityType = attributes?.linkedActivityLog?.activityType

        // Lowercased generic word used whenever no more specific label applies.
        val activity = itemView.context?.getString(R.string.common_activity)?.lowercase(Locale.ROOT)

        return if (activityType == ActivityLogType.NOTE_ADDED) {
            itemView.context?.run {
                getString(R.string.collaboration_post_activity, itemView.context.getString(R.string.activity_log_type_note).lowercase(Locale.ROOT))
            }
        } else if(activityType == ActivityLogType.USER_ENTERED) {
            // attributes is known to be non-null here because activityType matched a constant.
            val customActivityName = attributes.linkedActivityLog?.customActivityType?.name
            if (customActivityName != null) {
                itemView.context?.run {
                    getString(R.string.collaboration_post_activity, customActivityName.lowercase(Locale.ROOT))
                }
            } else {
                activity
            }
        } else {
            // Any other activity type is labelled as an email when it has a linked correspondence,
            // otherwise with the generic word.
            if (attributes?.linkedActivityLog?.linkedCorrespondenceId != null) {
                itemView.context?.run {
                    getString(R.string.collaboration_post_activity, itemView.context.getString(R.string.activity_log_type_email).lowercase(Locale.ROOT))
                }
            } else {
                activity
            }
        }
    }

    /**
     * Returns "your" when the linked activity log belongs to the logged-in user,
     * otherwise "an" or "a" depending on the first letter of the activity.
     */
    private fun buildIdentifier(attributes: CollaborationItemModel.CollaborationItemAttributes?, activity: String?): String? {
        // If both ids are null the comparison is still true and "your" is chosen.
        return if (attributes?.linkedActivityLog?.companyUserId== Session.companyUserId) {
            itemView.context?.getString(R.string.common_your)
        } else {
            // Only lowercase vowels at the very start are checked, so a label such as the
            // lowercased generic "activity" gets common_an, while one starting with a consonant or
            // an uppercase letter gets common_a.
            if(activity != null && Regex("^[aieou]").containsMatchIn(activity)) {
                itemView.context?.getString(R.string.common_an)
            } else {
                itemView.context?.getString(R.string.common_a)
            }
        }
    }

    /**
     * Picks the format string by item type and substitutes identifier, activity and entity name as
     * positional arguments. Any other type returns "", which leaves the activity line hidden.
     */
    private fun buildActivityText(attributes: CollaborationItemModel.CollaborationItemAttributes?, identifier: String?, activity: String?): String? {
        val yourComment = itemView.context?.getString(R.string.collaboration_your_comment)?.lowercase(Locale.ROOT)
        val entityName = attributes?.entity?.name

        return when (attributes?.collaborationItemType) {
            AppConstants.CollaborationItemType.REACTION -> {
                if(attributes?.activityType == ActivityLogType.REACTION_ON_COMMENT) {
                    itemView.context?.getString(R.string.collaboration_post_reaction_on_comment, yourComment, identifier, activity, entityName)
                } else {
                    itemView.context?.getString(R.string.collaboration_post_reaction, identifier, activity, entityName)
                }
            }
            AppConstants.CollaborationItemType.MENTION -> {
                itemView.context?.getString(R.string.collaboration_post_mention, identifier, activity, entityName)
            }
            AppConstants.CollaborationItemType.COMMENT -> {
                itemView.context?.getString(R.string.collaboration_post_comment, identifier, activity, entityName)
            }
            else -> ""
        }
    }

    private fun createYourCommentSpan(stringBuilder: SpannableStringBuilder, activityText: String) {
        var yourCommentSpan: ViewUtil.HyperlinkSpan? = null
        val yourComment = itemView.context?.getString(R.string.collaboration_your_comment)?.lowercase(Locale.ROOT)
        // The span covers the first occurrence; for example, if the lowercased phrase has 12
        // characters and is found at index 5, the link spans 5 to 17 (end exclusive).
        val yourCommentSpanStartIndex = if (yourComment != null) activityText.indexOf(yourComment) ?: -1 else -1
        val yourCommentSpanEndIndex: Int
        if (yourCommentSpanStartIndex != -1) {
            val itemViewModel = viewModel
            yourCommentSpan = object : ViewUtil.HyperlinkSpan() {
                override fun onClick(tv: View) {
                    itemViewModel?.onCollaborationActivityLogClicked(true, false)
                }
            }
            yourCommentSpan.textColor = ContextCompat.getColor(itemView.context, R.color.indigo_4)
            yourCommentSpanEndIndex = yourCommentSpanStartIndex + (yourComment?.length ?: 0)
        } else {
            yourCommentSpanEndIndex = -1
        }
        if (yourCommentSpan != null && yourCommentSpanStartIndex != -1 && yourCommentSpanEndIndex != -1) {
            // Flags 0 are passed, so the span uses the default SPAN_EXCLUSIVE_EXCLUSIVE behaviour
            // from Spanned.
            stringBuilder.setSpan(yourCommentSpan, yourCommentSpanStartIndex, yourCommentSpanEndIndex, 0)
        }
    }

    private fun createEntityNameSpan(stringBuilder: SpannableStringBuilder, attributes: CollaborationItemModel.CollaborationItemAttributes?, activityText: String) {
        var entityNameSpan: ViewUtil.HyperlinkSpan? = null
        val entityName = attributes?.entity?.name
        // Only the first occurrence is linked, so if the entity name also appears earlier in the
        // sentence, the link lands on that earlier text.
        val entityNameSpanStartIndex = if (entityName != null) activityText.indexOf(entityName) ?: -1 else -1
        val entityNameSpanEndIndex: Int
        if (entityNameSpanStartIndex != -1 && entityName != null) {
            val itemViewModel = viewModel
            entityNameSpan = object : ViewUtil.HyperlinkSpan() {
                override fun onClick(tv: View) {
                    itemViewModel?.onCollaborationEntityClicked()
                }
            }
            entityNameSpan.textColor = ContextCompat.getColor(itemView.context, R.color.indigo_4)
            entityNameSpanEndIndex = entityNameSpanStartIndex + entityName.length
        } else {
            entityNameSpanEndIndex = -1
        }
        if (entityNameSpan != null && entityNameSpanStartIndex != -1 && entityNameSpanEndIndex != -1) {
            stringBuilder.setSpan(entityNameSpan, entityNameSpanStartIndex, entityNameSpanEndIndex, 0)
        }
    }

    private fun createActivitySpan(stringBuilder: SpannableStringBuilder, attributes: CollaborationItemModel.CollaborationItemAttributes?, activityText: String, identifier: String?, activity: String?) {
        var activitySpan: ViewUtil.HyperlinkSpan? = null

        // For the user's own log the link starts at the last "your", since "your comment" may
        // already contain an earlier one. Otherwise it starts at the first occurrence of the
        // activity label.
        val activitySpanStartIndex = if (attributes?.linkedActivityLog?.companyUserId== Session.companyUserId) {
            if (identifier != null) activityText.lastIndexOf(identifier) ?: -1 else -1
        } else {
            if (activity != null) activityText.indexOf(activity) ?: -1 else -1
        }
        val activitySpanEndIndex: Int
        if (activitySpanStartIndex != -1) {
            val itemViewModel = viewModel
            activitySpan = object : ViewUtil.HyperlinkSpan() {
                override fun onClick(tv: View) {
                    // Unlike the "your comment" and body clicks, this passes false as the first
                    // argument.
                    itemViewModel?.onCollaborationActivityLogClicked(false, false)
                }
            }
            activitySpan.textColor = ContextCompat.getColor(itemView.context, R.color.indigo_4)
            activitySpanEndIndex = if (attributes?.linkedActivityLog?.companyUserId== Session.companyUserId) {
                // This covers identifier, one space and the label. For example, "your" found at 20
                // with a label of 8 characters gives an end of 20 + 4 + 8 + 1 = 33, which relies
                // on the template placing exactly one space between them.
                activitySpanStartIndex + (identifier?.length ?: 0) + (activity?.length ?: 0) + 1
            } else {
                // Without the identifier the link covers just the label; a null label gives a
                // zero-length range.
                activitySpanStartIndex + (activity?.length ?: 0)
            }
        } else {
            activitySpanEndIndex = -1
        }
        if (activitySpan != null && activitySpanStartIndex != -1 && activitySpanEndIndex != -1) {
            stringBuilder.setSpan(activitySpan, activitySpanStartIndex, activitySpanEndIndex, 0)
        }
    }

    /**
     * Reaction items carry their emoji in the attribute text, which is why the same text feeds
     * both this and configBody with opposite visibility.
     */
    private fun configEmoji(emoji: String?, isVisible: Boolean) {
        emojiTV.text = emoji
        emojiTV.visibility = if (isVisible && !emoji.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    private fun configBody(bodyText: String, visible: Boolean) {
        if (visible && !bodyText.isNullOrBlank()) {
            // Mention parsing runs once per view model; later binds reuse the cached span.
            if (viewModel?.postMentionSpan == null) {
                viewModel?.postMentionSpan = MentionUtils.parseMentions2(itemView.context, bodyText)
            }
            viewModel?.postMentionSpan?.let {
                postBodyTV.text = it
                postBodyTV.visibility = View.VISIBLE
                // The body stays clickable as a whole while LinkMovementMethod still lets mention
                // links inside it receive their own clicks.
                postBodyTV.isClickable = true
                postBodyTV.movementMethod = LinkMovementMethod.getInstance()
                postBodyTV.setOnClickListener {
                    viewModel?.onCollaborationActivityLogClicked(true, false)
                }
            } ?: run {
                postBodyTV.visibility = View.GONE
            }
        } else {
            postBodyTV.visibility = View.GONE
        }
    }

    private fun configDate(updatedDate: String?) {
        // A null date leaves the date view with null text; otherwise the ISO 8601 string is parsed
        // and reformatted for display.
        postDateTV.text = updatedDate?.let { DateUtil.displayFullDateAndTimeFormat.format(DateUtil.iso8601DateFormat.parse(it)) }
    }

    private fun setReactions(isVisible: Boolean, attributes: CollaborationItemModel.CollaborationItemAttributes?, reactions: MutableList<ReactionModel>) {
        if (isVisible) {
            reactionsListView.visibility = View.VISIBLE
            val entityId: BigInteger?
            val entityType: EntityType
            // Mentions react on their linked activity log and comments on their comment id, which
            // is converted from its string form. Other types return before setup is called.
            when (attributes?.collaborationItemType) {
                AppConstants.CollaborationItemType.MENTION -> {
                    entityId = attributes.linkedActivityLog?.id
                    entityType = EntityType.ACTIVITY_LOG
                }
                AppConstants.CollaborationItemType.COMMENT -> {
                    entityId = StringUtil.getBigInteger(attributes.commentId)
                    entityType = EntityType.COMMENT
                }
                else -> return
            }
            // "FeedPost" is passed as a fixed string argument. When no view model is bound, both
            // callbacks become no-op lambdas.
            reactionsListView.setup(entityId, entityType, reactions, "FeedPost", viewModel?.let { it::onReactionAdded } ?: { }, viewModel?.let { it::onReactionDeleted } ?: { })
        } else {
            reactionsListView.visibility = View.GONE
        }
    }

    private fun configReactButton(isVisible: Boolean) {
        reactButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The listener is attached even when the button is hidden. The chosen reaction slug goes
        // to the reactions list, which must already have been set up by setReactions to know its
        // entity.
        reactButton.setOnClickListener {
            ReactionsUtil.showReactions(itemView.context) { reactionSlug ->
                reactionsListView.onReacted(reactionSlug)
            }
        }
    }

    private fun configReplyButton(isVisible: Boolean) {
        replyButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Passes true as the second argument, which is the only difference from the plain post and
        // body taps.
        replyButton.setOnClickListener {
            viewModel?.onCollaborationActivityLogClicked(true, true)
        }
    }
}
