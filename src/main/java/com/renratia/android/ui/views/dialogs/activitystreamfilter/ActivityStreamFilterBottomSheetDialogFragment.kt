/*
 * Shows a bottom sheet where the user picks one activity type filter from a searchable list, then
 * applies it or resets it. The id passed to newInstance becomes initialFilterId, and
 * selectedFilterId starts from saved state or falls back to it. The recycler adapter reports taps
 * through onSelectionChanged, which refreshes the header's clear button, the apply button's
 * visibility, the search query and the sheet height, all from selectedFilterId. Applying turns the
 * id back into a filter through dataAdapter, hands it to a parent fragment that implements
 * ActivityTypeFilterOwner, and dismisses the sheet. onCreate must set selectedFilterId before
 * onCreateView, because the header and recycler read it while they are built.
 */
package com.renratia.android.ui.views.dialogs.activitystreamfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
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
import com.renratia.android.ui.adapters.interfaces.ActivityTypeFilterOwner
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.ui.views.BottomSheetDialogHeader
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.constants.FeedActivityFilterOptions
import com.renratia.android.utils.dialog.DialogUtil

class ActivityStreamFilterBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    SearchView.OnQueryTextListener,
    ActivityStreamFilterRecyclerAdapter.OnSelectionChangedListener {

    @get:LayoutRes
    val layoutId: Int
        get() = R.layout.fragment_filter_activity_stream

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialogTheme
    }

    // region Static Members

    companion object {

        // Bundle parameter keys
        private const val INITIAL_FILTER_ID_KEY = "initialFilterId"
        private const val SELECTED_FILTER_ID_KEY = "selectedFilterId"


        /**
         * A null id is allowed: Bundle.getString with a default returns that default for a null
         * value, so onCreate sees a blank string.
         */
        fun newInstance(cachedActivityTypeFilterId: String?): ActivityStreamFilterBottomSheetDialogFragment {

            val args = bundleOf(INITIAL_FILTER_ID_KEY to cachedActivityTypeFilterId)

            val fragment = ActivityStreamFilterBottomSheetDialogFragment()
            fragment.arguments = args
            fragment.isCancelable = true
            return fragment
        }
    }

    // endregion

    // region Members

    private lateinit var bottomSheetHeader: BottomSheetDialogHeader
    private lateinit var recyclerView: RecyclerView
    private lateinit var applyButton: MaterialButton
    private lateinit var searchView: AutoSuggestSearchView

    /** Currently selected filter id, may not yet be applied */
    private var selectedFilterId = ""

    /** Filter id that was passed in as argument */
    private var initialFilterId = ""

    private var dataAdapter = ActivityTypeFilterDataAdapter(Session.customActivityTypes)

    // endregion

    // region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over the fragment argument, so a selection made before a
        // configuration change survives it.
        when {
            savedInstanceState != null -> {
                // Restore state from previous state
                selectedFilterId = savedInstanceState.getString(SELECTED_FILTER_ID_KEY) ?: ""
            }
        }

        initialFilterId = arguments?.getString(INITIAL_FILTER_ID_KEY, "") ?: ""
        // Select initial filter if one wasn't previously restored
        if (selectedFilterId.isBlank()) {
            selectedFilterId = initialFilterId
        }
    }

    /**
     * bind has to run before the initialize calls, because they use the lateinit views it assigns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(layoutId, container, false)
        bind(rootView)
        initializeBottomSheetHeader(rootView)
        initializeSearchView()
        initializeRecyclerView()
        initializeApplyButton()

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The sheet is allowed to fill the screen height but opens half expanded; focusing the
        // search or changing the selection later expands it fully.
        val bottomSheetDialog = dialog as BottomSheetDialog
        DialogUtil.setFillFullScreenHeight(bottomSheetDialog)
        DialogUtil.updateBottomSheetState(bottomSheetDialog, BottomSheetBehavior.STATE_HALF_EXPANDED)
    }


    // endregion

    // region SearchView.OnQueryTextListener Implementation

    override fun onQueryTextSubmit(query: String): Boolean {
        updateSearchResults(query)
        return true
    }

    /**
     * Each keystroke filters the adapter's list, and returning true marks the event as handled.
     */
    override fun onQueryTextChange(query: String): Boolean {
        updateSearchResults(query)
        return true
    }

    // endregion

    // region Private Methods

    private fun bind(view: View) {
        recyclerView = view.findViewById(R.id.activity_stream_filter_recycler_view)
        applyButton = view.findViewById(R.id.apply_button)
        searchView = view.findViewById(R.id.activity_stream_filter_search_view)
    }

    private fun initializeBottomSheetHeader(view: View) {
        val title = requireContext().getString(R.string.filter_title_activity)
        bottomSheetHeader = BottomSheetDialogHeader(
            view,
            title,
            { dismiss() },
            { resetFilters() }
        )
        bottomSheetHeader.setClearButtonVisible(true)
        // The clear button is shown at all times but is enabled only while a specific type is
        // selected.
        bottomSheetHeader.setClearButtonEnabled(!isAllActivitySelected())
    }

    private fun initializeRecyclerView() {
        // The adapter gets the filter object built from the current id, so a restored selection is
        // already marked when the list appears.
        val inputFilter = dataAdapter.fromId(selectedFilterId)
        val filterOptions = FeedActivityFilterOptions().availableFilters
        recyclerView.adapter = ActivityStreamFilterRecyclerAdapter(
            requireActivity(), filterOptions, inputFilter, this
        )
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    private fun initializeSearchView() {
        searchView.setLeftIcon(R.drawable.ic_search_outline)
        searchView.setOnQueryTextListener(this)
        searchView.setTopDividerVisibility(true)
        searchView.setOnQueryFocusChangedListener { _, queryHasFocus ->
            if (queryHasFocus) expand()
        }
    }

    private fun initializeApplyButton() {
        applyButton.setOnClickListener { applyFilter() }
        // A quantity of 1 picks the singular plural form, since only one filter can be selected at
        // a time.
        applyButton.text = resources.getQuantityString(R.plurals.action_apply_selection, 1)
        // The button is hidden until the selection differs from the id the sheet was opened with.
        applyButton.visibility = if (hasFilterChanged()) View.VISIBLE else View.GONE
    }

    private fun isAllActivitySelected(): Boolean {
        // Both a blank id and "-1" mean that all activity types are selected.
        return selectedFilterId.isBlank() || selectedFilterId == "-1"
    }

    private fun hasFilterChanged(): Boolean {
        return initialFilterId != selectedFilterId
    }

    /**
     * If the parent fragment does not implement ActivityTypeFilterOwner, the safe cast gives null
     * and the choice is dropped, but the sheet still closes.
     */
    private fun applyFilter() {
        (parentFragment as? ActivityTypeFilterOwner)?.setActivityTypeFilter(dataAdapter.fromId(selectedFilterId))
        dismiss()
    }

    /**
     * Called by the recycler adapter on a tap and by resetFilters. It scrolls to the top and
     * clears the query so the whole list is visible again around the new choice.
     */
    override fun onSelectionChanged(selected: ActivityTypeFilter) {
        selectedFilterId = selected.id
        recyclerView.scrollToPosition(0)
        clearSearchQuery()
        applyButton.visibility = if (hasFilterChanged()) View.VISIBLE else View.GONE

        bottomSheetHeader.setClearButtonEnabled(!isAllActivitySelected())

        expand()
    }

    private fun clearSearchQuery() {
        searchView.setQuery("", false)
        KeyboardUtil.hideKeyboard(context, searchView)
    }

    private fun updateSearchResults(query: String) {
        (recyclerView.adapter as ActivityStreamFilterRecyclerAdapter).search(requireActivity(), query)
    }

    /**
     * Marks "all types" in the adapter, then runs the same state update a user tap would, so the
     * header and apply button stay consistent.
     */
    private fun resetFilters() {
        (recyclerView.adapter as ActivityStreamFilterRecyclerAdapter).setSelected(requireActivity(), AllActivityTypesFilter())
        onSelectionChanged(AllActivityTypesFilter())
    }

    private fun expand() {
        // dialog is null once the fragment is dismissed, and the !! then throws, so this must only
        // run while the sheet is showing.
        val bottomSheetDialog = this@ActivityStreamFilterBottomSheetDialogFragment.dialog as BottomSheetDialog?
        DialogUtil.updateBottomSheetState(bottomSheetDialog!!, BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Only the selected id is saved; initialFilterId is read back from the arguments on
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SELECTED_FILTER_ID_KEY, selectedFilterId)
    }

    // endregion
}
