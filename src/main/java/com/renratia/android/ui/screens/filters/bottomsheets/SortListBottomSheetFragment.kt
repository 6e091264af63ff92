/*
 * A bottom sheet that lets the user choose a sort field and direction for a list of one entity
 * type, optionally within a pipeline. Its starting state comes from the arguments built by
 * newInstance: initializeData reads them and compares the incoming sort with the entity type's
 * default. configureRecyclerView then hands that sort to the adapter, which loads the sort items.
 * Item clicks arrive as SortItemClickedEvent through the Otto subscription and update the held
 * selection and the button visibility. Apply stores the choice in the sort list repository, posts
 * SortApplyButtonClickedEvent on the activity bus and dismisses the sheet, while clear falls back
 * to the default sort.
 */
package com.renratia.android.ui.screens.filters.bottomsheets

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.sources.network.requests.params.SortParam
import com.renratia.android.events.SortApplyButtonClickedEvent
import com.renratia.android.events.SortItemClickedEvent
import com.renratia.android.ui.screens.filters.adapters.SortListRecyclerAdapter
import com.renratia.android.ui.screens.filters.viewmodels.SortItemViewModel
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.SortFieldsUtil
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import java.math.BigInteger

class SortListBottomSheetFragment : BaseFilterBottomSheetFragment() {
    private lateinit var sortView: View
    private lateinit var recyclerView: RecyclerView

    private lateinit var recyclerAdapter: SortListRecyclerAdapter
    /**
     * Set only by item clicks and cleared by the clear button, so it stays null until the user
     * taps an item.
     */
    private var selectedSortItemViewModel: SortItemViewModel? = null

    var pipelineId: BigInteger? = null
    var entityType: EntityType? = null
    private var defaultSortParam: SortParam? = null
    private var selectedSortParam: SortParam? = null
    /**
     * After initializeData this means the incoming sort differs from the default; after a click it
     * means the click differs from the previously clicked item.
     */
    var sortSelectionChanged = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sortView = inflater.inflate(R.layout.view_list_sort, container)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clear button starts visible only when the sheet opened with a non-default sort.
        setClearButtonVisible(sortSelectionChanged)
    }

    override fun onStart() {
        super.onStart()

        // Expands dialog in landscape mode
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            expand()
        }
    }

    override fun bind(view: View) {
        super.bind(view)
        recyclerView = sortView.findViewById(R.id.list_sort_bottom_sheet_rv)
    }

    override fun initializeData() {
        // A missing or blank string gives a null pipeline id, while a non-numeric string makes the
        // BigInteger constructor throw NumberFormatException.
        pipelineId = arguments?.getString("pipelineId")?.takeIf { it.isNotBlank() }?.let { BigInteger(it) }
        // A missing "entityType" key reads as 0 from Bundle.getInt before it is passed to
        // fromValue.
        entityType = arguments?.let { EntityType.fromValue(it.getInt("entityType")) }

        defaultSortParam = SortFieldsUtil.getDefaultSortParams(entityType)
        selectedSortParam = arguments?.getParcelable("sortParam")

        val isDefaultSortName = selectedSortParam?.sortName == defaultSortParam?.sortName
        val isDefaultSortDir = selectedSortParam?.sortDir == defaultSortParam?.sortDir
        // This reduces to "name differs or direction differs". For example, the same name with asc
        // against desc gives true, while two null params compare equal and give false.
        sortSelectionChanged = isDefaultSortName && !isDefaultSortDir || !isDefaultSortName
    }

    override fun initViews() {
        setTitle(getString(R.string.title_sort_by))
        setChildView(sortView)
        configureRecyclerView()
        getApplyButton().setOnClickListener { onApplyButtonClicked() }
    }

    private fun configureRecyclerView() {
        recyclerAdapter = SortListRecyclerAdapter(selectedSortParam)
        recyclerAdapter.run {
            isLoading = true
            loadSortItems(pipelineId, entityType)
            setSearchOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    expand()
                }
            }
        }
        recyclerView.run {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(activity)
        }
        // The Handler is built on the calling thread's looper, so the keyboard is hidden on that
        // thread 100 ms later, using the list's first child as the view.
        Handler().postDelayed(
            { KeyboardUtil.hideKeyboard(recyclerView.getChildAt(0), context) },
            OPEN_KEYBOARD_DELAY.toLong()
        )
    }

    @Subscribe
    fun onSortItemClickedEvent(sortItemClickedEvent: SortItemClickedEvent) {
        val sortItemViewModel = sortItemClickedEvent.sortItemViewModel
        // The comparison is against the last clicked item, not the sort the sheet opened with. On
        // the first click the previous values are null, so any non-null key or direction counts as
        // a change.
        sortSelectionChanged = sortItemViewModel.sortKey != selectedSortItemViewModel?.sortKey
            || sortItemViewModel.sortDirection != selectedSortItemViewModel?.sortDirection
        // A fresh view model is kept, built from the clicked item's field model rather than
        // holding the event's instance.
        selectedSortItemViewModel = SortItemViewModel(sortItemViewModel.sortFieldModel)

        setClearButtonVisible(sortSelectionChanged)
        setApplyButtonVisible(sortSelectionChanged)
        KeyboardUtil.hideKeyboard(recyclerView.getChildAt(0), context)
        expand()
    }

    private fun onApplyButtonClicked() {
        selectedSortParam =
            SortParam(selectedSortItemViewModel?.sortKey, selectedSortItemViewModel?.sortDirection)
        // A null or blank direction means no real choice was made, so the entity's default field
        // model becomes active and nothing is recorded as recent.
        val sortFieldModel = if (selectedSortItemViewModel?.sortDirection.isNullOrBlank()) {
            SortFieldsUtil.getDefaultSortFieldModel(entityType)
        } else {
            val selectedSortFieldModel = selectedSortItemViewModel?.sortFieldModel
            // Mark the chosen sort field model as the most recent one.
            selectedSortFieldModel?.isMostRecent = true
            PWApp.get().sortListRepository.updateRecentSortList(
                entityType,
                pipelineId,
                selectedSortFieldModel
            )
            selectedSortFieldModel
        }
        // The double-bang operator requires a non-null model from either branch, or it throws
        // before any event is posted.
        PWApp.get().sortListRepository.updateActiveSortFieldModel(entityType, pipelineId, sortFieldModel!!)
        PWApp.get().activityBus.post(
            SortApplyButtonClickedEvent(
                entityType,
                SortItemViewModel(sortFieldModel)
            )
        )
        dismiss()
    }

    override fun onClearButtonClicked() {
        super.onClearButtonClicked()

        setClearButtonVisible(false)
        val isDefaultSortName = selectedSortParam?.sortName == defaultSortParam?.sortName
        val isDefaultSortDir = selectedSortParam?.sortDir == defaultSortParam?.sortDir
        // Apply stays offered only if the sort being cleared differed from the default, so the
        // reset can then be applied.
        setApplyButtonVisible(isDefaultSortName && !isDefaultSortDir || !isDefaultSortName)

        selectedSortItemViewModel = null
        // Both the held param and the adapter fall back to the default, matching what apply would
        // later store.
        selectedSortParam = defaultSortParam
        recyclerAdapter.reset(defaultSortParam)
    }

    companion object {
        private const val OPEN_KEYBOARD_DELAY = 100

        fun newInstance(
            pipelineId: BigInteger?,
            entityType: EntityType?,
            sortParam: SortParam?
        ): SortListBottomSheetFragment {
            val bottomSheetFragment = SortListBottomSheetFragment()
            bottomSheetFragment.isCancelable = true
            // The keys must match the ones initializeData reads. Null pipeline ids and entity
            // types are left out, so those reads yield null and 0.
            bottomSheetFragment.arguments = Bundle().apply {
                pipelineId?.let { putString("pipelineId", it.toString()) }
                entityType?.let { putInt("entityType", it.value) }
                putParcelable("sortParam", sortParam)
            }
            return bottomSheetFragment
        }
    }
}
