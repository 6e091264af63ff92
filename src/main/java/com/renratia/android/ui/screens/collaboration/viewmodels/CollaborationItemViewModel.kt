/*
 * Backs one collaboration feed row. It wraps the item model, folds the raw reactions into one
 * counted entry per reaction, and turns row taps into calls of the two callbacks its creator
 * passed in. The grouped reaction list is built once, at construction. After that, onReactionAdded
 * and onReactionDeleted keep it current by patching entries in place, not by reading the model
 * again. Comment items get view type A and every other item gets B.
 */
package com.renratia.android.ui.screens.collaboration.viewmodels

import android.text.SpannableStringBuilder
import com.renratia.android.data.models.CollaborationItemModel
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

class CollaborationItemViewModel(
    val model: CollaborationItemModel,
    var isSwipeHintEnabled: Boolean,
    private val onCollaborationEntityClicked: (
        collaborationItemType: AppConstants.CollaborationItemType?, entityId: String?, entityType: EntityType?
    ) -> Unit,
    private val onCollaborationActivityLogClicked: (
        collaborationItemType: AppConstants.CollaborationItemType?,
        entityId: String?,
        entityType: EntityType?,
        logId: String?,
        withFocus: Boolean?,
        collaborationItemId: String?
    ) -> Unit
) : BaseItemViewModel() {

    /**
     * Starts as null, and nothing in this class assigns it, so readers must handle null.
     */
    var postActivitySpan : SpannableStringBuilder? = null

    var postMentionSpan : SpannableStringBuilder? = null

    /**
     * Groups reactions by key in first-seen order, since mutableMapOf keeps insertion order. An
     * entry keeps an id only when it is the current user's reaction. Example: "like" by user A,
     * "like" by the current user with id 7, then "heart" by user B. This gives "like" with count 2
     * and id 7, and "heart" with count 1 and id null. Missing attributes or reactions give an
     * empty list.
     */
    var mappedReactions: MutableList<ReactionModel> = model.attributes?.reactions
        ?.fold(mutableMapOf<String?, ReactionModel>()) { accumulator, next ->

            val key = next.reaction

            // Reactions with a null or blank key are skipped and counted nowhere.
            if (!key.isNullOrBlank()) {

                if (accumulator.contains(next.reaction)) {

                    val accumulated = accumulator[next.reaction]

                    if (accumulated != null) {

                        accumulated.count = accumulated.count + 1

                        // Only the current user's reaction writes the id, so other users'
                        // reactions that come later never clear it.
                        if (next.companyUserId == Session.getCompanyUserId())
                            accumulated.id = next.id
                    }
                }

                else
                    accumulator[next.reaction!!] = ReactionModel(
                        id = if (next.companyUserId != Session.getCompanyUserId()) null else next.id,
                        reaction = next.reaction,
                        count = 1)
            }
            accumulator
        }
        ?.values?.toMutableList()
        ?: mutableListOf()

    /**
     * Null attributes or a null item type also fall through to view type B.
     */
    override val viewType: Int = if (
        model.attributes?.collaborationItemType == AppConstants.CollaborationItemType.COMMENT
    ) {
        ViewTypeConstants.COLLABORATION_ITEM_VIEW_A
    }
    else {
        ViewTypeConstants.COLLABORATION_ITEM_VIEW_B
    }

    fun onCollaborationEntityClicked() {

        onCollaborationEntityClicked.invoke(
            model.attributes?.collaborationItemType,
            model.attributes?.entity?.id?.toString(),
            model.attributes?.entity?.type)
    }

    fun onCollaborationActivityLogClicked(showComment : Boolean, withFocus: Boolean) {

        // Entity id and linked log id are sent as strings, or null when missing. commentId is
        // passed only when showComment is true and is null otherwise.
        onCollaborationActivityLogClicked.invoke(
            model.attributes?.collaborationItemType,
            model.attributes?.entity?.id?.toString(),
            model.attributes?.entity?.type,
            model.attributes?.linkedActivityLog?.id?.toString(), withFocus,
            if (showComment && model.attributes != null) model.attributes?.commentId else null
        )
    }

    fun onReactionAdded(reactionModel: ReactionModel) {

        // Entries are matched by reaction key, and the first entry with that key is the one
        // changed.
        val reactionModelIndex = mappedReactions.indexOfFirst { it.reaction == reactionModel.reaction }

        if (reactionModelIndex == -1)
            // A new key appends the passed object itself, so later changes to that object show up
            // in the list.
            mappedReactions.add(reactionModel)

        else {

            val reaction = mappedReactions[reactionModelIndex]
            // Id and count are overwritten, not incremented, so the caller supplies the new total.
            reaction.id = reactionModel.id
            reaction.count = reactionModel.count
        }
    }

    fun onReactionDeleted(reactionModel: ReactionModel) {

        val reactionModelIndex = mappedReactions.indexOfFirst { it.reaction == reactionModel.reaction }

        // A count of zero removes the entry. Any other count overwrites id and count, as in
        // onReactionAdded.
        if (reactionModel.count == 0) mappedReactions.removeAt(reactionModelIndex)

        else {

            val reaction = mappedReactions[reactionModelIndex]
            reaction.id = reactionModel.id
            reaction.count = reactionModel.count
        }
    }
}
