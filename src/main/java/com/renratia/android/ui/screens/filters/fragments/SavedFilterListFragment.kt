/*
 * Shows the saved search filters for an entity type and optional pipeline, tracks which one the
 * user picks, and shows an apply button only when that pick differs from the filter already in
 * effect. initializeData reads the fragment arguments and any cached saved filter. onViewCreated
 * then builds the adapter, which loads the saved searches and reports back through
 * onSavedSearchesLoaded. Selections, search focus changes, loaded results and apply clicks go out
 * as events on the app's activity bus instead of being returned to a caller.
 */
package com.renratia.android.ui.screens.filters.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.SavedSearchModel
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.events.NoConnectionRetryEvent
import com.renratia.android.events.SavedFilterApplyButtonClickedEvent
import com.renratia.android.events.SavedFilterItemSelectedEvent
import com.renratia.android.events.SavedFiltersLoadedEvent
import com.renratia.android.events.SearchViewFocusChangedEvent
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.filters.adapters.SavedFilterRecyclerAdapter
import com.renratia.android.ui.views.recyclerview.DismissKeyboardOnScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.network.DynamicParameters
import com.squareup.otto.Subscribe
import java.math.BigInteger
import javax.inject.Inject

class SavedFilterListFragment : BaseFragment(),
    SavedFilterRecyclerAdapter.ISavedFilterAdapterCallback {

    /* Binding to xml view components */
    private lateinit var recyclerView: RecyclerView
    private lateinit var applyButton: MaterialButton

    private lateinit var recyclerAdapter: SavedFilterRecyclerAdapter

    override fun getLayoutId(): Int = R.layout.fragment_saved_filter_list

    override fun bind(view: View) {
        this.recyclerView = view.findViewById(R.id.saved_filter_rv)
        this.applyButton = view.findViewById(R.id.apply_button)
    }

    @Inject
    lateinit var entityAwareGsonParser: Gson

    var selectedPipelineID: BigInteger? = null
    var entityType: EntityType? = null
    var previousSearchParams: SearchParams? = null
    var selectedSavedSearchFilter: SavedSearchModel? = null
    var originalSavedSearchFilter: SavedSearchModel? = null
    var filterSelectionChanged: Boolean = false
    var currentDynamicParams: DynamicParameters? = null

    override fun initializeData() {
        // A missing argument leaves entityType null, which also skips the cached-filter lookup
        // below.
        entityType = arguments?.getSerializable("entityType") as EntityType?
        previousSearchParams = arguments?.getParcelable("filterSearchParams") ?: SearchParams()
        // -1 is the fallback passed here, and a pipelineId equal to -1 leaves selectedPipelineID
        // null.
        val pipelineId = StringUtil.getBigInteger(
            arguments?.getString("pipelineId"),
            -1)
        if (pipelineId != BigInteger.valueOf(-1)) {
            selectedPipelineID = pipelineId
        }

        // Becomes an empty string when entityType is null or the lookup yields null, so the blank
        // check below skips parsing.
        val savedSearchAsStringFromTagInstance = entityType?.let { FilterUtil.getCachedSavedSearchFilter(it, selectedPipelineID) } ?: ""

        if (savedSearchAsStringFromTagInstance.isNotBlank()) {
            // The parsed filter becomes the first-choice baseline for didFilterSelectionChange and
            // selectedParams.
            originalSavedSearchFilter = entityAwareGsonParser.fromJson(savedSearchAsStringFromTagInstance, SavedSearchModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureRecyclerView()
        configureApplyButton()
    }

    private fun configureRecyclerView() {
        // Clicks come back through the function reference, and the list starts in the loading
        // state until loadSavedSearches reports.
        this.recyclerAdapter = SavedFilterRecyclerAdapter(::onSavedFilterOptionClicked).apply {
            setLoading(true)
            setSearchOnFocusChangeListener { searchView, hasFocus ->
                PWApp.get().activityBus.post(SearchViewFocusChangedEvent(searchView, hasFocus))
            }
        }
        this.recyclerView.adapter = recyclerAdapter

        val layoutManager = LinearLayoutManager(activity)
        this.recyclerView.layoutManager = layoutManager

        val onScrollListener = OnScrollListenerBuilder().setOnScrollStateChangedListener(
            object : DismissKeyboardOnScrollListener() {
                // The activity is resolved from the app's current activity at scroll time, not
                // from this fragment.
                override fun getActivity() = PWApp.get().currentActivity
            }
        ).build()
        // Clearing first means that running this again on a recreated view does not stack
        // duplicate scroll listeners.
        this.recyclerView.clearOnScrollListeners()
        this.recyclerView.addOnScrollListener(onScrollListener)

        // Runs after the adapter is attached, because this fragment is passed as the callback that
        // receives onSavedSearchesLoaded.
        loadSavedSearches()
    }

    fun onSavedFilterOptionClicked(savedSearchFilter: SavedSearchModel) {
        // Compared against the baseline filter, not the previous click. For example, if the
        // baseline has params P, clicking a filter whose params equal P gives false and hides the
        // button, and clicking any other filter gives true.
        filterSelectionChanged = didFilterSelectionChange(savedSearchFilter)
        selectedSavedSearchFilter = savedSearchFilter

        ViewUtil.setVisibility(applyButton, filterSelectionChanged)
        // The first list child serves as the view passed to hideKeyboard.
        val focusedView = recyclerView.getChildAt(0)
        KeyboardUtil.hideKeyboard(focusedView, context)

        PWApp.get().activityBus.post(SavedFilterItemSelectedEvent(savedSearchFilter))
    }

    private fun configureApplyButton() {
        // Quantity 0 selects the plural form of the label.
        applyButton.text = resources.getQuantityString(R.plurals.action_apply_selection, 0)
        applyButton.setOnClickListener {
             // selectedSavedSearchFilter stays null until a filter has been clicked.
             PWApp.get().activityBus.post(SavedFilterApplyButtonClickedEvent(selectedSavedSearchFilter))
        }
        // Hidden at first, since filterSelectionChanged only becomes true after a click.
        ViewUtil.setVisibility(applyButton, filterSelectionChanged)
    }

    override fun onSavedSearchesLoaded(success: Boolean, isEntireListLoaded: Boolean) {
        // Marks the filter matching the current params, then announces whichever filter the
        // adapter treats as active.
        recyclerAdapter.updateSelectedFilter(selectedParams)
        PWApp.get().activityBus.post(SavedFiltersLoadedEvent(recyclerAdapter.activeSavedSearchFilter))
    }

    /**
     * The cached original filter wins as baseline when present. If its dynamicParameters are null,
     * every click counts as a change. After initializeData, previousSearchParams is at least an
     * empty SearchParams, so the second branch normally covers the rest.
     */
    private fun didFilterSelectionChange(currentSavedSearchModel: SavedSearchModel): Boolean {
        if (originalSavedSearchFilter != null) {
            return !(originalSavedSearchFilter?.dynamicParameters != null
                && originalSavedSearchFilter?.dynamicParameters?.compareTo(currentSavedSearchModel.dynamicParameters) == 0)
        }
        if (previousSearchParams != null) {
            return !(previousSearchParams?.dynamicParameters != null
                && previousSearchParams?.dynamicParameters?.compareTo(currentSavedSearchModel.dynamicParameters) == 0)
        }
        // Reached only when both baselines are null.
        return false
    }

    /**
     * Precedence is currentDynamicParams, then the cached filter's params, then the previous
     * search's params.
     */
    private val selectedParams: DynamicParameters? get () = currentDynamicParams ?: originalSavedSearchFilter?.dynamicParameters ?: previousSearchParams?.dynamicParameters

    @Subscribe
    fun onNoConnectionRetryEvent(event: NoConnectionRetryEvent) {
        // Resets the adapter to the same loading, empty state as the first load before retrying.
        recyclerAdapter.setLoading(true)
        recyclerAdapter.clearViewModels()
        loadSavedSearches()
    }

    private fun loadSavedSearches() {
        recyclerAdapter.loadSavedSearches(entityType, selectedPipelineID, this)
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): SavedFilterListFragment {
            val savedFilterListFragment = SavedFilterListFragment()
            savedFilterListFragment.arguments = bundle
            return savedFilterListFragment
        }
    }
}
