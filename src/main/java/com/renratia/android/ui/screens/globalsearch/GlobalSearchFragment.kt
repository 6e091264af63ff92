/*
 * Runs the global search screen: while the query is blank it lists recently accessed entities, and
 * once text is entered it swaps in a paged result list with entity filter tabs above it. Typed or
 * spoken text flows through onQueryTextChange into performSearch, which asks the activity-scoped
 * view model for a page. The searchResults and recentSearchResults LiveData feed the two adapters.
 * The fields offset, searchQuery and searchFilterEntityType carry state between the request and
 * the result handler. The initializers in onViewCreated use the views assigned in bind.
 */
package com.renratia.android.ui.screens.globalsearch

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.events.TaskCompletedStateChangedEvent
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.globalsearch.adapters.GlobalSearchRecyclerAdapter
import com.renratia.android.ui.screens.globalsearch.adapters.RecentSearchResultsRecyclerAdapter
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.LocaleUtils
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackGlobalSearchFilterChange
import com.renratia.android.utils.analytics.trackGlobalSearchRecentlyViewedItemClick
import com.renratia.android.utils.analytics.trackGlobalSearchResultClick
import com.renratia.android.utils.analytics.trackTaskStatusUpdate
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.extensions.isRunning
import com.squareup.otto.Subscribe
import javax.inject.Inject

class GlobalSearchFragment : BaseFragment<GlobalSearchControllerViewModel>(), SearchView.OnQueryTextListener {

    companion object {
        fun newInstance(): GlobalSearchFragment {
            return GlobalSearchFragment()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. A
     * RESULT_OK reply puts the first recognizer result into the search view with submit set to
     * true; cancelled or empty replies change nothing.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (!results.isNullOrEmpty()) {
                    searchView.setQuery(results[0], true)
                }
            }
        }

    /**
     * RECENTLY_ACCESSED shows the recent-entities adapter with the tabs hidden; SEARCH_RESULTS
     * shows the search adapter with the tabs visible.
     */
    private enum class SearchState {
        RECENTLY_ACCESSED, SEARCH_RESULTS
    }

    @Inject
    lateinit var searchRepository: SearchRepository

    private lateinit var recyclerAdapter: GlobalSearchRecyclerAdapter
    private lateinit var recentSearchRecyclerAdapter: RecentSearchResultsRecyclerAdapter

    private lateinit var toolbar: Toolbar
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var tabLayout: TabLayout
    private lateinit var searchResultsRV: RecyclerView

    /**
     * Starts as null so the equality guard in updateSearchState never skips the first call from
     * onViewCreated.
     */
    private var currentSearchState: SearchState? = null

    /**
     * Offset of the page most recently requested; 0 means a fresh search whose results replace the
     * list, and anything larger means results are appended.
     */
    private var offset = 0
    private var searchQuery = ""
    private var searchFilterEntityType: EntityType? = null

    /**
     * Scoped to the activity, so every fragment of that activity asking for this class gets the
     * same instance. The lazy block keeps its first result, null included, so the first read must
     * happen while the fragment is attached.
     */
    override val viewModel: GlobalSearchControllerViewModel? by lazy {
        activity?.run {
            ViewModelProvider(this, GlobalSearchControllerViewModel.Factory(searchRepository))
                .get(GlobalSearchControllerViewModel::class.java)
        }
    }

    override val layoutId: Int = R.layout.fragment_global_search

    /**
     * Order matters: initRecyclerView must run before updateSearchState, which assigns the
     * lateinit recent adapter to the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar(view)
        initSearchView()
        initRecyclerView()
        updateSearchState(SearchState.RECENTLY_ACCESSED)
        viewModel?.getRecentSearchResults()
        analyticsTracker.trackView("global_search")
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        searchView = view.findViewById(R.id.custom_action_bar_search_view)
        tabLayout = view.findViewById(R.id.tl_search_filters)
        searchResultsRV = view.findViewById(R.id.rv_search_results)
    }

    private fun initializeToolbar(rootView: View) {
        val customActionBar = CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        (activity as AppCompatActivity).run {
            customActionBar.buildToolbar(this, rootView.findViewById(R.id.toolbar))
        }
    }

    private fun initSearchView() {
        searchView.removeStartPadding()
        searchView.setLeftIconVisible(false)
        searchView.setProgressBarEnabled(true)
        searchView.setBottomDividerVisibility(false)
        // Re-applies whatever text the view already holds, without submitting it.
        searchView.setQuery(searchView.getSearchQuery(), false)
        searchView.setOnQueryTextListener(this)
        // Runs when the voice icon is tapped and builds a free-form speech request in the app's
        // locale; the reply arrives in startForResult.
        searchView.setVoiceSearchEnabled(true) {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, LocaleUtils.getLocale(searchView.context))
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.global_search_voice_hint))
            startForResult.launch(intent)
        }
        searchView.requestFocus()
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(activity)

        // Both adapters are created once and then swapped on the same RecyclerView by
        // updateSearchState.
        recentSearchRecyclerAdapter = RecentSearchResultsRecyclerAdapter(::onRecentEntityClicked)
        recyclerAdapter = GlobalSearchRecyclerAdapter(::onResultItemClicked).apply {
            useSearchDelay = true
        }

        searchResultsRV.layoutManager = linearLayoutManager
        // Uses the number of items already loaded as the next offset, so with 20 results shown the
        // next request asks for offset 20 and its results are appended.
        val endlessRecyclerViewScrollListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
            override fun onLoadMore(totalItemsCount: Int) {
                performSearch(totalItemsCount)
            }
        }

        val onScrollListener = OnScrollListenerBuilder()
            .setOnScrolledListener(endlessRecyclerViewScrollListener)
            .build()

        searchResultsRV.run {
            // Clearing first keeps repeated view creation from stacking scroll listeners.
            clearOnScrollListeners()
            addOnScrollListener(onScrollListener)
        }
    }

    private fun onResultItemClicked(entityItem: IListItemContract?) {
        // A cast on its own line smart-casts the parameter for the lines below. A null item
        // passes, but a non-null item that is not a BaseEntityModel throws ClassCastException.
        entityItem as BaseEntityModel?
        context?.let {
            EntityActivity.start(it, entityItem)
        }
        // "everything" is reported when no filter tab is applied.
        analyticsTracker.trackGlobalSearchResultClick(entityItem?.entityType,
            searchFilterEntityType?.analyticsName ?: "everything")
    }

    private fun onRecentEntityClicked(recentListItem: IListItemContract?) {
        recentListItem as BaseEntityModel?
        context?.let {
            EntityActivity.start(it, recentListItem)
        }
        analyticsTracker.trackGlobalSearchRecentlyViewedItemClick(recentListItem?.entityType)
    }

    /**
     * The search view's own progress bar runs only for a fresh, non-blank query. Later pages
     * (offset > 0) rely on the adapter's fetching indicator, so the bar is stopped for them.
     */
    private fun onQueryStarted() {
        if (searchQuery.isBlank() || offset > 0) {
            searchView.completeSearch()
        } else {
            searchView.startSearch()
        }
    }

    private fun onQueryCompleted() {
        // Skipped unless isRunning holds, so a late callback does not touch the search view.
        if (isRunning) {
            searchView.completeSearch()
        }
    }

    private fun updateSearchState(searchState: SearchState) {
        // Without this guard every keystroke would replay the tab animation and reassign the
        // adapter.
        if (searchState == currentSearchState) return
        currentSearchState = searchState
        when (searchState) {
            SearchState.RECENTLY_ACCESSED -> {
                animateSearchFilters(show = false)
                // Puts the filter back on position 0, which onTabSelected maps to no entity
                // filter.
                tabLayout.getTabAt(0)?.select()
                searchResultsRV.adapter = recentSearchRecyclerAdapter
            }
            SearchState.SEARCH_RESULTS -> {
                initializeSearchFilters()
                animateSearchFilters(show = true)
                searchResultsRV.adapter = recyclerAdapter
            }
        }
    }

    private fun initializeSearchFilters() {
        // Clearing first keeps a single tab listener when the state switches back to results.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) { }

            override fun onTabUnselected(tab: TabLayout.Tab) { }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 clears the filter; any other tab is mapped by its visible text
                // through EntityType.fromDisplayName. The search then restarts at offset 0 so the
                // list is replaced.
                searchFilterEntityType = if (tab.position == 0) null else EntityType.fromDisplayName(tab.text.toString())
                performSearch(0)
                analyticsTracker.trackGlobalSearchFilterChange(searchFilterEntityType?.analyticsName ?: "everything")
            }
        })
    }

    private fun animateSearchFilters(show: Boolean) {
        // Hiding is skipped when the tabs are already fully transparent. Showing always runs,
        // fading alpha from 0 to 1.
        if (!show && tabLayout.alpha == 0f) {
            return
        }

        /* Fade Animation */
        val fadeAnimation = ObjectAnimator.ofFloat(tabLayout, "alpha", if (show) 0f else 1f, if (show) 1f else 0f)
            .apply {
                duration = 300
            }

        /* Translate Tab Animation */
        val tabLayoutTranslationYAnimation = ObjectAnimator.ofFloat(tabLayout, "translationY",
            if (show) ViewUtil.getPixelsFromDip(-20) else 0f, if (show) 0f else ViewUtil.getPixelsFromDip(-20))
            .apply {
                duration = 500
            }

        /* Translate RecyclerView Animation */
        val recyclerAdapterTranslationAnimation = ObjectAnimator.ofFloat(searchResultsRV, "translationY",
            if (show) ViewUtil.getPixelsFromDip(-72) else 0f, if (show) 0f else ViewUtil.getPixelsFromDip(-72))
            .apply {
                duration = 300
            }

        AnimatorSet().apply {
            playTogether(fadeAnimation, tabLayoutTranslationYAnimation, recyclerAdapterTranslationAnimation)
            start()
        }
    }

    /**
     * Submissions are handed to the adapter only while the result list is showing. Otherwise false
     * is returned so the SearchView applies its default handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return (searchResultsRV.adapter as? GlobalSearchRecyclerAdapter)?.onQueryTextSubmit(query) ?: false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The adapter gets its own copy of the query as well.
        searchQuery = newText
        recyclerAdapter.searchQuery = newText
        // A blank query stops the spinner and returns to recent items. Any other text starts a
        // first-page search and switches to results, which re-attaches the tab listener.
        if (newText.isBlank()) {
            onQueryCompleted()
            updateSearchState(SearchState.RECENTLY_ACCESSED)
        } else {
            performSearch(0)
            updateSearchState(SearchState.SEARCH_RESULTS)
        }
        return true
    }

    private fun performSearch(offset: Int) {
        // Stored before the request so onSearchResultsLoaded can tell whether to replace or
        // append.
        this.offset = offset
        recyclerAdapter.setFetchingData(offset > 0)
        onQueryStarted()
        // The filter is sent as an empty list or a list holding the one selected type.
        viewModel?.search(searchQuery, offset, searchFilterEntityType?.let {listOf(it)} ?: listOf())
    }

    override fun observe() {
        super.observe()
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed and resumes
        // for a new view.
        viewModel?.searchResults?.observe(viewLifecycleOwner, Observer {
            onSearchResultsLoaded(it)
        })
        viewModel?.recentSearchResults?.observe(viewLifecycleOwner, Observer {
            onRecentSearchResultsLoaded(it)
        })
    }

    private fun onSearchResultsLoaded(entities: List<BaseEntityModel>) {
        disableLoading()
        // Read when the results arrive, so it reflects the latest request. The second argument
        // tells the adapter whether a filter tab is applied.
        if (offset == 0) {
            recyclerAdapter.setSearchResults(entities, searchFilterEntityType != null)
        } else {
            recyclerAdapter.appendSearchResults(entities)
        }
    }

    private fun onRecentSearchResultsLoaded(entities: List<BaseEntityModel>) {
        disableLoading()
        recentSearchRecyclerAdapter.setRecentSearchResults(entities)
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // Shows the offline state with a retry that restarts the search from the first page.
        recyclerAdapter.setOffline { performSearch(0) }
    }

    override fun disableLoading() {
        // Resets the loading and fetching flags on both adapters and stops the search view's
        // spinner, whichever list is showing.
        super.disableLoading()
        onQueryCompleted()
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
        recentSearchRecyclerAdapter.isLoading = false
        recentSearchRecyclerAdapter.setFetchingData(false)
    }

    /** A task ticked in the recently viewed rows is saved, as the other task lists do. */
    @Subscribe
    fun onTaskStateChanged(event: TaskCompletedStateChangedEvent) {
        // The task's completed state is reported as true only when the event carries a non-null
        // task that is completed.
        PWApp.get().networkDataAccessor.updateEntity(event.taskModel, false, null)
        analyticsTracker.trackTaskStatusUpdate(event.taskModel != null && event.taskModel.isCompleted)
    }

}
