/*
 * Binds one feed entry to a recycled row: author, a linked activity sentence, an emoji or
 * mention-parsed body, a date, reply and react buttons, and a reactions strip. configureView
 * stores the view model first, then calls the config helpers, which read it both at bind time and
 * later from click handlers. The activity sentence and the mention body are built once and cached
 * on the view model, so rebinding the same item reuses its spans. Reaction items show only the
 * emoji and hide the body, the buttons and the reactions strip; the other feed item types do the
 * reverse.
 */
package com.renratia.android.ui.screens.dashboard.feed.viewholders

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.data.models.FeedItemModel
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.dashboard.feed.viewmodels.FeedItemViewModel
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

/**
 * Row view holder that also exposes background and foreground views through ISwipedViewHolder, so
 * a swipe can move the foreground over the background.
 */
class FeedItemViewHolder(
    itemView: View
) : BaseItemViewHolder<FeedItemViewModel>(itemView), ISwipedViewHolder {

    // region Properties

    private var viewModel: FeedItemViewModel? = null

    // region Views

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
     * Internal rather than private, and configured by setReactions; the react button's picker
     * result is forwarded to it.
     */
    internal var reactionsListView: ReactionsListView = itemView.findViewById(R.id.reactions_list)

    /**
     * Always inflated as an ImageView, since configureView casts it to set the swipe hint icon.
     */
    override var backgroundView: View = itemView.findViewById(R.id.background)
    override var foregroundView: View = itemView.findViewById(R.id.foreground)

    // endregion

    // endregion

    // region Configuration

    override fun configureView(viewModel: FeedItemViewModel) {
        // The view model is kept because the click listeners built below read it when they fire,
        // not at bind time. The cached spans act on the view model they were built for.
        this.viewModel = viewModel
        val feedItemModel = viewModel.model
        // A reaction item stores its emoji in the text attribute, so the flag chooses between
        // emoji mode and body mode for most of the steps below.
        val isReaction = feedItemModel.attributes?.feedItemType == AppConstants.FeedItemType.REACTION

        configAuthor(feedItemModel.attributes?.author)
        configActivity(feedItemModel.attributes)
        configEmoji(feedItemModel.attributes?.text, isReaction)
        configBody(feedItemModel.attributes?.text.orEmpty(), !isReaction)
        configDate(feedItemModel.attributes?.updatedAt)
        configReplyButton(!isReaction)
        configReactButton(!isReaction)
        setReactions(!isReaction, feedItemModel.attributes, viewModel.mappedReactions)

        postContainer.setOnClickListener {
            viewModel.onFeedActivityLogClicked(isReply = true, shouldOpenCompose = false)
        }

        // Whether the swipe hint is enabled only changes which drawable sits behind the
        // foreground.
        if (viewModel.isSwipeHintEnabled) {
            (backgroundView as ImageView).setImageResource(R.drawable.ic_flower)
        } else {
            (backgroundView as ImageView).setImageResource(R.drawable.ic_dog)
        }

    }

    private fun configAuthor(author: FeedItemModel.FeedItemAuthor?) {
        authorNameTV.text = author?.name

        // The avatar provider gets the name as well as the image, so a null image still has
        // something to show.
        val avatarProvider = AvatarProvider(author?.profileImage, author?.name)
        authorProfileIV.show(avatarProvider)
    }

    private fun configActivity(feedItemAttributes: FeedItemModel.FeedItemAttributes?) {
        // Cached on the view model, so a recycled row showing the same item skips rebuilding the
        // text and its spans.
        if (viewModel?.postActivitySpan == null) {
            viewModel?.postActivitySpan = buildPostActivitySpannable(feedItemAttributes)
        }

        viewModel?.postActivitySpan?.let {
            postActivityTV.text = it
            postActivityTV.visibility = View.VISIBLE
            postActivityTV.isClickable = false
            // LinkMovementMethod makes the hyperlink spans respond to taps; clearing the listener
            // drops any whole-view handler left by an earlier binding of this recycled view.
            postActivityTV.movementMethod = LinkMovementMethod.getInstance()
            postActivityTV.setOnClickListener(null)

        } ?: run {
            postActivityTV.visibility = View.GONE
        }
    }

    /**
     * Builds the text in three steps: a phrase for the linked activity, an article or "your"
     * chosen from that phrase, then the full sentence for the feed item type. It returns null when
     * the sentence is blank, which happens for any feed item type without its own sentence, and
     * configActivity then hides the view.
     */
    private fun buildPostActivitySpannable(attributes: FeedItemModel.FeedItemAttributes?): SpannableStringBuilder? {
        val activity = buildActivity(attributes)
        val identifier = buildIdentifier(attributes, activity)
        val activityText = buildActivityText(attributes, identifier, activity)

        if (activityText.isNullOrBlank()) return null

        val builder = SpannableStringBuilder().append(activityText)

        when (attributes?.activityType) {
            // Only reaction-on-comment sentences include the lowercased your-comment phrase, so
            // only they get that link.
            ActivityLogType.REACTION_ON_COMMENT -> {
                createYourCommentSpan(builder, activityText)
            }
        }

        createEntityNameSpan(builder, attributes, activityText)
        createActivitySpan(builder, attributes, activityText, identifier, activity)

        return builder
    }

    /**
     * A note gives a note phrase. A user-entered activity uses its custom type name, or falls back
     * to the generic lowercased word when that name is null. Any other type gives the email phrase
     * only when a linked correspondence id exists, and otherwise the generic word.
     */
    private fun buildActivity(attributes: FeedItemModel.FeedItemAttributes?): String? {
        val activityType = attributes?.linkedActivityLog?.activityType
        val context = itemView.context

        val commonActivitySpannable = context?.getString(R.string.common_activity)?.lowercase()

        return when (activityType) {
            ActivityLogType.NOTE_ADDED -> {
                context?.let {
                    val commonNoteSpannable = itemView.context.getString(R.string.activity_log_type_note).lowercase()
                    it.getString(R.string.home_feed_post_activity, commonNoteSpannable)
                }
            }
            ActivityLogType.USER_ENTERED -> {
                val customActivityName = attributes?.linkedActivityLog?.customActivityType?.name
                    ?: return commonActivitySpannable
                context?.getString(R.string.home_feed_post_activity, customActivityName.lowercase())
            }
            else -> {
                attributes?.linkedActivityLog?.linkedCorrespondenceId ?: return commonActivitySpannable
                context?.let {
                    val commonEmailSpannable = itemView.context.getString(R.string.activity_log_type_email).lowercase()
                    it.getString(R.string.home_feed_post_activity, commonEmailSpannable)
                }
            }
        }
    }

    private fun buildIdentifier(attributes: FeedItemModel.FeedItemAttributes?, activity: String?): String? {
        // Activity logs owned by the signed-in company user get "your". Others get an article
        // picked by the first letter of the activity phrase. The ^ anchor tests only the first
        // character and the class holds lowercase vowels only, so an activity starting with "e"
        // gets common_an and one starting with "n" gets common_a.
        return when (attributes?.linkedActivityLog?.companyUserId) {
            Session.companyUserId -> itemView.context?.getString(R.string.common_your)
            else -> if (activity?.contains("^[aieou]".toRegex()) == true) {
                itemView.context?.getString(R.string.common_an)
            } else {
                itemView.context?.getString(R.string.common_a)
            }
        }
    }

    private fun buildActivityText(attributes: FeedItemModel.FeedItemAttributes?, identifier: String?, activity: String?): String? {
        val context = itemView.context
        val homeFeedYourComment = context?.getString(R.string.home_feed_your_comment)?.lowercase()

        val entityName = attributes?.entity?.name

        // Reactions on comments put the your-comment phrase first in the format arguments. Unknown
        // feed item types yield an empty string, which buildPostActivitySpannable turns into no
        // text at all.
        return when (attributes?.feedItemType) {
            AppConstants.FeedItemType.REACTION -> {
                when (attributes.activityType) {
                    ActivityLogType.REACTION_ON_COMMENT -> {
                        context?.getString(R.string.home_feed_post_reaction_on_comment, homeFeedYourComment, identifier, activity, entityName)
                    }
                    else -> {
                        context?.getString(R.string.home_feed_post_reaction, identifier, activity, entityName)
                    }
                }
            }
            AppConstants.FeedItemType.MENTION -> context?.getString(R.string.home_feed_post_mention, identifier, activity, entityName)
            AppConstants.FeedItemType.COMMENT -> context?.getString(R.string.home_feed_post_comment, identifier, activity, entityName)
            else -> ""
        }
    }

    private fun createYourCommentSpan(stringBuilder: SpannableStringBuilder, activityText: String) {
        val context = itemView.context
        val homeFeedYourComment = context?.getString(R.string.home_feed_your_comment)?.lowercase()

        // The search uses the same lowercased string that buildActivityText formatted into the
        // sentence, so a match is expected; indexOf links only the first occurrence.
        val startIndex = homeFeedYourComment?.let { activityText.indexOf(it) } ?: -1

        var endIndex = -1

        // The current view model is copied into a local so the span keeps the view model it was
        // built for, even after the field moves on to another item.
        val spanViewModel = viewModel
        val yourCommentSpan = if (startIndex != -1) {
            endIndex = startIndex + (homeFeedYourComment?.length ?: 0)
            object : ViewUtil.HyperlinkSpan() {
                override fun onClick(tv: View) {
                    spanViewModel?.onFeedActivityLogClicked(isReply = true, shouldOpenCompose = false)
                }
            }.apply {
                setTextColor(ContextCompat.getColor(itemView.context, R.color.royal_blue))
            }
        } else null

        // A span is set only when the phrase was found, so a missing phrase leaves the text
        // without that link.
        if (yourCommentSpan != null && startIndex != -1 && endIndex != -1) {
            stringBuilder.setSpan(yourCommentSpan, startIndex, endIndex, 0)
        }
    }

    private fun createEntityNameSpan(stringBuilder: SpannableStringBuilder, attributes: FeedItemModel.FeedItemAttributes?, activityText: String) {
        val entityName = attributes?.entity?.name

        // The entity name may appear more than once in the sentence, and indexOf links only the
        // first occurrence.
        val startIndex = entityName?.let { activityText.indexOf(it) } ?: -1

        var endIndex = -1

        val spanViewModel = viewModel
        val entitySpan = if (entityName != null && startIndex != -1) {
            endIndex = startIndex + entityName.length
            object : ViewUtil.HyperlinkSpan() {
                override fun onClick(tv: View) {
                    spanViewModel?.onFeedEntityClicked()
                }
            }.apply {
                setTextColor(ContextCompat.getColor(itemView.context, R.color.royal_blue))
            }
        } else null

        if (entitySpan != null && startIndex != -1 && endIndex != -1) {
            stringBuilder.setSpan(entitySpan, startIndex, endIndex, 0)
        }
    }

    /**
     * Links the activity part of the sentence to the activity log; in the signed-in user's case
     * the link also covers the identifier.
     */
    private fun createActivitySpan(
        stringBuilder: SpannableStringBuilder,
        attributes: FeedItemModel.FeedItemAttributes?,
        activityText: String,
        identifier: String?,
        activity: String?
    ) {
        var startIndex = -1
        var endIndex = -1

        when (attributes?.linkedActivityLog?.companyUserId) {
            Session.companyUserId -> {
                // For the signed-in user the span covers "your", one separator character and the
                // activity phrase. For example, "your" starting at index 10 with a 6-character
                // activity gives the range 10 to 10 + 4 + 6 + 1 = 21. lastIndexOf passes over
                // earlier matches of the same word in the sentence.
                startIndex = identifier?.let { activityText.lastIndexOf(it) } ?: -1
                endIndex = startIndex + (identifier?.length ?: 0) + (activity?.length ?: 0) + 1
            }
            else -> {
                // For other users only the activity phrase is linked: a 6-character phrase found
                // at 12 gives the range 12 to 18.
                startIndex = activity?.let { activityText.indexOf(it) } ?: -1
                endIndex = startIndex + (activity?.length ?: 0)
            }
        }

        val spanViewModel = viewModel
        // When no match was found, startIndex is -1 and no span is made.
        val activitySpan = if (startIndex != -1) {
            object : ViewUtil.HyperlinkSpan() {
                override fun onClick(tv: View) {
                    spanViewModel?.onFeedActivityLogClicked(isReply = false, shouldOpenCompose = false)
                }
            }.apply {
                setTextColor(ContextCompat.getColor(itemView.context, R.color.royal_blue))
            }
        } else null

        if (activitySpan != null && startIndex != -1 && endIndex != -1) {
            stringBuilder.setSpan(activitySpan, startIndex, endIndex, 0)
        }
    }

    private fun configEmoji(emoji: String?, isVisible: Boolean) {
        emojiTV.text = emoji
        // The emoji view is shown only for reactions whose text is not blank.
        emojiTV.visibility = if (isVisible && emoji?.isNotBlank() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun configBody(bodyText: String, isVisible: Boolean) {
        if (isVisible && bodyText.isNotBlank()) {
            // Mention parsing runs once per view model, and its result is cached like the activity
            // span.
            if (viewModel?.postMentionSpan == null) {
                viewModel?.postMentionSpan = MentionUtils.parseMentions2(itemView.context, bodyText)
            }

            viewModel?.postMentionSpan?.let {
                postBodyTV.text = it
                postBodyTV.visibility = View.VISIBLE
                // The body is clickable, so a tap outside a mention link opens the activity as a
                // reply without the composer.
                postBodyTV.isClickable = true
                postBodyTV.movementMethod = LinkMovementMethod.getInstance()
                postBodyTV.setOnClickListener {
                    viewModel?.onFeedActivityLogClicked(isReply = true, shouldOpenCompose = false)
                }
            } ?: run {
                postBodyTV.visibility = View.GONE
            }

        } else {
            postBodyTV.visibility = View.GONE
        }
    }

    private fun configDate(updatedDate: String?) {
        // The updated time is parsed as ISO 8601 and shown in the full date-and-time display
        // format.
        val date = DateUtil.iso8601DateFormat.parse(updatedDate)
        postDateTV.text = DateUtil.displayFullDateAndTimeFormat.format(date)
    }

    private fun setReactions(isVisible: Boolean, attributes: FeedItemModel.FeedItemAttributes?, reactions: List<ReactionModel>) {
        if (isVisible) {
            reactionsListView.visibility = View.VISIBLE

            val entityId: BigInteger?
            val entityType: EntityType

            // Mentions react on the linked activity log, and comments react on the comment whose
            // string id is converted to a BigInteger. Any other type returns without calling
            // setup.
            when (attributes?.feedItemType) {
                AppConstants.FeedItemType.MENTION -> {
                    entityId = attributes.linkedActivityLog?.id
                    entityType = EntityType.ACTIVITY_LOG
                }
                AppConstants.FeedItemType.COMMENT -> {
                    entityId = StringUtil.getBigInteger(attributes.commentId)
                    entityType = EntityType.COMMENT
                }
                else -> return
            }

            // Bound references to the view model's add and delete handlers are passed, with no-op
            // lambdas used when there is no view model.
            reactionsListView.setup(entityId, entityType, reactions, "FeedPost",
                viewModel?.let { it::onReactionAdded } ?: {},
                viewModel?.let { it::onReactionDeleted } ?: {}
            )

        } else {
            reactionsListView.visibility = View.GONE
        }
    }

    private fun configReactButton(isVisible: Boolean) {
        reactButton.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The chosen reaction goes to the reactions list, which was set up for this entity in
        // setReactions.
        reactButton.setOnClickListener {
            ReactionsUtil.showReactions(itemView.context) {
                reactionsListView.onReacted(it)
            }
        }
    }

    private fun configReplyButton(isVisible: Boolean) {
        replyButton.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Unlike the body and container clicks, the reply button asks the view model to open the
        // composer.
        replyButton.setOnClickListener {
            viewModel?.onFeedActivityLogClicked(isReply = true, shouldOpenCompose = true)
        }
    }

    // endregion
}
