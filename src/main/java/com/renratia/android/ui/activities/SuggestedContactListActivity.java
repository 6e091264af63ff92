/*
 * Displays a paged list of suggested contacts with bottom navigation tabs. The view model fetches
 * pages and reports back through bus events, whose handlers here push results, errors and row
 * removals into the recycler adapter. reload() restarts at offset 0. The endless scroll listener
 * requests later pages at an offset equal to the rows already shown, and it is switched off once
 * the whole list is loaded. Resuming the screen clears the list before reloading, while
 * pull-to-refresh and list-change events reload with forceReload set and keep the current rows
 * until new ones arrive.
 */
package com.renratia.android.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.events.NoConnectionRetryEvent;
import com.renratia.android.events.RemoveSuggestedContactEvent;
import com.renratia.android.events.SuggestedContactEntryEvent;
import com.renratia.android.events.SuggestedContactListChangedEvent;
import com.renratia.android.events.SuggestedContactListItemDismissedEvent;
import com.renratia.android.events.SuggestedContactListLoadedEvent;
import com.renratia.android.ui.adapters.EndlessRecyclerViewScrollListener;
import com.renratia.android.ui.adapters.SuggestedContactsRecyclerAdapter;
import com.renratia.android.ui.itemdecoration.HorizontalDividerItemDecoration;
import com.renratia.android.ui.recyclerview.OnScrollListenerBuilder;
import com.renratia.android.ui.viewmodels.SuggestedContactListViewModel;
import com.renratia.android.ui.views.WrappedLinearLayoutManager;
import com.renratia.android.utils.BottomNavigationUtil;
import com.renratia.android.utils.CustomActionBarUtil;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.PWDrawableUtil;
import com.renratia.android.utils.PWKeyboardUtil;
import com.renratia.android.utils.PWViewUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

public class SuggestedContactListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.navigation_tabs_layout)
    protected TabLayout mBottomNavigationTabs;
    @BindView(R.id.swipe_container)
    protected SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.entities_list)
    protected RecyclerView mRecyclerView;

    private EndlessRecyclerViewScrollListener mScrollListener;
    private SuggestedContactListViewModel mSuggestedContactListViewModel;
    private SuggestedContactsRecyclerAdapter mSuggestedContactsRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before initializeToolbar, which reads its title.
        mSuggestedContactListViewModel = new SuggestedContactListViewModel();
        // Paired with unregister() in onDestroy().
        mSuggestedContactListViewModel.register();

        initializeToolbar();
        initializeRecyclerView();
        BottomNavigationUtil.INSTANCE.initialize(this, mBottomNavigationTabs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggested_contact_list;
    }

    @Override
    protected void onDestroy() {
        mSuggestedContactListViewModel.unregister();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the reload when isAuthenticationExpired() reports true.
        if (isAuthenticationExpired()) return;

        // Clears the rows and fetches from offset 0 each time the screen returns to the
        // foreground.
        reload(false, true);
        PWKeyboardUtil.hideKeyboard(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initializeToolbar() {
        setTitle(mSuggestedContactListViewModel.getTitle());
        CustomActionBarUtil.Builder builder = new CustomActionBarUtil.Builder();
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK);
        builder.buildToolbar(this, mToolbar);
    }

    private void initializeRecyclerView() {
        final WrappedLinearLayoutManager linearLayoutManager = new WrappedLinearLayoutManager(this);
        mSuggestedContactsRecyclerAdapter = new SuggestedContactsRecyclerAdapter();
        mScrollListener = new EndlessRecyclerViewScrollListener(
            10,
            linearLayoutManager
        ) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                // The next page starts after the rows already loaded, e.g. 20 loaded rows give
                // offset 20.
                mSuggestedContactListViewModel.getSearchParams().setOffset(totalItemsCount);
                // Posted so the adapter change runs after the current scroll callback instead of
                // during it.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mSuggestedContactsRecyclerAdapter.setFetchingData(true);
                        mSuggestedContactListViewModel.fetchData(false);
                    }
                });
            }
        };

        mRecyclerView.setAdapter(mSuggestedContactsRecyclerAdapter);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        Drawable divider_16 = PWDrawableUtil.getDrawable(this, R.drawable.horizontal_divider);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(divider_16));

        // Drops any scroll listeners already attached so only the paging listener below runs.
        mRecyclerView.clearOnScrollListeners();

        mRecyclerView.addOnScrollListener(new OnScrollListenerBuilder()
            .setOnScrolledListener(mScrollListener)
            .build());

        mSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A forced reload that keeps the existing rows visible while refreshing.
                reload(true, false);
            }
        });
        mSwipeContainer.setColorSchemeResources(PWViewUtil.refreshLoadingColorScheme);
    }

    @Subscribe
    public void onSuggestedContactListLoadedEvent(SuggestedContactListLoadedEvent event) {
        onSearchListUpdated(event.entities, event.isEntireListLoaded);
    }

    @Subscribe
    public void onSuggestedContactListChangedEvent(SuggestedContactListChangedEvent event) {
        reload(true, false);
    }

    @Subscribe
    public void onApiError(APIErrorServiceResponse errorResponse) {
        // Resets every loading indicator so a failed fetch leaves no spinner running, then adds a
        // no-connection row flagged by whether the failure was a network error.
        mSuggestedContactsRecyclerAdapter.setFetchingData(false);
        mSuggestedContactsRecyclerAdapter.setLoading(false);
        mSwipeContainer.setRefreshing(false);
        mSuggestedContactsRecyclerAdapter.addNoConnectionViewModel(errorResponse.isNetworkError());
    }

    @Subscribe
    public void onNoConnectionRetryEvent(NoConnectionRetryEvent actionEvent) {
        // Shows the loading state, then clears the list and restarts from offset 0.
        mSuggestedContactsRecyclerAdapter.setLoading(true);
        reload(false, true);
    }

    @Subscribe
    public void onSuggestedContactListItemDismissedEvent(SuggestedContactListItemDismissedEvent event) {
        // The view model decides how the dismissed row is handled.
        mSuggestedContactListViewModel.handleDismissAction(event.getSuggestedContactRowViewModel());
    }

    @Subscribe
    public void onRemoveSuggestedContactListEvent(RemoveSuggestedContactEvent event) {
        int index = event.getIndex();
        // Out-of-range indices are ignored, e.g. index 5 when only 5 rows remain.
        if (index >= 0 && index < mSuggestedContactsRecyclerAdapter.getDataSetCount()) {
            mSuggestedContactsRecyclerAdapter.removeViewModel(index);
        }
    }

    @Subscribe
    public void onSuggestedContactCreatedEvent(SuggestedContactEntryEvent event) {
        // Opens the entity creation screen built from the chosen suggestion.
        IntentRouter.buildEntityCreateActivityWithEntity(event.getContactSuggestion()).startActivity(this);
    }

    /**
     * clearListView empties the adapter first, and the offset is always reset to 0 so a reload
     * never continues from the paging position.
     */
    private void reload(boolean forceReload, boolean clearListView) {
        if (clearListView) {
            mSuggestedContactsRecyclerAdapter.clearViewModels();
        }
        mSuggestedContactsRecyclerAdapter.setLoading(true);
        mSuggestedContactListViewModel.getSearchParams().setOffset(0);
        mSuggestedContactListViewModel.fetchData(forceReload);
    }

    private void onSearchListUpdated(List<BaseEntityModel> searchResults, boolean isEntireListLoaded) {
        // A null list is ignored, leaving the loading indicators as they were.
        if (searchResults != null) {
            mSuggestedContactsRecyclerAdapter.setFetchingData(false);
            mSuggestedContactsRecyclerAdapter.setLoading(false);
            mSuggestedContactsRecyclerAdapter.setEntitiesAndRedraw(searchResults);
            mSwipeContainer.setRefreshing(false);
            // Stops further page requests once the view model reports that the full list is
            // loaded.
            mScrollListener.setLoadOnScroll(!isEntireListLoaded);
        }
    }
}
