/*
 * Wraps a ReactionModel for the list and passes that same model instance to the adapter's callback
 * when the item is clicked.
 */
package com.renratia.android.ui.views.activityreactions

import com.renratia.android.data.models.ReactionModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ReactionItemViewModel(
    val reaction: ReactionModel,
    private val onReactionClicked: (ReactionModel) -> Unit
) : BaseItemViewModel() {
    override val viewType: Int = ViewTypeConstants.ACTIVITY_REACTION_ITEM_VIEW

    /**
     * A non-null id marks a reaction made by the current user.
     */
    fun isMyReaction() = reaction.id != null

    override fun onItemClicked() {
        onReactionClicked.invoke(reaction)
    }
}
