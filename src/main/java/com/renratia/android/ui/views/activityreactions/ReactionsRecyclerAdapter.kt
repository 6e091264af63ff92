/*
 * Holds a list of reaction chips, optionally followed by one action-buttons row, and edits it in
 * place as reactions are added or removed. setReactions rebuilds the whole list. addReaction and
 * deleteReaction change the ReactionModel inside a view model directly, notify a single position
 * and report the result through callbacks. The flag saved by setReactions tells addReaction
 * whether the last item is the buttons row.
 */
package com.renratia.android.ui.views.activityreactions

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants
import java.math.BigInteger

class ReactionsRecyclerAdapter(
    private val onReactionClicked: (ReactionModel) -> Unit
) : BaseRecyclerAdapter() {

    private var showActionButtons = true

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on view type. Nothing is bound when getViewModel returns null, and other
        // types fall back to the base adapter.
        when (viewHolder.itemViewType) {
            ViewTypeConstants.ACTIVITY_REACTION_ITEM_VIEW -> {
                getViewModel(position)?.let {
                    (viewHolder as ReactionItemViewHolder).configureView(it as ReactionItemViewModel)
                }
            }
            ViewTypeConstants.ACTIVITY_REACTION_BUTTONS_ITEM_VIEW -> {
                getViewModel(position)?.let {
                    (viewHolder as ReactionButtonsItemViewHolder).configureView(it as ReactionButtonsItemViewModel)
                }
            }
            else -> {
                super.onBindViewHolder(viewHolder, position)
            }
        }
    }

    fun setReactions(
        reactions: List<ReactionModel>,
        numOfComments: Int,
        showActionButtons: Boolean,
        onReactButtonClicked: () -> Unit,
        onCommentButtonClicked: () -> Unit,
    ) {
        this.showActionButtons = showActionButtons
        val viewModels: MutableList<BaseItemViewModel> = mutableListOf()
        viewModels.addAll(createViewModels(reactions))
        // The buttons row is always added last, which the insertion index in addReaction depends
        // on.
        if (showActionButtons) {
            ReactionButtonsItemViewModel(
                commentCount = numOfComments,
                onReactButtonClicked = onReactButtonClicked,
                onCommentButtonClicked = onCommentButtonClicked
            ).also(viewModels::add)
        }
        viewModels.also { updateViewModels(it, notify = true) }
    }

    fun addReaction(
        emoji: String?,
        userReactionId: BigInteger?,
        onNewReactionsAdded: (index: Int, reaction: ReactionModel) -> Unit
    ) {
        // Reactions are matched by emoji text, so an existing chip is updated instead of
        // duplicated; its id is overwritten even with null.
        var index = viewModels.indexOfFirst {
            it is ReactionItemViewModel && it.reaction.reaction == emoji
        }
        val reaction: ReactionModel
        if (index != -1) {
            val reactionItemViewModel = viewModels[index] as ReactionItemViewModel
            reactionItemViewModel.reaction.apply {
                count++
                id = userReactionId // if id is not null, indicates that the current logged in user has reacted
            }.also {
                reaction = it
            }
            notifyItemChanged(index)
        } else {
            // new reactions go before the action buttons item when it is shown
            index = if (showActionButtons) {
                // With three chips plus the buttons row, lastIndex is 3, this gives 2, and the
                // increment makes it 3, the buttons row's slot. Without buttons, three chips give
                // 2 + 1 = 3, the end of the list. An empty list gives 0.
                viewModels.lastIndex - 1
            } else {
                viewModels.lastIndex
            }
            index += 1
            val reactionModel = ReactionModel(
                id = userReactionId,
                reaction = emoji,
                count = 1
            ).also {
                reaction = it
            }
            val viewModel = ReactionItemViewModel(
                reactionModel,
                onReactionClicked = onReactionClicked
            )
            appendViewModels(listOf(viewModel), index)
        }
        // Runs on both paths, with either the updated chip's position or the insert position.
        onNewReactionsAdded.invoke(index, reaction)
    }

    fun deleteReaction(
        userReactionId: BigInteger?,
        onReactionDeleted: (reaction: ReactionModel, viewModelSize: Int) -> Unit
    ) {
        // Matches by id equality and takes the first chip whose id equals userReactionId.
        val index = viewModels.indexOfFirst {
            (it is ReactionItemViewModel && it.reaction.id == userReactionId)
        }
        if (index != -1) {
            val reactionItemViewModel = viewModels[index] as ReactionItemViewModel
            val reaction = reactionItemViewModel.reaction
            reaction.count -= 1
            reaction.id = null

            // A chip whose count drops to 0 is removed. The size reported afterwards includes the
            // buttons row if it is present.
            if (reaction.count == 0) {
                viewModels.removeAt(index)
                notifyItemRemoved(index)
            } else {
                notifyItemChanged(index)
            }
            onReactionDeleted.invoke(reaction, viewModels.size)
        }
    }

    private fun createViewModels(reactions: List<ReactionModel>): List<BaseItemViewModel> {
        return mutableListOf<ReactionItemViewModel>().apply {
            for (reaction in reactions) {
                ReactionItemViewModel(reaction, onReactionClicked).also(::add)
            }
        }
    }

    fun checkIfReactionExists(emoji: String) : Boolean {
        return viewModels.any {
            it is ReactionItemViewModel && it.reaction.reaction == emoji
        }
    }

    /**
     * Returns the id of the first chip with this emoji, so null means either there is no such chip
     * or the user has not reacted with it.
     */
    fun checkIfUserReactedWithEmoji (emoji: String) : BigInteger? {
        return (viewModels.firstOrNull {
            it is ReactionItemViewModel && it.reaction.reaction == emoji
        } as? ReactionItemViewModel)?.reaction?.id
    }
}
