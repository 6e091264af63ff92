/*
 * A scroll listener that reports the completely visible item range on each real scroll and asks
 * for the next page when the user nears the end. Subclasses implement onLoadMore and may override
 * onScrollTo. loadOnScroll switches the check off, and reset turns it back on.
 */
package com.renratia.android.ui.views.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.pipelines.adapters.PipelineGridItemAdapter
import com.renratia.android.ui.views.interfaces.IInfiniteScrollListener
import com.renratia.android.ui.views.recyclerview.interfaces.IOnScrolledListener
import com.renratia.android.utils.ConnectivityUtil

abstract class EndlessRecyclerViewScrollListener(
    private val layoutManager: LinearLayoutManager?,
    private val visibleThreshold: Int = DEFAULT_VISIBLE_THRESHOLD_LARGE
) : IOnScrolledListener, IInfiniteScrollListener {

    private var previousTotalItemCount = 0
    var loadOnScroll = true

    fun reset() {
        loadOnScroll = true
        previousTotalItemCount = 0
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // Skips callbacks with no movement, such as those RecyclerView sends after a layout pass.
        if (dx == 0 && dy == 0) {
            return
        }
        // When loading is paused or the device is offline, neither onScrollTo nor onLoadMore runs.
        if (!loadOnScroll || !ConnectivityUtil.isDeviceOnline()) {
            return // ignore scrolling action
        }

        // Determine if we are near the end of the list, calling onLoadMore() if so
        val visibleItemCount = recyclerView.childCount
        // Without a layout manager, both positions fall back to 0.
        val firstVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        val lastVisibleItem = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0

        onScrollTo(firstVisibleItem, lastVisibleItem)

        var loading = false
        val totalItemCount: Int
        val adapter = recyclerView.adapter
        // Only these two adapter types report a loading state and an item count; any other adapter
        // is treated as holding no items.
        if (adapter is BaseRecyclerAdapter) {
            loading = adapter.isLoading || adapter.isFetchingData()
            totalItemCount = adapter.getDataSetCount()
        } else if (adapter is PipelineGridItemAdapter) {
            loading = adapter.isLoading || adapter.isFetchingData
            totalItemCount = adapter.itemCount
        } else {
            totalItemCount = 0
        }
        if (totalItemCount < previousTotalItemCount) {
            previousTotalItemCount = totalItemCount
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            previousTotalItemCount = totalItemCount
        }

        // Triggers when fewer than visibleThreshold items lie beyond the first visible one.
        // Example: with 50 items, 8 on screen and a threshold of 10, a first visible item of 35
        // gives 42 < 45 and loads, while 30 gives 42 < 40 and does not.
        if (!loading &&
            totalItemCount - visibleItemCount < firstVisibleItem + visibleThreshold
        ) {
            onLoadMore(totalItemCount)
        }
    }

    override fun onScrollTo(
        firstVisibleItem: Int,
        lastVisibleItem: Int
    ) {
        // Can be optionally implemented by sub classes
    }

    companion object {
        /**
         * Candidate values for visibleThreshold; the constructor defaults to the large one.
         */
        const val DEFAULT_VISIBLE_THRESHOLD_SMALL = 1
        const val DEFAULT_VISIBLE_THRESHOLD_MEDIUM = 5
        const val DEFAULT_VISIBLE_THRESHOLD_LARGE = 10
    }
}
