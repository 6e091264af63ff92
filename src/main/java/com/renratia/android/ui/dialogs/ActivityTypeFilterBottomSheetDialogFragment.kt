package com.renratia.android.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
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
import com.renratia.android.data.sources.database.adapters.ActivityTypeFilterDataAdapter
import com.renratia.android.session.Session
import com.renratia.android.ui.adapters.ActivityTypeFilterMultiSelectRecyclerAdapter
import com.renratia.android.ui.adapters.interfaces.ActivityTypeFilterListOwner
import com.renratia.android.ui.views.BottomSheetDialogHeader
import com.renratia.android.ui.views.widgets.AutoSuggestSearchView
import com.renratia.android.utils.DialogUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.constants.EntityActivityFilterOptions

/**
 * Bottom sheet for picking several activity type filters. It tracks the selected ids, shows the
 * apply button only when they differ from the ids it was opened with, and on apply sends the
 * models to the parent fragment.
 */
class ActivityTypeFilterBottomSheetDialogFragment : BottomSheetDialogFragment(),
        SearchView.OnQueryTextListener, ActivityTypeFilterMultiSelectRecyclerAdapter.OnSelectionChangedListener {

    companion object {
        private const val SELECTED_FILTER_ID_LIST_KEY = "selectedFilterIdList"
        private const val INITIAL_FILTER_ID_LIST_KEY = "initialFilterIdList"

        fun newInstance(cachedActivityTypeFilterIds: List<String>): ActivityTypeFilterBottomSheetDialogFragment {
            val fragment = ActivityTypeFilterBottomSheetDialogFragment()

            val args = bundleOf(INITIAL_FILTER_ID_LIST_KEY to cachedActivityTypeFilterIds)
            fragment.arguments = args

            // Back press and tapping outside dismiss without applying; only the apply button
            // reports a selection.
            fragment.isCancelable = true
            return fragment
        }
    }

    // passed in from the Arguments Bundle
    private var initialFilterIds: List<String> = emptyList()

    // stores the state of the actively selected filters
    private var selectedFilterIds: List<String> = emptyList()

    // data adapter to convert filter ids to their models
    private val dataAdapter = ActivityTypeFilterDataAdapter(Session.getCustomActivityTypes())

    private lateinit var bottomSheetHeader: BottomSheetDialogHeader
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var recyclerView: RecyclerView
    private lateinit var applyButton: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Try to restore any existing state from a configuration change
        savedInstanceState?.let {
            val selectedFilterIdList = savedInstanceState.getStringArrayList(SELECTED_FILTER_ID_LIST_KEY)
            selectedFilterIds = selectedFilterIdList ?: emptyList()
        }

        // Set initial values passed in from the Arguments Bundle
        val selectedActivityTypeFilterIds = arguments?.getStringArrayList(INITIAL_FILTER_ID_LIST_KEY)
        initialFilterIds = selectedActivityTypeFilterIds ?: emptyList()

        // IFF state was NOT restored from configuration change, fallback-to the initial filter ids
        if (savedInstanceState?.containsKey(SELECTED_FILTER_ID_LIST_KEY) != true) {
            selectedFilterIds = initialFilterIds
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(getLayoutId(), container, false)

        // bind must run first because the initializers below use the lateinit views. The header
        // and apply button also read selectedFilterIds, which onCreate has already set.
        bind(layout)
        initializeBottomSheetHeader(layout)
        initializeSearchView()
        initializeRecyclerView()
        initializeApplyButton()

        return layout
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds. The dialog is
        // only reachable once created, which is why this runs in onStart.
        val dialog = dialog as BottomSheetDialog
        DialogUtil.setFillFullScreenHeight(dialog)
        // Opens half expanded; focusing search or changing the selection moves it to fully
        // expanded.
        DialogUtil.updateBottomSheetState(dialog, BottomSheetBehavior.STATE_HALF_EXPANDED)
    }

    /**
     * Search query submit handler.
     * This is called when a user presses "done" on the keyboard instead of choosing a suggestion.
     * @param query Actively entered search query
     * @return a boolean indicating if we have handled the request
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        updateSearchResults(query)
        return true
    }

    /**
     * Search query change handler.
     * This is called whenever a user changes their search query.
     * @param query New search query string that was entered
     * @return a boolean indicating if we have handled the request
     */
    override fun onQueryTextChange(query: String): Boolean {
        updateSearchResults(query)
        return true
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_filter_activity_type
    }

    private fun bind(layout: View) {
        recyclerView = layout.findViewById(R.id.activity_filter_multi_select_recycler_view)
        applyButton = layout.findViewById(R.id.apply_button)
        searchView = layout.findViewById(R.id.activity_type_filter_search_view)
    }

    private fun initializeBottomSheetHeader(layout: View) {
        val titleString = requireContext().getString(R.string.title_activity_filters)
        val leftClickListener = View.OnClickListener { dismiss() }
        val rightClickListener = View.OnClickListener { clearFilters() }

        bottomSheetHeader = BottomSheetDialogHeader(layout, titleString, leftClickListener, rightClickListener)
                .also {
                    it.setClearButtonVisible(true)
                }

        // Clear is shown but disabled while nothing is selected.
        bottomSheetHeader.setClearButtonEnabled(selectedFilterIds.isNotEmpty())
    }

    private fun initializeRecyclerView() {
        // pass in the list of selected filter models (converted from IDs)
        val selectedFilters = selectedFilterIds.map { dataAdapter.fromId(it) }
        val filterItems = EntityActivityFilterOptions().availableFilters

        activity?.let {
            val adapter = ActivityTypeFilterMultiSelectRecyclerAdapter(it, selectedFilters, filterItems, this)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(it)
        }
    }

    private fun initializeSearchView() {
        searchView.setImage(R.drawable.ic_search_white_outline)
        searchView.setOnQueryTextListener(this)
        searchView.setTopDividerVisibility(true)
        searchView.setOnQueryFocusChangedListener { _, isFocused ->
            if (isFocused) {
                expand()
            }
        }
    }

    private fun initializeApplyButton() {
        applyButton.setOnClickListener { applyFilter() }

        val resources = resources
        // The label follows the selected count through plural rules, e.g. 0, 1 and 3 can each get
        // a different wording.
        applyButton.text = resources.getQuantityString(R.plurals.action_apply_selection, selectedFilterIds.size)

        // With no change against the initial ids there is nothing to apply, so the button is
        // removed from the layout.
        applyButton.visibility = if (hasFilterChanged()) VISIBLE else GONE
    }

    private fun hasFilterChanged(): Boolean {
        // Order is ignored: initial [a, b] and selected [b, a] count as unchanged, while [a, b]
        // against [a, c] or [a] counts as changed.
        return  initialFilterIds.size != selectedFilterIds.size ||
                !initialFilterIds.containsAll(selectedFilterIds)
    }

    /**
     * Calls the parent fragment's method to set the new list of filters
     */
    private fun applyFilter() {
        // converts selected filter ids back into models
        val selectedFilters = selectedFilterIds.map { dataAdapter.fromId(it) }

        (parentFragment as ActivityTypeFilterListOwner).setActivityTypeFilterList(selectedFilters)
        dismiss()
    }

    private fun clearSearchQuery() {
        // Reset the search input
        searchView.setQuery("", false)

        // Hide the keyboard if it's open
        PWKeyboardUtil.hideKeyboard(searchView, context)
    }

    /**
     * Apply multi-select changes to the button state.
     */
    override fun onSelectionChanged(selected: List<ActivityTypeFilter>) {
        selectedFilterIds = selected.map { it.id }
        // Every selection change returns the list to the top and resets the search input and
        // keyboard.
        recyclerView.scrollToPosition(0)
        clearSearchQuery()
        val count = selectedFilterIds.size
        applyButton.text = resources.getQuantityString(R.plurals.action_apply_selection, count)
        applyButton.visibility = if (hasFilterChanged()) VISIBLE else GONE
        bottomSheetHeader.setClearButtonEnabled(selectedFilterIds.isNotEmpty())
        expand()
    }

    private fun clearFilters() {
        // Without a host activity the adapter is not cleared and the selection stays.
        val activity = activity ?: return
        val adapter = recyclerView.adapter as ActivityTypeFilterMultiSelectRecyclerAdapter
        adapter.clearFilters(activity)
        // Passing an empty list here updates the ids, apply button and clear button directly, not
        // through the adapter's own callback.
        onSelectionChanged(emptyList())
    }

    private fun updateSearchResults(query: String) {
        // Queries are ignored while the fragment has no activity.
        val activity = activity ?: return
        val adapter = recyclerView.adapter as ActivityTypeFilterMultiSelectRecyclerAdapter
        adapter.search(activity, query)
    }

    private fun expand() {
        val dialog = dialog as BottomSheetDialog
        DialogUtil.updateBottomSheetState(dialog, BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The Bundle API needs an ArrayList, so the list is copied into one.
        outState.putStringArrayList(SELECTED_FILTER_ID_LIST_KEY, ArrayList(selectedFilterIds))
    }

    override fun getTheme() = R.style.RoundedBottomSheetDialogTheme
}
