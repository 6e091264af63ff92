/*
 * Shows a bottom sheet where the user picks a sort field and direction for a list, then saves and
 * broadcasts that choice. newInstance packs the pipeline id, entity type and current sort into
 * arguments. initializeData unpacks them and compares the current sort with the entity type's
 * default. Item clicks arrive through an Otto subscriber, which records the picked item and shows
 * or hides the apply and clear buttons. Apply stores the pick in the sort repository, posts
 * SortApplyButtonClickedEvent on the activity bus and dismisses the sheet, while clear resets the
 * list to the default sort.
 */
package com.renratia.android.ui.screens.sorting

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.SortFieldModel
import com.renratia.android.data.sources.network.requests.params.SortParam
import com.renratia.android.events.SortApplyButtonClickedEvent
import com.renratia.android.events.SortItemClickedEvent
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseBottomSheetDialogFragment
import com.renratia.android.ui.views.BottomSheetDialogHeader
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.SortFieldsUtil
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import java.math.BigInteger

class SortListBottomSheetFragment : BaseBottomSheetDialogFragment<BaseControllerViewModel>() {
    override val layoutId: Int = R.layout.fragment_sorting_bottom_sheet

    private lateinit var applyButton: MaterialButton
    private lateinit var recyclerAdapter: SortListRecyclerAdapter
    private lateinit var recyclerView: RecyclerView
    private var bottomSheetHeader: BottomSheetDialogHeader? = null

    /**
     * Stays null when the argument is missing or blank.
     */
    var pipelineId: BigInteger? = null
    var entityType: EntityType? = null

    private var selectedSortParam: SortParam? = null
    private var defaultSortParam: SortParam? = null

    /**
     * True when the shown sort differs from the reference it is compared with: the default sort at
     * start, the previous click afterwards.
     */
    private var sortSelectionChanged: Boolean = false
    /**
     * Holds the last clicked item, or null after clear. onApplyButtonClicked builds its result
     * from this.
     */
    private var selectedSortItemViewModel: SortItemViewModel? = null

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initHeaderView(view)
        initRecyclerView()
    }

    override fun onStart() {
        super.onStart()

        // In landscape the sheet opens fully expanded, because a collapsed sheet leaves little
        // room there.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            expand()
        }
    }

    override fun bind(view: View) {
        super.bind(view)

        applyButton = view.findViewById(R.id.apply_button)
        recyclerView = view.findViewById(R.id.list_sort_bottom_sheet_rv)
    }

    /**
     * Retrieve fragment arguments to set up the sort view
     */
    override fun initializeData() {
        // The id travels as a string because Bundle has no BigInteger entry. A blank string
        // becomes null rather than being parsed.
        pipelineId = arguments?.getString("pipelineId")
            ?.takeUnless { it.isBlank() }
            ?.let { BigInteger(it) }
        // Bundle.getInt returns 0 for a missing key, so an absent type reaches
        // EntityType.fromValue(0) rather than staying null.
        entityType = arguments?.getInt("entityType")?.let { EntityType.fromValue(it) }

        defaultSortParam = SortFieldsUtil.getDefaultSortParams(entityType)
        selectedSortParam = arguments?.getParcelable("sortParam")

        // If the passed sort matches the default in both name and direction, this is false. A
        // different direction alone makes it true.
        sortSelectionChanged = selectedSortParam?.sortName != defaultSortParam?.sortName || selectedSortParam?.sortDir != defaultSortParam?.sortDir
    }

    override fun initViews() {
        with(applyButton) {
            visibility = View.GONE
            // Quantity 0 selects the zero plural form of the label.
            text = this@SortListBottomSheetFragment.resources.getQuantityString(R.plurals.action_apply_selection, 0)
            setOnClickListener { onApplyButtonClicked() }
        }
    }

    /**
     * Setup header view
     */
    private fun initHeaderView(view: View) {
        val titleResId = R.string.title_sort_by
        // The header's close action dismisses the sheet, and its clear action runs
        // onClearButtonClicked.
        bottomSheetHeader = BottomSheetDialogHeader(view, getString(titleResId), ::dismiss, ::onClearButtonClicked).apply { setClearButtonVisible(true) }
    }

    private fun initRecyclerView() {
        // The adapter is seeded with selectedSortParam, so this relies on initializeData having
        // run first.
        recyclerAdapter = SortListRecyclerAdapter(selectedSortParam).apply {
            isLoading = true
            loadSortItems(pipelineId, entityType)
            // Focus on the search field expands the sheet.
            searchOnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    expand()
                }
            }
        }

        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // Hide the keyboard shortly after the list has been set up
        Handler().postDelayed({
            KeyboardUtil.hideKeyboard(context, recyclerView.getChildAt(0))
        }, OPEN_KEYBOARD_DELAY.toLong())
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // EVENTS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Subscribe
    fun onSortItemClickedEvent(event: SortItemClickedEvent) {
        val clickedItem = event.sortItemViewModel

        // This compares with the previous click, not with the passed sort. On the first click,
        // selectedSortItemViewModel is null, so any item with a non-null key counts as changed.
        sortSelectionChanged = clickedItem.sortKey != selectedSortItemViewModel?.sortKey ||
                clickedItem.sortDirection != selectedSortItemViewModel?.sortDirection
        // Wraps the clicked item's model in a new view model rather than keeping the event's
        // instance.
        selectedSortItemViewModel = SortItemViewModel(clickedItem.sortFieldModel)
        applyButton.visibility = if (sortSelectionChanged) View.VISIBLE else View.GONE
        bottomSheetHeader?.setClearButtonVisible(sortSelectionChanged)
        KeyboardUtil.hideKeyboard(context, recyclerView.getChildAt(0))
        expand()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // UI INTERACTIONS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun onApplyButtonClicked() {
        selectedSortParam = SortParam(selectedSortItemViewModel?.sortKey, selectedSortItemViewModel?.sortDirection)
        val sortFieldModel: SortFieldModel?
        if (!selectedSortItemViewModel?.sortDirection.isNullOrBlank()) {
            sortFieldModel = selectedSortItemViewModel?.sortFieldModel
            sortFieldModel?.isMostRecent = true
            PWApp.get().sortListRepository.updateRecentSortList(entityType, pipelineId, sortFieldModel)
        } else {
            sortFieldModel = SortFieldsUtil.getDefaultSortFieldModel(entityType)
        }
        // The chosen model, or the default, becomes the active sort for this entity type and
        // pipeline.
        PWApp.get().sortListRepository.updateActiveSortFieldModel(entityType, pipelineId, sortFieldModel!!)

        // Subscribers receive the model that was applied, not the raw params.
        PWApp.get().activityBus.post(SortApplyButtonClickedEvent(entityType, SortItemViewModel(sortFieldModel)))
        dismiss()
    }

    private fun onClearButtonClicked() {
        bottomSheetHeader?.setClearButtonVisible(false)
        // The apply button reappears only if the last passed or applied sort differs from the
        // default. Clearing when already at the default leaves it hidden.
        val changedFromDefault = selectedSortParam?.sortName != defaultSortParam?.sortName || selectedSortParam?.sortDir != defaultSortParam?.sortDir
        applyButton.visibility = if (changedFromDefault) View.VISIBLE else View.GONE
        selectedSortItemViewModel = null
        selectedSortParam = defaultSortParam
        // The adapter redraws with the default sort selected.
        recyclerAdapter.reset(defaultSortParam)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Companion object
    ////////////////////////////////////////////////////////////////////////////////////////////////

    companion object {
        /**
         * Delay in milliseconds before hiding the keyboard.
         */
        private const val OPEN_KEYBOARD_DELAY = 100

        fun newInstance(pipelineId: BigInteger?, entityType: EntityType?, sortParam: SortParam?): SortListBottomSheetFragment =
            SortListBottomSheetFragment().apply {
                isCancelable = true
                val bundle = Bundle()
                pipelineId?.let { bundle.putString("pipelineId", it.toString()) }
                entityType?.let { bundle.putInt("entityType", it.value) }
                // The sort param is stored even when null, unlike the two optional values above.
                bundle.putParcelable("sortParam", sortParam)
                arguments = bundle
            }
    }
}
