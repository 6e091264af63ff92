package com.renratia.android.ui.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.models.AllActivityTypesFilter
import com.renratia.android.data.sources.database.adapters.ActivityTypeFilterDataAdapter
import com.renratia.android.session.Session
import com.renratia.android.ui.adapters.ActivityTypeFilterSingleSelectRecyclerAdapter
import com.renratia.android.ui.adapters.interfaces.ActivityTypeFilterOwner
import com.renratia.android.ui.views.BottomSheetDialogHeader
import com.renratia.android.ui.views.widgets.AutoSuggestSearchView
import com.renratia.android.utils.DialogUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.constants.CompanyUserActivityFilterOptions

/**
 * Bottom sheet for picking one activity type filter. The pick only reaches the parent fragment
 * when Apply is pressed, and dismissing without applying leaves the parent's filter unchanged.
 */
class ActivityStreamFilterBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    SearchView.OnQueryTextListener,
    ActivityTypeFilterSingleSelectRecyclerAdapter.OnSelectionChangedListener {
    /** Find view in layout for search view */
    private lateinit var searchView: AutoSuggestSearchView

    /** Find view in layout for recycler view */
    private lateinit var recyclerView: RecyclerView

    /** Find view in layout for apply button */
    private lateinit var applyButton: MaterialButton

    /** Created bottom sheet header */
    private lateinit var bottomSheetHeader: BottomSheetDialogHeader

    /** Dataadapter used to access ActivityTypeFilter objects */
    private var dataAdapter = ActivityTypeFilterDataAdapter(Session.customActivityTypes)

    /** tracker for selected filter as string representation, required for ActivityTypeFilterSingleSelectRecyclerAdapter */
    private var selectedFilterId = ""

    /** intitial filter as string representation at time of fragment creation, used to detect whether the selection changed */
    private var initialFilterId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A selection restored from a saved state wins over the initial filter. The initial id is
        // still read from the arguments on every creation, so the changed check keeps working
        // after recreation.
        savedInstanceState?.let {
            selectedFilterId = it.getString(SELECTED_FILTER_ID_KEY) ?: ""
        }

        // A missing or null argument becomes "", which counts as the all-activity selection.
        initialFilterId = arguments?.getString(INITIAL_FILTER_ID_KEY, "") ?: ""

        // no selection restored -> fall back to the initial filter id
        if (selectedFilterId.isBlank()) selectedFilterId = initialFilterId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        bind(view)
        initializeBottomSheetHeader(view)
        initializeSearchView()
        initializeRecyclerView()
        initializeApplyButton()
        return view
    }

    override fun onStart() {
        super.onStart()
        // The size and state are set in onStart because the dialog exists by then. The cast throws
        // if the dialog isn't a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        DialogUtil.setFillFullScreenHeight(dialog)
        DialogUtil.updateBottomSheetState(dialog, BottomSheetBehavior.STATE_HALF_EXPANDED)
    }

    /**
     * Updates search results with query.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        updateSearchResults(query)
        return true
    }

    /**
     * Updates search results on every value change.
     */
    override fun onQueryTextChange(query: String): Boolean {
        updateSearchResults(query)
        return true
    }

    /**
     * Grab us this freshly inflated view and find the views thx.
     */
    private fun bind(layout: View) {
        recyclerView = layout.findViewById(R.id.activity_stream_filter_recycler_view)
        applyButton = layout.findViewById(R.id.apply_button)
        searchView = layout.findViewById(R.id.activity_stream_filter_search_view)
    }

    /**
     * Initializes bottom sheet header with close and clear actions.
     */
    private fun initializeBottomSheetHeader(layout: View) {
        val title = requireContext().getString(R.string.title_activity_filters)
        val onCloseButtonClicked = View.OnClickListener { dismiss() }
        val onClearButtonClicked = View.OnClickListener { resetFilters() }
        bottomSheetHeader = BottomSheetDialogHeader(layout, title, onCloseButtonClicked, onClearButtonClicked)
        bottomSheetHeader.setClearButtonVisible(true)
        // Clear is disabled while the all-activity filter is already selected.
        bottomSheetHeader.setClearButtonEnabled(!isAllActivitySelected())
    }

    /**
     * Initializes recycler view for list of filter objects.
     */
    private fun initializeRecyclerView() {
        val filter = dataAdapter.fromId(selectedFilterId)
        // Every available filter is listed, and the one matching the current id is preselected.
        recyclerView.adapter = ActivityTypeFilterSingleSelectRecyclerAdapter(requireActivity(), CompanyUserActivityFilterOptions().availableFilters, filter, this)
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Sets up recycler view search bar along with on key change listener.
     */
    private fun initializeSearchView() {
        searchView.setImage(R.drawable.ic_search_white_outline)
        searchView.setOnQueryTextListener(this)
        searchView.setTopDividerVisibility(true)
        // Focusing the search field expands the sheet from half to full height.
        searchView.setOnQueryFocusChangedListener { _, hasFocus ->
            if (hasFocus) expand()
        }
    }

    /**
     * Sets up apply button to apply this filter
     */
    private fun initializeApplyButton() {
        applyButton.setOnClickListener { applyFilter() }
        // Quantity 1 picks the singular form, since only one filter can be selected.
        applyButton.setText(resources.getQuantityString(R.plurals.action_apply_selection, 1))
        // Apply stays hidden until the selection differs from the initial id.
        applyButton.visibility = if (hasFilterChanged()) View.VISIBLE else View.GONE
    }

    /**
     * Determines if all activity filter is currently selected.
     */
    private fun isAllActivitySelected(): Boolean {
        // Both a blank id and "-1" count as the all-activity selection.
        return selectedFilterId.isBlank() || selectedFilterId == "-1"
    }

    /**
     * Checks to see if filter has changed from initial filter at time of fragment creation.
     */
    private fun hasFilterChanged() = initialFilterId != selectedFilterId

    private fun applyFilter() {
        // The filter is resolved from the id at apply time. This throws unless the parent fragment
        // implements ActivityTypeFilterOwner.
        val filter = dataAdapter.fromId(selectedFilterId)
        (parentFragment as ActivityTypeFilterOwner?)!!.setActivityTypeFilter(filter)
        dismiss()
    }

    /**
     * Tracks the newly selected filter and refreshes the apply button and header.
     *
     * @param selected entity containing the filter object
     */
    override fun onSelectionChanged(selected: ActivityTypeFilter) {
        // The id must be stored before the changed and all-activity checks below, which read it.
        selectedFilterId = selected.id
        recyclerView.scrollToPosition(0)
        // Passing false to setQuery clears the text without submitting it.
        clearSearchQuery()
        applyButton.visibility = if (hasFilterChanged()) View.VISIBLE else View.GONE
        bottomSheetHeader.setClearButtonEnabled(!isAllActivitySelected())
        expand()
    }

    /**
     * Clears search view query text.
     */
    private fun clearSearchQuery() {
        searchView.setQuery("", false)
        PWKeyboardUtil.hideKeyboard(searchView, context)
    }

    /**
     * Updates query search value by filtering the search results on recycler view.
     *
     * @param query string query to search recycler view with
     */
    private fun updateSearchResults(query: String) {
        val recyclerAdapter = recyclerView.adapter as ActivityTypeFilterSingleSelectRecyclerAdapter
        recyclerAdapter.search(requireActivity(), query)
    }

    /**
     * Sets relative adapter back to default filter.
     */
    private fun resetFilters() {
        val recyclerAdapter = recyclerView.adapter as ActivityTypeFilterSingleSelectRecyclerAdapter
        // The adapter's selection is moved first, then the same bookkeeping as a user pick runs,
        // so the button and header state match.
        recyclerAdapter.setSelected(requireActivity(), AllActivityTypesFilter())
        onSelectionChanged(AllActivityTypesFilter())
    }

    /**
     * Sets relative view to fully expanded.
     */
    private fun expand() {
        val dialog = dialog as BottomSheetDialog
        DialogUtil.updateBottomSheetState(dialog, BottomSheetBehavior.STATE_EXPANDED)
    }

    //region SavedInstanceState
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the pending selection is saved. The initial id comes back from the arguments.
        outState.putString(SELECTED_FILTER_ID_KEY, selectedFilterId)
    }
    //endregion

    //region Boilerplate
    override fun getTheme() = R.style.RoundedBottomSheetDialogTheme
    val layoutId: Int get() = R.layout.fragment_filter_activity_stream

    companion object {
        private const val SELECTED_FILTER_ID_KEY = "selectedFilterId"
        private const val INITIAL_FILTER_ID_KEY = "initialFilterId"

        /**
         * A null id opens the sheet with the all-activity filter selected.
         */
        fun newInstance(cachedActivityTypeFilterId: String?) =
            ActivityStreamFilterBottomSheetDialogFragment().apply {
                arguments = bundleOf(INITIAL_FILTER_ID_KEY to cachedActivityTypeFilterId)
                isCancelable = true
            }
    }
    //endregion
}
