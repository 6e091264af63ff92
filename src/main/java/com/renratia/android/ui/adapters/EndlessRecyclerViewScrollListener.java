package com.renratia.android.ui.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratia.android.PWApp;
import com.renratia.android.ui.recyclerview.interfaces.IOnScrolledListener;
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter;
import com.renratia.android.ui.screens.deals.adapters.DealGridItemAdapter;
import com.renratia.android.ui.views.interfaces.IinfiniteScrollListener;

/**
 * This calls onLoadMore with the current total when the scroll nears the end within
 * visibleThreshold. It only does so if loading on scroll is allowed, the device is online, and the
 * adapter is not already loading.
 */
public abstract class EndlessRecyclerViewScrollListener implements IOnScrolledListener, IinfiniteScrollListener {

    public static final int DEFAULT_VISIBLE_THRESHOLD_LARGE = 10;
    public static final int DEFAULT_VISIBLE_THRESHOLD_MEDIUM = 5;
    public static final int DEFAULT_VISIBLE_THRESHOLD_SMALL = 1;

    private int visibleThreshold = DEFAULT_VISIBLE_THRESHOLD_LARGE;

    // Whether scrolling may trigger loading more items
    private boolean loadOnScroll = true;
    private LinearLayoutManager layoutManager;

    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;

    /**
     * @param visibleThreshold How many items to wait before actually fetching the next page. The higher the number the quicker the user is to get the next page
     * @param layoutManager Will drive the look ahead functionality on the manager
     */
    public EndlessRecyclerViewScrollListener(int visibleThreshold, LinearLayoutManager layoutManager) {
        this.visibleThreshold = visibleThreshold;
        this.layoutManager = layoutManager;
    }

    // reset all paging logic. useful if the adapter is being reloaded, or you want to simulate a page 1 load.
    public void reset() {
        // Clearing the high-water mark lets the next growth be treated as a fresh first page.
        previousTotalItemCount = 0;
        loadOnScroll = true;
    }

    public void setLoadOnScroll(boolean loadOnScroll) {
        this.loadOnScroll = loadOnScroll;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // If there's no change in the recycler view, don't do anything
        if (dx == 0 && dy == 0) {
            return;
        }

        // If we can even load more, and there is connection, attempt to load more
        if (loadOnScroll && PWApp.get().getConnectivityUtil().isDeviceOnline()) {

            // This counts laid-out child views, not the data set.
            int visibleItemCount = recyclerView.getChildCount();
            // The layout manager must be the one attached to this RecyclerView. It returns -1 when
            // nothing is visible.
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            boolean adapterIsLoading = false;
            int totalItemCount = 0;

            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            // The logic in here is that we can only paginate if the adapter isn't in a fetching state
            // We find the total item count based on what kind of adapter we have
            if (adapter instanceof BaseRecyclerAdapter) {
                BaseRecyclerAdapter pwAdapter = ((BaseRecyclerAdapter) recyclerView.getAdapter());
                adapterIsLoading = pwAdapter.isLoading() || pwAdapter.isFetchingData();
                totalItemCount = pwAdapter.getDataSetCount();
            }
            else if (adapter instanceof DealGridItemAdapter) {
                DealGridItemAdapter dealGridItemAdapter = ((DealGridItemAdapter) recyclerView.getAdapter());
                adapterIsLoading = dealGridItemAdapter.isLoading() || dealGridItemAdapter.isFetchingData();
                totalItemCount = dealGridItemAdapter.getItemCount();
            }

            /*
                These are cases where we set the previous count to the current total.
                This only happens in this crappy case:
                -First page load
                -Page to second page (previous count would be set to total, because there is no visible item coverage when previous total is 0)
                -Revert back to page one (previous count would need to be reset to the same count as when we paged as the most we've seen the count get to start off with)
             */
            if (totalItemCount < previousTotalItemCount) {
                // A shrinking data set lowers the high-water mark, so growth back to the old size
                // is recorded again.
                previousTotalItemCount = totalItemCount;
            }
            if (!adapterIsLoading && totalItemCount > previousTotalItemCount) {
                previousTotalItemCount = totalItemCount;
            }

            // If the adapter isn't loading, and my total item count - child count(items on screen) is less than the first visible item position + threshold, add more
            if (!adapterIsLoading && (totalItemCount - visibleItemCount) < (firstVisibleItem + this.visibleThreshold)) {
                // For example, with a total of 50, 8 visible, the first visible at 35 and a
                // threshold of 10, 42 < 45 triggers a load. Repeat calls for the same page are
                // held back only by the adapter reporting that it is loading.
                onLoadMore(totalItemCount);
            }
        }
    }
}
