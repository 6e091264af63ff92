/*
 * Wraps one FeedItemModel as a feed row: it chooses the layout from the item type, condenses raw
 * reactions into one entry per reaction value, and forwards clicks to the constructor callbacks
 * with ids read from the model. onReactionAdded and onReactionDeleted then patch mappedReactions
 * in place with counts supplied by the caller.
 */
package com.renratia.android.ui.screens.dashboard.feed.viewmodels

import android.text.SpannableStringBuilder

import com.renratia.android.R
import com.renratia.android.data.models.FeedItemModel
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType

class FeedItemViewModel(

    val model: FeedItemModel,
    isSwipeHintEnabled: Boolean,
    private val onFeedEntityClicked: (
        feedItemType: AppConstants.FeedItemType?,
        entityId: String?,
        entityType: EntityType?
    ) -> Unit,
    private val onFeedActivityLogClicked: (
        feedItemType: AppConstants.FeedItemType?,
        entityId: String?,
        entityType: EntityType?,
        pwpActivityLogId: String?,
        focusOnAddNote: Boolean,
        focusOnCommentId: String?
    ) -> Unit

) : BaseItemViewModel() {

    /**
     * COMMENT items use view_feed_item_a; every other type, including missing attributes, uses
     * view_feed_item_b.
     */
    override val viewType: Int = if (model.attributes?.feedItemType == AppConstants.FeedItemType.COMMENT)
        R.layout.view_feed_item_a else R.layout.view_feed_item_b

    // Group reactions by their value, counting each and keeping the current user's reaction id
    var mappedReactions: MutableList<ReactionModel> = run {
        // LinkedHashMap keeps first-seen order; for example like by another user, like by the
        // current user with id 7, then wow gives [like count 2 id 7, wow count 1 id null]. Null or
        // blank reaction values are skipped.
        val map = LinkedHashMap<String, ReactionModel>()
        model.attributes?.reactions?.forEach { reaction ->
            val key = reaction.reaction
            if (!key.isNullOrBlank()) {
                if (map.containsKey(key)) {
                    map[key]?.let { existing ->
                        existing.count = existing.count + 1
                        if (reaction.companyUserId == Session.companyUserId) {
                            existing.id = reaction.id
                        }
                    }
                } else {
                    map[key] = ReactionModel(
                        id = if (reaction.companyUserId == Session.companyUserId) reaction.id else null,
                        reaction = key,
                        count = 1)
                }
            }
        }
        map.values.toMutableList()
    }

    var postActivitySpan: SpannableStringBuilder? = null
    var postMentionSpan: SpannableStringBuilder? = null
    var isSwipeHintEnabled = isSwipeHintEnabled


    /**
     * The entity id is turned into a string; null attributes or entity yield null arguments rather
     * than an exception.
     */
    fun onFeedEntityClicked() = onFeedEntityClicked.invoke(
        model.attributes?.feedItemType,
        model.attributes?.entity?.id?.toString(),
        model.attributes?.entity?.type
    )

    /**
     * withFocus becomes focusOnAddNote, and the comment id is passed only when showComment is
     * true.
     */
    fun onFeedActivityLogClicked(showComment: Boolean, withFocus: Boolean) = onFeedActivityLogClicked.invoke(
        model.attributes?.feedItemType,
        model.attributes?.entity?.id?.toString(),
        model.attributes?.entity?.type,
        (model.attributes?.linkedActivityLog?.id?.toString()),
        withFocus,
        if (showComment) model.attributes?.commentId else null
    )

    fun onReactionAdded(reactionModel: ReactionModel) {
        // Counts from the caller replace the stored ones rather than being added; a reaction value
        // not yet listed is appended.
        val index = mappedReactions.indexOfFirst { it.reaction == reactionModel.reaction }
        if (index == -1) {
            mappedReactions.add(reactionModel)
        } else {
            mappedReactions[index].id = reactionModel.id
            mappedReactions[index].count = reactionModel.count
        }
    }

    fun onReactionDeleted(reactionModel: ReactionModel) {
        val index = mappedReactions.indexOfFirst { it.reaction == reactionModel.reaction }
        // A caller count of 0 removes the entry; otherwise id and count are overwritten as in
        // onReactionAdded.
        if (reactionModel.count == 0) {
            mappedReactions.removeAt(index)
        } else {
            mappedReactions[index].id = reactionModel.id
            mappedReactions[index].count = reactionModel.count
        }
    }

}
