/*
 * Turns collaboration models into row view models, keeps them in the list owned by
 * BaseRecyclerAdapter, and binds each row to its holder by view type. Loading calls either replace
 * the list or add to its top or bottom, and once the full list has loaded they add a greeting row
 * (when requested) and a closing end row. Clearing a row removes it, shows a "just cleared"
 * message when no post or greeting is left, and turns off the swipe hint on every remaining row.
 * The constructor callbacks are passed to each post row or fired by the end row's clear-all
 * action.
 */
package com.renratia.android.ui.screens.collaboration

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.CollaborationItemModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.collaboration.viewholders.CollaborationEndItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewholders.CollaborationFTUEItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewholders.CollaborationItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewholders.CollaborationMessageItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewmodels.CollaborationEndItemViewModel
import com.renratia.android.ui.screens.collaboration.viewmodels.CollaborationFTUEItemViewModel
import com.renratia.android.ui.screens.collaboration.viewmodels.CollaborationItemViewModel
import com.renratia.android.ui.screens.collaboration.viewmodels.CollaborationMessageItemViewModel
import com.renratia.android.ui.screens.common.viewholders.ErrorMessageItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.ErrorMessageItemViewModel
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * An [RecyclerView.Adapter] subclass for populating values of Collaboration objects.
 */
class CollaborationRecyclerAdapter(
        private val onCollaborationEntityClicked: (collaborationItemType: AppConstants.CollaborationItemType?, name: String?, type: EntityType?) -> Unit,
        private val onCollaborationActivityLogClicked: (collaborationItemType: AppConstants.CollaborationItemType?, name: String?, type: EntityType?, entityId: String?, isResource: Boolean?, resourceType: String?) -> Unit,
        private val onClearAllPostsButtonClicked: () -> Unit
) : BaseRecyclerAdapter() {

  /**
   * Counts only post rows, so greeting, end, message and error rows are left out.
   */
  val postsCount: Int
    get() = viewModels.count { it is CollaborationItemViewModel }


  fun isEmpty(): Boolean {
    // Only post and greeting rows count, so a list holding just the end row or a message row is
    // treated as empty.
    return !viewModels.any { it is CollaborationItemViewModel || it is CollaborationFTUEItemViewModel }
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    when (viewHolder.itemViewType) {
      // Both A and B view types bind a post row to the same holder type; a position with no view
      // model is skipped, and unknown types go to the base adapter.
      ViewTypeConstants.COLLABORATION_ITEM_VIEW_A -> {
        val viewModel = getViewModel(position)
        if (viewModel != null) {
          (viewHolder as CollaborationItemViewHolder).configureView(viewModel as CollaborationItemViewModel)
        }
      }
      ViewTypeConstants.COLLABORATION_ITEM_VIEW_B -> {
        val viewModel = getViewModel(position)
        if (viewModel != null) {
          (viewHolder as CollaborationItemViewHolder).configureView(viewModel as CollaborationItemViewModel)
        }
      }
      ViewTypeConstants.COLLABORATION_FTUE_ITEM_VIEW -> {
        val viewModel = getViewModel(position)
        if (viewModel != null) {
          (viewHolder as CollaborationFTUEItemViewHolder).configureView(viewModel as CollaborationFTUEItemViewModel)
        }
      }
      ViewTypeConstants.COLLABORATION_END_ITEM_VIEW -> {
        val viewModel = getViewModel(position)
        if (viewModel != null) {
          (viewHolder as CollaborationEndItemViewHolder).configureView(viewModel as CollaborationEndItemViewModel)
        }
      }
      ViewTypeConstants.COLLABORATION_MESSAGE_ITEM_VIEW -> {
        val viewModel = getViewModel(position)
        if (viewModel != null) {
          (viewHolder as CollaborationMessageItemViewHolder).configureView(viewModel as CollaborationMessageItemViewModel)
        }
      }
      ViewTypeConstants.ERROR_MESSAGE_ITEM_VIEW -> {
        val viewModel = getViewModel(position)
        if (viewModel != null) {
          (viewHolder as ErrorMessageItemViewHolder).configureView(viewModel as ErrorMessageItemViewModel)
        }
      }
      else -> super.onBindViewHolder(viewHolder, position)
    }
  }

  /**
   * Replaces the whole list. With no models, fullListLoaded true and showFTUE false, the result is
   * the single CLEARED message; with showFTUE true it is greeting then end row; with
   * fullListLoaded false it is only the post rows.
   */
  fun setCollaborationItems(collaboration: List<CollaborationItemModel>, showFTUE: Boolean, fullListLoaded: Boolean, isSwipeHintEnabled: Boolean) {
    val viewModels = createViewModels(collaboration, isSwipeHintEnabled)

    if (fullListLoaded) {
      if (showFTUE) {
        viewModels += CollaborationFTUEItemViewModel(isSwipeHintEnabled)
      } else if (viewModels.isEmpty()) {
        // The early return keeps the end row off an empty, fully loaded feed.
        updateViewModels(listOf(CollaborationMessageItemViewModel(CollaborationConstants.MessageType.CLEARED)), true)
        return
      }

      // The clear-all action runs the caller's callback first and then replaces every row with the
      // JUST_CLEARED message.
      viewModels += CollaborationEndItemViewModel {
        onClearAllPostsButtonClicked()
        updateViewModels(listOf(CollaborationMessageItemViewModel(CollaborationConstants.MessageType.JUST_CLEARED)), true)
      }
    }

    updateViewModels(viewModels, true)
  }

  /**
   * Adds new posts above the rows already shown and never adds a greeting or end row.
   */
  fun appendCollaborationItemsToTop(collaboration: List<CollaborationItemModel>, isSwipeHintEnabled: Boolean) {
    val viewModels = createViewModels(collaboration, isSwipeHintEnabled)
    appendToTopViewModels(viewModels)
  }

  fun appendCollaborationItemsToBottom(collaboration: List<CollaborationItemModel>, showFTUE: Boolean, fullListLoaded: Boolean, isSwipeHintEnabled: Boolean) {
    if (collaboration.isNotEmpty()) {
      val viewModels = createViewModels(collaboration, isSwipeHintEnabled)
      appendViewModels(viewModels)
    }

    // Here viewModels is the adapter's own list, because the local list exists only inside the
    // block above. Unlike setCollaborationItems, an empty result does not produce the CLEARED
    // message.
    if (fullListLoaded) {
      if (showFTUE) {
        viewModels.add(CollaborationFTUEItemViewModel(isSwipeHintEnabled))
      }

      viewModels.add(CollaborationEndItemViewModel {
        onClearAllPostsButtonClicked()
        updateViewModels(listOf(CollaborationMessageItemViewModel(CollaborationConstants.MessageType.JUST_CLEARED)), true)
      })
    }
  }

  fun clearCollaborationPost(position: Int, onPostClearedFromRecyclerView: (id: String?, collaborationItemType: AppConstants.CollaborationItemType?, postFeedEmptied: Boolean) -> Unit) {
    // The id and type are read before removal because removing the row shifts later positions; a
    // position out of range yields null and falls to the branch with both values null.
    val viewModel: BaseItemViewModel? = viewModels.getOrNull(position)
    val id: String?
    val type: AppConstants.CollaborationItemType?
    when (viewModel) {
      is CollaborationItemViewModel -> {
        id = viewModel.model.id
        type = viewModel.model.attributes?.collaborationItemType
      }
      is CollaborationFTUEItemViewModel -> {
        id = null
        // The greeting row has no id and is reported as a GREETING item.
        type = AppConstants.CollaborationItemType.GREETING
      }
      else -> {
        id = null
        type = null
      }
    }

    removeViewModel(position, true)

    // Checked after removal. For example, removing the last post while only the end row remains
    // makes this true and swaps the end row for the JUST_CLEARED message.
    val postFeedEmptied = isEmpty()
    if (postFeedEmptied) {
      updateViewModels(listOf(CollaborationMessageItemViewModel(CollaborationConstants.MessageType.JUST_CLEARED)), true)
    }

    // After any row is cleared, no remaining row shows the swipe hint.
    disableSwipeHint()

    // The caller is told last, once the list already reflects the removal.
    onPostClearedFromRecyclerView(id, type, postFeedEmptied)
  }

  private fun disableSwipeHint() {
    // Changes the flag on the existing view model objects and submits those same objects again.
    updateViewModels(viewModels.map {
      when (it) {
        is CollaborationItemViewModel -> it.isSwipeHintEnabled = false
        is CollaborationFTUEItemViewModel -> it.isSwipeHintEnabled = false
      }

      it
    }, true)
  }

  private fun createViewModels(collaboration: List<CollaborationItemModel>, isSwipeHintEnabled: Boolean): MutableList<BaseItemViewModel> {
    // Every new post row gets the same swipe-hint flag and the adapter's two click callbacks.
    return collaboration.map {
      CollaborationItemViewModel(it, isSwipeHintEnabled, onCollaborationEntityClicked, onCollaborationActivityLogClicked)
    }.toMutableList<BaseItemViewModel>()
  }

  fun onError() {
    // The error row appears only when nothing is shown; existing rows are kept otherwise.
    if (isDataSetEmpty()) {
      updateViewModels(listOf(ErrorMessageItemViewModel()), true)
    }
  }
}
