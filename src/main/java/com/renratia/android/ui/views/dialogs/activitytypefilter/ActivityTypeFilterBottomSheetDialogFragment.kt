/*
 * Shows a searchable, multi-select list of activity types in a bottom sheet and passes the chosen
 * types to the parent EntityActivitiesFragment when Apply is tapped. The selection is kept as a
 * list of ids. onCreate seeds it from the arguments or from saved state, and
 * initializeRecyclerView turns it into types for the recycler adapter. The adapter reports changes
 * through onSelectionChanged, and onSaveInstanceState writes the ids back. Each change updates the
 * Apply button label and visibility and the header's clear button, then scrolls to the top, clears
 * the search and expands the sheet. Typed queries go straight to the adapter's search.
 */
package com.renratia.android.ui.views.dialogs.activitytypefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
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
import com.renratia.android.ui.screens.entity.activities.EntityActivitiesFragment
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.ui.views.BottomSheetDialogHeader
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.constants.EntityActivityFilterOptions
import com.renratia.android.utils.dialog.DialogUtil

class ActivityTypeFilterBottomSheetDialogFragment : BottomSheetDialogFragment(),
    SearchView.OnQueryTextListener, ActivityTypeFilterRecyclerAdapter.OnSelectionChangedListener {

    /**
     * Ids passed in through newInstance, kept as the baseline that hasFilterChanged compares
     * against.
     */
    private var initialFilterIds = emptyList<String>()
    /**
     * Current selection as ids, replaced on every onSelectionChanged call and written to the saved
     * state bundle.
     */
    private var selectedFilterIds = emptyList<String>()
    /**
     * Maps ids to ActivityTypeFilter using Session.customActivityTypes as read when this fragment
     * instance is constructed.
     */
    private var dataAdapter = ActivityTypeFilterDataAdapter(Session.customActivityTypes)
    private lateinit var recyclerView: RecyclerView
    private lateinit var applyButton: MaterialButton
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var bottomSheetHeader: BottomSheetDialogHeader

    @LayoutRes
    fun getLayoutId(): Int = R.layout.fragment_filter_activity_type

    @StyleRes
    override fun getTheme(): Int = R.style.RoundedBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored selection wins over the arguments; without saved state this is replaced on
        // the following lines.
        selectedFilterIds = savedInstanceState?.getStringArrayList(KEY_SELECTED_ACTIVITY_TYPE_FILTERS) ?: emptyList()
        initialFilterIds = arguments?.getStringArrayList(KEY_ACTIVITY_TYPE_FILTERS) ?: emptyList()
        // Without saved state, the selection starts from the ids passed in arguments. A saved
        // empty selection stays empty.
        if (savedInstanceState?.containsKey(KEY_SELECTED_ACTIVITY_TYPE_FILTERS) != true) {
            selectedFilterIds = initialFilterIds
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(getLayoutId(), container, false)
        // Must run before the initializers below, which all read the lateinit views that bind
        // assigns.
        bind(rootView)

        initializeBottomSheetHeader(rootView)
        initializeSearchView()
        initializeRecyclerView()
        initializeApplyButton()

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart; the sheet is given full screen height, then opened only
        // half expanded.
        val bottomSheetDialog = dialog as BottomSheetDialog
        DialogUtil.setFillFullScreenHeight(bottomSheetDialog)
        DialogUtil.updateBottomSheetState(bottomSheetDialog, BottomSheetBehavior.STATE_HALF_EXPANDED)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        updateSearchResults(query)
        // Returning true marks the query as handled, both on submit and on each text change.
        return true
    }

    override fun onQueryTextChange(query: String): Boolean {
        updateSearchResults(query)
        return true
    }

    private fun bind(view: View) {
        recyclerView = view.findViewById(R.id.activity_filter_multi_select_recycler_view)
        applyButton = view.findViewById(R.id.apply_button)
        searchView = view.findViewById(R.id.activity_type_filter_search_view)
    }

    private fun initializeBottomSheetHeader(rootView: View) {
        bottomSheetHeader = BottomSheetDialogHeader(
            rootView,
            title = requireContext().getString(R.string.filter_title_activity),
            onClose = { dismiss() },
            onClear = { clearFilters() }
        )
        bottomSheetHeader.setClearButtonVisible(true)
        // Clear is enabled only while at least one type is selected.
        bottomSheetHeader.setClearButtonEnabled(selectedFilterIds.isNotEmpty())
    }

    private fun initializeRecyclerView() {
        // Ids are resolved to types through dataAdapter before the recycler adapter receives them
        // as the preselection.
        val selectedTypes = selectedFilterIds.map { dataAdapter.fromId(it) }

        val defaultTypes = EntityActivityFilterOptions().availableFilters
        // The adapter and layout manager are set only while the fragment is attached to an
        // activity.
        activity?.let {
            recyclerView.adapter = ActivityTypeFilterRecyclerAdapter(it, selectedTypes, defaultTypes, this)
            recyclerView.layoutManager = LinearLayoutManager(it)
        }
    }

    private fun initializeSearchView() {
        searchView.setLeftIcon(R.drawable.ic_search_outline)
        searchView.setOnQueryTextListener(this)
        searchView.setTopDividerVisibility(true)
        // Focusing the search field fully expands the sheet.
        searchView.setOnQueryFocusChangedListener { _, hasFocus ->
            if (hasFocus) {
                expand()
            }
        }
    }

    private fun initializeApplyButton() {
        applyButton.setOnClickListener {
            applyFilter()
        }
        // The label is chosen by selection count through plural resources.
        applyButton.text = resources.getQuantityString(R.plurals.action_apply_selection, selectedFilterIds.size)
        // Apply shows only when the selection differs from the ids the sheet was opened with.
        applyButton.visibility = if (hasFilterChanged()) View.VISIBLE else View.GONE
    }

    /**
     * Order is ignored. For example, initial [a, b] and selected [b, a] give false, while selected
     * [a, c] gives true because c is not in the initial list.
     */
    private fun hasFilterChanged(): Boolean = initialFilterIds.size != selectedFilterIds.size
        || !initialFilterIds.containsAll(selectedFilterIds)

    private fun applyFilter() {
        // Holds the current selection resolved to types; it reaches the parent only if the parent
        // is an EntityActivitiesFragment, and the sheet is dismissed either way.
        val previousFilters = selectedFilterIds.map { dataAdapter.fromId(it) }
        (parentFragment as? EntityActivitiesFragment)?.setActivityTypeFilterList(previousFilters)
        dismiss()
    }

    private fun clearSearchQuery() {
        // Empties the query without submitting it, then hides the keyboard for the search field.
        searchView.setQuery("", false)
        val context = context
        KeyboardUtil.hideKeyboard(context, searchView)
    }

    override fun onSelectionChanged(selected: List<ActivityTypeFilter>) {
        // Types whose id is null are dropped from the stored selection.
        selectedFilterIds = selected.mapNotNull { it.id }
        recyclerView.scrollToPosition(0)
        clearSearchQuery()
        applyButton.text = resources.getQuantityString(R.plurals.action_apply_selection, selectedFilterIds.size)
        applyButton.visibility = if (hasFilterChanged()) View.VISIBLE else View.GONE
        // Keeps the header's clear button in step with the new selection, as set up in
        // initializeBottomSheetHeader.
        bottomSheetHeader.setClearButtonEnabled(selectedFilterIds.isNotEmpty())
        expand()
    }

    private fun clearFilters() {
        activity?.let { context ->
            (recyclerView.adapter as ActivityTypeFilterRecyclerAdapter).clearFilters(context = context)
            onSelectionChanged(emptyList())
        }
    }

    private fun updateSearchResults(query: String) {
        // Filtering is delegated to the adapter, which needs the activity as context.
        activity?.let {
            (recyclerView.adapter as ActivityTypeFilterRecyclerAdapter).search(it, query)
        }
    }

    private fun expand() {
        // Moves the sheet from half to fully expanded; used on search focus and after each
        // selection change.
        DialogUtil.updateBottomSheetState(dialog as BottomSheetDialog, BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList because the bundle stores only ArrayList values; onCreate reads
        // this key back.
        outState.putStringArrayList(KEY_SELECTED_ACTIVITY_TYPE_FILTERS, ArrayList(selectedFilterIds))
    }

    companion object {
        /**
         * The ids go into the arguments bundle, so onCreate can read them again after the fragment
         * is recreated.
         */
        fun newInstance(cachedActivityTypeFilterIds: List<String>) = ActivityTypeFilterBottomSheetDialogFragment().apply {
            arguments = bundleOf(KEY_ACTIVITY_TYPE_FILTERS to cachedActivityTypeFilterIds)
            isCancelable = true
        }

        private const val KEY_ACTIVITY_TYPE_FILTERS = "initialFilterIdList"
        private const val KEY_SELECTED_ACTIVITY_TYPE_FILTERS = "selectedFilterIdList"
    }
}
