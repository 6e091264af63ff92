/*
 * Shows the saved filter lists for the entity type and pipeline held in an activity-scoped
 * FiltersControllerViewModel, marks the one currently applied, and lets the user pick, edit,
 * rename, default or delete a list. Lists flow from the view model's per-entity LiveData into
 * SavedFiltersRecyclerAdapter, and row taps come back through onSavedFilterSelected and
 * onSavedFilterMenuClicked. Applying a list goes through applySavedFilter, which may first ask to
 * discard unsaved edits, then doApplySelection rewrites the filter cache, posts a
 * FilterSelectionEvent and updates the view model. entityType must be set by initializeData before
 * observe runs, or no list LiveData is observed.
 */
package com.renratia.android.ui.screens.filters.savedfilters

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.events.FilterSelectionEvent
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.common.viewmodels.BottomSheetItemViewModel
import com.renratia.android.ui.screens.filters.FiltersControllerViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.ui.views.recyclerview.DismissKeyboardOnScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.CustomActionBarUtil.ActionBarHomeIconType
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.dialog.DialogUtil
import java.math.BigInteger

class SavedFiltersFragment : BaseFragment<FiltersControllerViewModel>() {

    /**
     * Evaluated once, on first read in initToolbar; an empty back stack means this screen opened
     * first, so the toolbar shows a close icon instead of a back arrow.
     */
    private val isStartDestination: Boolean by lazy {
        parentFragmentManager.backStackEntryCount == 0
    }
    private var entityType: EntityType? = null
    private var pipelineId: BigInteger? = null
    /**
     * The applied saved filter, matched by id to mark the selected row; observe replaces it with a
     * fallback when no row matches.
     */
    private var savedFilter: SavedFilterModel? = null
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerAdapter: SavedFiltersRecyclerAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Taken from the activity's ViewModelProvider so the same instance is shared with the other
     * filter screens of that activity; it stays null if there is no activity on first read.
     */
    override val viewModel: FiltersControllerViewModel? by lazy { activity?.let { ViewModelProvider(it).get(FiltersControllerViewModel::class.java) } }
    override val layoutId: Int = R.layout.fragment_saved_filter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        loadSavedFilters()
    }

    override fun initializeData() {
        entityType = viewModel?.entityType
        pipelineId = viewModel?.pipelineId
        savedFilter = viewModel?.savedFilter
    }

    override fun bind(view: View) {
        super.bind(view)
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.rv_filters)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.filter_saved_lists))
                .setHomeIcon(if (isStartDestination) ActionBarHomeIconType.CLOSE else ActionBarHomeIconType.BACK)
                .setNavigationOnClickListener { goBack() }
                .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    private fun initRecyclerView() {
        val onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) viewModel?.expand() }
        recyclerAdapter = SavedFiltersRecyclerAdapter(onFocusChangeListener, ::onSavedFilterSelected, ::onSavedFilterMenuClicked)
        // Stays in the loading state until disableLoading runs, which the list observer does on
        // every delivery.
        recyclerAdapter.isLoading = true
        val listener = OnScrollListenerBuilder()
                .setOnScrollStateChangedListener(object : DismissKeyboardOnScrollListener() {
                    // The activity is captured once when the listener is built, so scroll handling
                    // uses that instance rather than re-reading it.
                    private val capturedActivity = this@SavedFiltersFragment.activity
                    override val activity: Activity? get() = capturedActivity
                })
                .build()
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = CustomLinearLayoutManager(activity)
        // Clearing first leaves this listener as the only scroll listener on the list.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(listener)
    }

    /**
     * Tapping the already-applied list (same id) just refreshes the row and leaves; a different
     * list is applied first, and the row update and back navigation run only once applying goes
     * ahead, which the discard dialog can delay or cancel.
     */
    fun onSavedFilterSelected(model: SavedFilterModel) {
        if (savedFilter?.id == model.id) {
            recyclerAdapter.updateSelectedFilter(model)
            goBack()
        } else applySavedFilter(model) {
            recyclerAdapter.updateSelectedFilter(model)
            goBack()
        }
    }

    fun onSavedFilterMenuClicked(filter: SavedFilterModel) {
        // requireContext below would throw without a context, so the menu is skipped.
        context ?: return
        val renameItem = BottomSheetItemViewModel(
                getString(R.string.filter_rename_or_change_visibility),
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_pencil),
                R.color.black_3) {
                    navigateTo(SavedFiltersFragmentDirections.actionSavedFiltersToFilterVisibility(filter.clone(), false))
                }

        val editItem = BottomSheetItemViewModel(
                getString(R.string.filter_edit_filters),
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_filter),
                R.color.black_3) {
                    // An unselected list is applied first, possibly after the discard prompt,
                    // before the active-filter editor opens; a selected one opens the editor
                    // directly.
                    if (!filter.isSelected)
                        applySavedFilter(filter) {
                            recyclerAdapter.updateSelectedFilter(filter)
                            navigateTo(SavedFiltersFragmentDirections.actionSavedFiltersToActiveFilter())
                        }
                    else navigateTo(SavedFiltersFragmentDirections.actionSavedFiltersToActiveFilter())
                }

        val makeDefaultItem = BottomSheetItemViewModel(
                getString(R.string.filter_mark_as_default),
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_star_border),
                R.color.black_3,
                filter.isDefault,
                onItemClicked = {
                    filter.isDefault = true
                    viewModel?.markFilterAsDefault(filter)
                })

        val deleteItem = BottomSheetItemViewModel(
                getString(R.string.common_delete),
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_trash),
                R.color.black_3) {
                    showDeletionDialog(filter)
                }

        val bottomSheetText = "\"${filter.displayName}\""
        // System lists are labelled public even when isPublic is false.
        val bottomSheetSubtitle = if (filter.isSystemFilter || filter.isPublic) getString(R.string.filter_public_list) else getString(R.string.filter_private_list)

        // Activity-log lists get no make-default entry, and system lists get only make-default.
        val bottomSheetItems = when {
            viewModel?.entityType == EntityType.ACTIVITY_LOG -> listOf(renameItem, editItem, deleteItem)
            filter.isSystemFilter -> listOf(makeDefaultItem)
            else -> listOf(renameItem, editItem, makeDefaultItem, deleteItem)
        }

        DialogUtil.setupBottomSheetDialog(
                requireContext(),
                R.layout.bottom_sheet_item_view_small,
                bottomSheetText,
                bottomSheetSubtitle,
                bottomSheetItems,
                View.TEXT_ALIGNMENT_CENTER
        ).show()

    }

    private fun showDeletionDialog(filterToDelete: SavedFilterModel) {
        AlertDialog.Builder(context)
                .setTitle(getString(R.string.filter_deletion_title))
                .setNegativeButton(getString(R.string.common_cancel)) { _, _ -> }
                .setPositiveButton(getString(R.string.common_delete)) { _, _ ->
                    filterToDelete.id?.let { viewModel?.deleteSavedFilter(it) }
                }.show()
    }

    private fun loadSavedFilters() {
        // Runs on every onResume, so lists are re-requested whenever the screen returns, for
        // example from the visibility screen; results arrive through the LiveData observed in
        // observe.
        viewModel?.getSavedFilters(entityType, pipelineId)
    }

    override fun observe() {
        super.observe()
        // Any other entity type, null included, gets no list observer, so the adapter never leaves
        // its loading state.
        val live = when (entityType) {
            EntityType.ACTIVITY_LOG -> viewModel?.activityLogSavedFilters
            EntityType.CONTACT -> viewModel?.contactSavedFilters
            EntityType.ORGANIZATION -> viewModel?.companySavedFilters
            EntityType.TASK -> viewModel?.taskSavedFilters
            EntityType.DEAL -> viewModel?.opportunitySavedFilters
            else -> null

        }
        live?.observe(viewLifecycleOwner, { filters ->
            disableLoading()
            filters?.forEach {
                // Null ids never match, so with no applied filter no row is marked here.
                if (it.id != null && it.id == savedFilter?.id) {
                    it.isSelected = true
                }
            }
            val firstSelected = filters.find { it.isSelected }

            // Nothing matched the current selection: fall back to the default filter, or the first one
            if (firstSelected == null) {
                // With lists A, B (default) and C and no match, B is marked; with no default, A
                // is. An empty list leaves savedFilter null. This fallback only marks the row and
                // the local field; it does not call applySavedFilter, so the cache and view model
                // keep their values.
                val newSelected = filters.find { it.isDefault } ?: filters.getOrNull(0)
                newSelected?.isSelected = true
                savedFilter = newSelected
            }

            recyclerAdapter.savedFilters = filters.toMutableList()
        })

        viewModel?.defaultFilter?.observe(viewLifecycleOwner, EventObserver {
            recyclerAdapter.onDefaultFilterChanged(it)
        })

        viewModel?.deletedEntityFilterEvent?.observe(viewLifecycleOwner, EventObserver { filterResp ->
            val defaultSavedFilter = filterResp.meta?.defaultSavedSearchModel
            val deletedFilter = filterResp.savedSearchModels.firstOrNull()
            defaultSavedFilter?.apply {
                recyclerAdapter.onDefaultFilterChanged(this)
            }
            deletedFilter?.apply {
                recyclerAdapter.onSavedFilterRemoved(deletedFilter)
                // If the removed list was the applied one, the new default is applied in its
                // place; with no default in the response the selection stays on the removed id.
                if (savedFilter?.id == this.id && defaultSavedFilter != null) {
                    applySavedFilter(defaultSavedFilter) {
                        recyclerAdapter.updateSelectedFilter(defaultSavedFilter)
                    }
                }
                SnackbarBuilder(activity).build(getString(R.string.entity_deleted, deletedFilter.displayName))?.show()
            }

        })

        viewModel?.deletedActivityFilterEvent?.observe(viewLifecycleOwner, EventObserver {
            // Activity-log deletions carry no server default, so one is looked up among the
            // current rows, skipping the deleted id.
            val defaultSavedFilter = recyclerAdapter.savedFilters.firstOrNull { filter -> filter.isDefault && filter.id != it.id }
            defaultSavedFilter?.apply { recyclerAdapter.onDefaultFilterChanged(this) }
            recyclerAdapter.onSavedFilterRemoved(it)
            if (savedFilter?.id == it.id && defaultSavedFilter != null) {
                applySavedFilter(defaultSavedFilter) {
                    recyclerAdapter.updateSelectedFilter(defaultSavedFilter)
                }
            }
            SnackbarBuilder(activity).build(getString(R.string.entity_deleted, it.displayName))?.show()
        })

    }

    private fun applySavedFilter(savedFilter: SavedFilterModel, onApplied: () -> Unit) {
        val cached = FilterUtil.getCachedFilterSchema(entityAwareGsonParser, entityType, pipelineId)
        // Unsaved edits in the cached schema trigger a confirm dialog; cancelling changes nothing
        // and onApplied never runs.
        if (cached?.hasUnSaved == true) {
            AlertDialog.Builder(context)
                    .setTitle(getString(R.string.common_discard_changes))
                    .setMessage(getString(R.string.filter_discard_chages_dialog_message))
                    .setNegativeButton(getString(R.string.common_cancel)) { _, _ -> }
                    .setPositiveButton(getString(R.string.common_discard)) { _, _ ->
                        doApplySelection(savedFilter, cached)
                        onApplied()
                    }.show()
        } else {
            doApplySelection(savedFilter, cached)
            onApplied()
        }
    }

    private fun doApplySelection(savedFilter: SavedFilterModel, cachedFilterSchema: FiltersSchemaResult?) {
        // The schema is reset before the saved filter is cached against it, and the same object is
        // then posted and stored, so listeners of the event see it before the view model fields
        // change.
        cachedFilterSchema?.reset()

        FilterUtil.cacheSavedFilter(savedFilter, entityType, pipelineId)
        FilterUtil.cacheFilterSchema(savedFilter, cachedFilterSchema, entityType, pipelineId)

        val filterBus = PWApp.get().activityBus
        filterBus.post(FilterSelectionEvent(entityType, savedFilter, cachedFilterSchema))
        viewModel?.savedFilter = savedFilter
        viewModel?.filterSchema = cachedFilterSchema
    }

    private fun goBack() {
        // When there is nothing to navigate up to, the whole filter flow is dismissed through the
        // view model.
        if (!navigateUp())
            viewModel?.dismiss()
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // Shows the offline state with a retry that re-requests the lists.
        recyclerAdapter.setOffline {
            loadSavedFilters()
        }
    }

    override fun disableLoading() {
        super.disableLoading()
        // Both adapter flags are cleared so neither the initial loader nor a fetch indicator
        // remains.
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
    }

}
