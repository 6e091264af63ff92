package com.renratia.android.ui.screens.dashboard.feed

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.FeedItemModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.dashboard.feed.viewholders.FeedEndItemViewHolder
import com.renratia.android.ui.screens.dashboard.feed.viewholders.FeedFTUEItemViewHolder
import com.renratia.android.ui.screens.dashboard.feed.viewholders.FeedItemViewHolder
import com.renratia.android.ui.screens.dashboard.feed.viewholders.FeedMessageItemViewHolder
import com.renratia.android.ui.screens.dashboard.feed.viewmodels.FeedEndItemViewModel
import com.renratia.android.ui.screens.dashboard.feed.viewmodels.FeedFTUEItemViewModel
import com.renratia.android.ui.screens.dashboard.feed.viewmodels.FeedItemViewModel
import com.renratia.android.ui.screens.dashboard.feed.viewmodels.FeedMessageItemViewModel
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType

/**----------------------------------------------------------------------------------------------
 *                  Recycler Adapter, ViewModels, ViewHolders for a RecyclerView (Dashboard Feed)
 *                  _____________________________________________________________________________
 *
 * The FeedRecyclerAdapter is used by the Home Feed system. The Adapter functions behave similar
 * to the BaseRecyclerAdapter with slight tweaks to setting the FeedPosts - specifically handling
 * empty feed and errors related to the FeedMessage system.
 *
 * Base Feed Architecture -------------------------------------------------------------------------
 *
 * ViewHolders                  ->  Layouts                 ->  ViewModels                      ->
 * ( FeedItemViewHolder         ->  view_feed_item_a        ->  FeedItemViewModel )             ->
 * ( FeedEndItemViewHolder      ->  view_feed_end_item      ->  FeedEndItemViewModel )          ->
 * ( FeedFTUEItemViewHolder     ->  view_feed_ftue_item     ->  FeedFTUEItemViewModel )         ->
 * ( FeedMessageItemViewHolder  ->  view_feed_message_item  ->  FeedMessageItemViewModel )      ->
 *
 * Parent  - FeedRecyclerAdapter --------------------------------------> (BaseRecyclerAdapter)
 * Child   - FeedRecyclerAdapter --------------------------------------> FeedEndItemViewHolder
 * Child   - FeedRecyclerAdapter --------------------------------------> FeedFTUEItemViewHolder
 * Child   - FeedRecyclerAdapter --------------------------------------> FeedItemViewHolder
 * Child   - FeedRecyclerAdapter --------------------------------------> FeedMessageItemViewHolder
 */
class FeedRecyclerAdapter(
    private val onFeedEntityClicked: (AppConstants.FeedItemType?, String?, EntityType?) -> Unit,
    private val onFeedActivityLogClicked: (AppConstants.FeedItemType?, String?, EntityType?, String?, Boolean, String?) -> Unit,
    private val onClearAllPostsButtonClicked: () -> Unit
) : BaseRecyclerAdapter() {

    val feedPostsCount: Int get() = viewModels.filter { it is FeedItemViewModel }.count()
    /**
     * Only posts and the greeting count, so a list holding just the end banner or a message item
     * is empty.
     */
    fun isEmpty() = viewModels.none { it is FeedItemViewModel || it is FeedFTUEItemViewModel }
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // View types are layout ids; both post layouts bind through FeedItemViewHolder.
        when (viewHolder.itemViewType) {
            R.layout.view_feed_end_item -> (getViewModel(position))?.let {
                (viewHolder as FeedEndItemViewHolder).configureView(it as FeedEndItemViewModel)
            }
            R.layout.view_feed_ftue_item -> (getViewModel(position))?.let {
                (viewHolder as FeedFTUEItemViewHolder).configureView(it as FeedFTUEItemViewModel)
            }
            R.layout.view_feed_item_a -> (getViewModel(position))?.let {
                (viewHolder as FeedItemViewHolder).configureView(it as FeedItemViewModel)
            }
            R.layout.view_feed_item_b -> (getViewModel(position))?.let {
                (viewHolder as FeedItemViewHolder).configureView(it as FeedItemViewModel)
            }
            R.layout.view_feed_message_item -> (getViewModel(position))?.let {
                (viewHolder as FeedMessageItemViewHolder).configureView(it as FeedMessageItemViewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    //
    // Feed Functions
    //

    /**
     * This function will set all of the Feed Items into the Recycler View. If the full feed is loaded, empty
     * and no greeting is shown, it will set a FeedMessage view instead.
     */
    fun setFeedItems
            (
            feed: List<FeedItemModel>,
            showFTUE: Boolean,
            fullListLoaded: Boolean,
            isSwipeHintEnabled: Boolean
                ) {

        // Create the Post View Models
        val viewModels = createViewModels(feed, isSwipeHintEnabled)

        // Update the Banners
        if (fullListLoaded) {
            // The greeting takes priority, so a loaded feed with no posts still shows the greeting
            // plus the end banner instead of the CLEARED message.
            when {
                showFTUE -> {
                    viewModels.add(FeedFTUEItemViewModel(isSwipeHintEnabled))
                }
                // Returns early so the CLEARED message is shown alone, without an end banner.
                viewModels.isEmpty() -> {
                    val clearedViewModels = listOf(FeedMessageItemViewModel(FeedConstants.MessageType.CLEARED))
                    updateViewModels(clearedViewModels, true)
                    return
                }
            }
            // Clearing from the end banner notifies the listener first, then replaces the whole
            // list with the JUST_CLEARED message.
            viewModels.add(FeedEndItemViewModel {
                // End of List Clicked
                onClearAllPostsButtonClicked()
                val justClearedViewModels = listOf(FeedMessageItemViewModel(FeedConstants.MessageType.JUST_CLEARED))
                updateViewModels(justClearedViewModels, true)
            })
        }

        // Update the List Data
        updateViewModels(viewModels, true)
    }

    /**
     * This function will append feed items to the start of the Recycler View.
     */
    fun appendFeedItemsToTop
            (
            feed: List<FeedItemModel>,
            isSwipeHintEnabled: Boolean
                ) {

        // Create the Post View Models
        val viewModels = createViewModels(feed, isSwipeHintEnabled)

        // Update the List Data
        appendViewModels(viewModels, 0)
    }

    /**
     * This function will append feed items to the bottom of the Recycler View. If the full feed is loaded
     * it will also add the greeting (if requested) and the end banner.
     */
    fun appendFeedItemsToBottom
            (
            feed: List<FeedItemModel>,
            showFTUE: Boolean,
            fullListLoaded: Boolean,
            isSwipeHintEnabled: Boolean
                ) {

        // Create the Post View Models (if needed)
        if (feed.isNotEmpty()) {
            // This local list is scoped to the block; the banner steps below add to the adapter's
            // own viewModels, after any existing items.
            val viewModels = createViewModels(feed, isSwipeHintEnabled)

            // Update the List Data
            appendViewModels(viewModels)
        }

        // Update the Banners
        if (fullListLoaded) {
            // Unlike setFeedItems, an empty full load here never switches to the CLEARED message.
            val bannerViewModels = mutableListOf<BaseItemViewModel>()
            if (showFTUE) bannerViewModels.add(FeedFTUEItemViewModel(isSwipeHintEnabled))

            bannerViewModels.add(FeedEndItemViewModel {
                // End of List Clicked
                onClearAllPostsButtonClicked()
                val justClearedViewModels = listOf(FeedMessageItemViewModel(FeedConstants.MessageType.JUST_CLEARED))
                updateViewModels(justClearedViewModels, true)
            })
            appendViewModels(bannerViewModels)
        }
    }

    /**
     * This function will clear the post at the given position and then call the listener
     * "onPostClearedFromRecyclerView" with the post ID, its FeedItemType and whether the feed is now empty.
     */
    fun clearFeedPost(
        position: Int, onPostClearedFromRecyclerView: ((String?, AppConstants.FeedItemType?, Boolean) -> Unit)
    ) {

        // Keep Track of the Post ID & FeedItemType
        val viewModel = viewModels.getOrNull(position)
        // The id and type are read before removal, because the view model at this position is gone
        // afterwards.
        val postId: String?
        val postType: AppConstants.FeedItemType?
        when (viewModel) {
            is FeedItemViewModel -> {
                postId = viewModel.model.id
                // A post without attributes is reported with a null type.
                postType = viewModel.model.attributes?.feedItemType
            }
            is FeedFTUEItemViewModel -> {
                postId = null
                // The greeting has no id and is reported as GREETING.
                postType = AppConstants.FeedItemType.GREETING
            }
            else -> {
                // The end banner, a message item or an out-of-range position reports both values
                // as null.
                postId = null
                postType = null
            }
        }

        // Clear the Post
        removeViewModel(position, true)

        // Show "Cleared All Caught Up" if Empty
        val isFeedEmpty = isEmpty()
        // Removing the last post or the greeting leaves at most the end banner, which is replaced
        // by the JUST_CLEARED message.
        if (isFeedEmpty) {
            val justClearedViewModels = listOf(FeedMessageItemViewModel(FeedConstants.MessageType.JUST_CLEARED))
            updateViewModels(justClearedViewModels, true)
        }

        //
        // Update the View Models in the System
        //

        disableSwipeHint()

        // Notify any Post Clear Listeners
        onPostClearedFromRecyclerView(postId, postType, isFeedEmpty)
    }

    /**
     * This function will disable the swipe hint on all View Models and data.
     */
    fun disableSwipeHint() {
        // The same view model objects are kept and their flags changed in place; the list is then
        // passed back to updateViewModels.
        val viewModels = viewModels.map {
            when (it) {
                is FeedItemViewModel -> {
                    it.swipeHintEnabled = false
                }
                is FeedFTUEItemViewModel -> {
                    it.swipeHintEnabled = false
                }
            }
            return@map it
        }
        // Update the List Data
        updateViewModels(viewModels, true)
    }

    //
    // Helper Functions
    //
    private fun createViewModels(feed: List<FeedItemModel>, isSwipeHintEnabled: Boolean): MutableList<BaseItemViewModel> {
        // Every post gets the same swipe-hint flag and click callbacks.
        val viewModels = mutableListOf<BaseItemViewModel>()
        feed.forEach {
            viewModels.add(FeedItemViewModel(it, isSwipeHintEnabled, onFeedEntityClicked, onFeedActivityLogClicked))
        }
        return viewModels
    }

    fun onError() {
        // The ERROR message appears only when nothing is shown, so a failed load keeps the posts
        // already listed.
        if (isDataSetEmpty())
            updateViewModels(listOf(FeedMessageItemViewModel(FeedConstants.MessageType.ERROR)), true)
    }
}
