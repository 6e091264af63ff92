package com.renratia.android.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.ContactableEntityModel;
import com.renratia.android.data.sources.network.requests.params.SearchParams;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.events.NoConnectionRetryEvent;
import com.renratia.android.events.RecentContactListChangedEvent;
import com.renratia.android.events.RecentContactListLoadedEvent;
import com.renratia.android.ui.adapters.EndlessRecyclerViewScrollListener;
import com.renratia.android.ui.adapters.RecentContactsRecyclerAdapter;
import com.renratia.android.ui.recyclerview.OnScrollListenerBuilder;
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter;
import com.renratia.android.ui.viewmodels.RecentContactRowViewModel;
import com.renratia.android.ui.viewmodels.RecentContactsViewModel;
import com.renratia.android.utils.BottomNavigationUtil;
import com.renratia.android.utils.CustomActionBarUtil;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.PWKeyboardUtil;
import com.renratia.android.utils.PWViewUtil;
import com.renratia.android.utils.constants.EntityType;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Shows a list of the recent contacts of the entity type passed in the intent.
 */
public class RecentContactListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.swipe_container)
    protected SwipeRefreshLayout mSwipeContainer;

    @BindView(R.id.entities_list)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.navigation_tabs_layout)
    protected TabLayout mBottomNavigationTabs;

    private RecentContactsRecyclerAdapter mRecentContactsAdapter;
    private EndlessRecyclerViewScrollListener mScrollListener;
    private RecentContactsViewModel mRecentContactsViewModel;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "entityType" extra must be an EntityType. It sets up both the view model and the
        // adapter.
        final EntityType entityType = (EntityType) getIntent().getSerializableExtra("entityType");
        mRecentContactsViewModel = new RecentContactsViewModel(entityType);
        // The view model stays registered from here until onDestroy(), which is where it is
        // unregistered.
        mRecentContactsViewModel.register();

        initializeToolbar();
        initializeRecyclerView(entityType);
        BottomNavigationUtil.INSTANCE.initialize(this, mBottomNavigationTabs);

        // The list is cleared and the loading state shown before the first fetch, so old rows
        // never mix with the new results.
        setFullPageLoading();
        mRecentContactsViewModel.fetchData(false);
    }

    @Override
    protected void onDestroy() {
        mRecentContactsViewModel.unregister();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With expired authentication, resume stops here: it does no refetch and does not hide the
        // keyboard.
        if (isAuthenticationExpired()) return;

        // Each resume clears the list and reloads it from the first page, unless a load is already
        // running. This keeps a second request from starting on top of one that is already in
        // progress.
        if (!mRecentContactsViewModel.isLoading()) {
            setFullPageLoading();
            mRecentContactsViewModel.getSearchParams().setOffset(0);
            mRecentContactsViewModel.fetchData(false);
        }
        PWKeyboardUtil.hideKeyboard(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the correct title and initializes the back button.
     */
    private void initializeToolbar() {
        setTitle(mRecentContactsViewModel.getTitle());

        final CustomActionBarUtil.Builder builder = new CustomActionBarUtil.Builder();
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK);
        builder.buildToolbar(this, mToolbar);
    }

    /**
     * Initialize the recyclerview and the adapter displaying the data.
     *
     * @param entityType entity type of the listed contacts
     */
    private void initializeRecyclerView(final EntityType entityType) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecentContactsAdapter = new RecentContactsRecyclerAdapter(entityType);
        mRecentContactsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(final View v, int position) {
                final RecentContactRowViewModel viewModel = (RecentContactRowViewModel) mRecentContactsAdapter.getViewModel(position);
                final ContactableEntityModel entity = viewModel.getEntity();
                if (entity != null) {
                    IntentRouter.buildEntityDetailActivity(entity)
                            .startActivity(RecentContactListActivity.this);
                }
            }
        });
        // Long clicks on rows do nothing on this screen.
        mRecentContactsAdapter.setOnItemLongClickListener(null);

        mScrollListener = new EndlessRecyclerViewScrollListener(10, layoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                // The offset is advanced before fetching, so fetchData(false) asks for the next
                // page instead of the same one.
                mRecentContactsViewModel.updateLoadMoreOffset();
                // The adapter change and the fetch are posted to run later, because RecyclerView
                // does not allow adapter updates from inside a scroll callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecentContactsAdapter.setFetchingData(true);
                        mRecentContactsViewModel.fetchData(false);
                    }
                });
            }
        };

        mRecyclerView.setAdapter(mRecentContactsAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // Any earlier scroll listeners are removed, so only this endless-scroll listener triggers
        // page loads.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(
                new OnScrollListenerBuilder()
                        .setOnScrolledListener(mScrollListener)
                        .build()
        );

        mSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecentContactsAdapter.setLoading(true);
                // The offset is reset to 0 so that a pull-to-refresh reloads from the first page,
                // not from the last loaded one.
                mRecentContactsViewModel.getSearchParams().setOffset(0);
                mRecentContactsViewModel.fetchData(true);
            }
        });
        mSwipeContainer.setColorSchemeResources(PWViewUtil.refreshLoadingColorScheme);
    }

    /**
     * Receives an all arguments search list loaded event which are used to update the relevant search
     * list by calling adapter functions.
     *
     * @param event all arguments contained in an object for easy posting
     */
    @Subscribe
    public void onRecentContactListLoadedEvent(final RecentContactListLoadedEvent event) {
        // The searchParams passed on here are not used by onSearchListUpdated.
        onSearchListUpdated(event.searchParams, event.entities, event.isEntireListLoaded);
    }

    /**
     * Called when the recent contact list has changed.
     * We need to make sure that we're refreshing the list.
     *
     * @param event Event to signify that the recent contact list has changed.
     */
    @Subscribe
    public void onRecentContactListChangedEvent(final RecentContactListChangedEvent event) {
        // Launch the initial page loading animation
        setFullPageLoading();
        // Load the data from beginning of each model list
        mRecentContactsViewModel.getSearchParams().setOffset(0);
        mRecentContactsViewModel.fetchData(false);
    }

    /**
     * Receives an API error, stops the loading indicators and adds a no connection row to the
     * adapter.
     *
     * @param errorServiceResponse the API error
     */
    @Subscribe
    public void onApiError(final APIErrorServiceResponse errorServiceResponse) {
        // All three loading indicators are stopped before the no-connection row is added, so no
        // spinner stays visible next to it.
        mRecentContactsAdapter.setFetchingData(false);
        mRecentContactsAdapter.setLoading(false);
        mSwipeContainer.setRefreshing(false);
        mRecentContactsAdapter.addNoConnectionViewModel(errorServiceResponse.isNetworkError());
    }

    /**
     * Called when the user hits the retry button, so we load the data again.
     *
     * @param event Event to signify that the user hit the no connection retry button.
     */
    @Subscribe
    public void onNoConnectionRetryEvent(final NoConnectionRetryEvent event) {
        // Launch the initial page loading animation
        setFullPageLoading();
        // Load the data from beginning of each model list
        mRecentContactsViewModel.getSearchParams().setOffset(0);
        mRecentContactsViewModel.fetchData(false);
    }

    /**
     * Shows the full page loading state and clears all the view models from the list.
     */
    private void setFullPageLoading() {
        // Clearing the view models also removes any no-connection row, so a retry starts from an
        // empty list.
        mRecentContactsAdapter.setLoading(true);
        mRecentContactsAdapter.clearViewModels();
    }

    /**
     * Adds data to the appropriate list in the UI and stops any loading animations.
     *
     * @param searchParams the parameters for the search that was completed
     * @param entities the entities from the search data
     * @param endOfList the indicator of if we are at the end of the list so we no longer need to load
     *                  more data
     */
    private void onSearchListUpdated(final SearchParams searchParams, final List<BaseEntityModel> entities, final boolean endOfList) {
        // A null list leaves the loading indicators, the refresh spinner and the scroll paging
        // unchanged.
        if (entities != null) {
            mRecentContactsAdapter.setFetchingData(false);
            mRecentContactsAdapter.setLoading(false);
            mRecentContactsAdapter.setRecentContacts(entities);
            mSwipeContainer.setRefreshing(false);
            // Once the end of the list is reached, scrolling stops requesting more pages. A later
            // load that is not at the end turns it back on.
            mScrollListener.setLoadOnScroll(!endOfList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent_contact_list;
    }
}
