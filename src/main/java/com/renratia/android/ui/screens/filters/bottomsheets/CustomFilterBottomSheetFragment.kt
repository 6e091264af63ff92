/*
 * Presents one filter group for editing in a bottom sheet and reports the edited group when the
 * user confirms. The group arrives as JSON in the arguments and is parsed in initializeData. Its
 * selection type picks a child editor fragment, which is added under the tag held in
 * currentFragmentTag so that later lookups go through childFragment. The child calls back through
 * ICustomFilterParentFragment to toggle the clear and apply buttons. Apply asks the child for the
 * updated group, posts it on the activity bus and dismisses the sheet.
 */
package com.renratia.android.ui.screens.filters.bottomsheets

import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.events.CustomFilterApplyButtonClickedEvent
import com.renratia.android.ui.screens.filters.ICustomFilterParentFragment
import com.renratia.android.ui.screens.filters.fragments.BaseFilterFragment
import com.renratia.android.ui.screens.filters.fragments.FilterDateRangeFragment
import com.renratia.android.ui.screens.filters.fragments.FilterMultiSelectListFragment
import com.renratia.android.ui.screens.filters.fragments.FilterNumberRangeFragment
import com.renratia.android.ui.screens.filters.fragments.FilterPickListFragment
import com.renratia.android.utils.FragmentUtils
import com.renratia.android.utils.constants.FilterSelectionType
import javax.inject.Inject

open class CustomFilterBottomSheetFragment : BaseFilterBottomSheetFragment(), ICustomFilterParentFragment {

    @Inject
    lateinit var entityAwareGsonParser: Gson

    /**
     * Parsed from the arguments, then replaced by the child's result when apply is pressed.
     */
    var filterGroupModel: FilterGroupModel? = null

    var currentFragmentTag: String? = null

    @StyleRes
    override fun getTheme(): Int = R.style.BottomSheet_CustomFilterTheme

    /**
     * Clearing is offered only for a group that is present and not in its default state.
     */
    private val isClearButtonEnabled: Boolean
        get() = null != filterGroupModel && !filterGroupModel!!.isDefault

    /**
     * Apply is shown only once the child reports that its selection differs from the starting one.
     */
    private val isApplyButtonVisible: Boolean
        get() = null != childFragment && childFragment!!.didSelectionChange()

    /**
     * Looked up afresh on each read, so it reflects whichever fragment currently holds
     * currentFragmentTag.
     */
    val childFragment: BaseFilterFragment<*>?
        get() = childFragmentManager.findFragmentByTag(currentFragmentTag) as BaseFilterFragment<*>?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, so configureApplyButton has already computed the apply
        // button's visibility before this child is added.
        initializeChildFragment()
    }

    override fun initializeData() {
        val args = arguments
        val filterGroupModelJson = args?.getString("filterGroupModel")
        // Must use the same argument key that newInstance writes.
        filterGroupModel = entityAwareGsonParser.fromJson(filterGroupModelJson, FilterGroupModel::class.java)
    }

    override fun initViews() {
        // Falls back to a generic custom list title when no group was parsed.
        val title = filterGroupModel?.name ?: getString(R.string.title_activity_filter_custom_list)
        setTitle(title)
        setCancelButtonIcon(R.drawable.ic_arrow_back_white_24dp)
        setClearButtonEnabled(isClearButtonEnabled)
    }

    override fun configureApplyButton() {
        applyButton.text = getString(R.string.common_done)
        applyButton.setOnClickListener { onApplyButtonClicked() }
        setApplyButtonVisible(isApplyButtonVisible)
    }

    open fun initializeChildFragment() {
        val filterGroupModel = this.filterGroupModel
        // With no group, or with a type that getCustomFilterFragment does not map, no child is
        // added and currentFragmentTag is left unchanged.
        if (null != filterGroupModel) {
            val fragment = getCustomFilterFragment(filterGroupModel, this)
            if (null != fragment) {
                currentFragmentTag = fragment.fragmentTag
                FragmentUtils.transitionTo(fragment, currentFragmentTag, childFragmentManager)
            }
        }
    }

    fun getCustomFilterFragment(filterGroupModel: FilterGroupModel, parentFragment: ICustomFilterParentFragment): BaseFilterFragment<*>? {
        var fragment: BaseFilterFragment<*>? = null

        // Example: a group of type NUMBER_RANGE or INTEGER_RANGE gets a FilterNumberRangeFragment
        // tagged filterNumberRangeFragmentTag. Any type not listed leaves fragment null.
        when (filterGroupModel.type) {
            FilterSelectionType.CHECKBOX, FilterSelectionType.SINGLE_SELECT -> {
                fragment = FilterPickListFragment.newInstance(filterGroupModel)
                fragment!!.parentFilterFragment = parentFragment
                fragment!!.fragmentTag = "filterPickListFragmentTag"
            }
            FilterSelectionType.DATE_RANGE -> {
                fragment = FilterDateRangeFragment.newInstance(filterGroupModel)
                fragment!!.parentFilterFragment = parentFragment
                fragment!!.fragmentTag = "filterDateRangeFragmentTag"
            }
            FilterSelectionType.NUMBER_RANGE, FilterSelectionType.INTEGER_RANGE -> {
                fragment = FilterNumberRangeFragment.newInstance(filterGroupModel)
                fragment!!.parentFilterFragment = parentFragment
                fragment!!.fragmentTag = "filterNumberRangeFragmentTag"
            }
            FilterSelectionType.MULTI_SELECT, FilterSelectionType.MULTI_SELECT_CUSTOM_FIELD, FilterSelectionType.SEARCH -> {
                fragment = FilterMultiSelectListFragment.newInstance(filterGroupModel)
                fragment!!.parentFilterFragment = parentFragment
                fragment!!.fragmentTag = "filterMultiSelectListFragmentTag"
            }

        }
        return fragment
    }

    override fun onFilterSelectionChanged(selectionChanged: Boolean) {
        // One flag drives both buttons: a changed selection can be cleared or applied, and an
        // unchanged one can be neither.
        setClearButtonEnabled(selectionChanged)
        setApplyButtonVisible(selectionChanged)
        expand()
    }

    override fun onSearchViewFocusChanged() {
        expand()
    }

    public override fun onClearButtonClicked() {
        if (null != childFragment) {
            // The child's selection is cleared first, then the base hides the clear button. Apply
            // is then forced visible so the cleared state can be confirmed.
            childFragment!!.clearSelectedItems()
        }

        super.onClearButtonClicked()
        setApplyButtonVisible(true)
    }

    open fun onApplyButtonClicked() {
        // With no child present this stores null, and the posted event carries null.
        filterGroupModel = childFragment?.updateFilterGroupModel()
        PWApp.get().activityBus.post(CustomFilterApplyButtonClickedEvent(filterGroupModel))

        dismiss()
    }

    companion object {

        fun newInstance(filterGroupModel: FilterGroupModel): CustomFilterBottomSheetFragment {
            val fragment = CustomFilterBottomSheetFragment()
            fragment.isCancelable = true

            val args = Bundle()
            // Written with a plain Gson instance, while initializeData reads it back with the
            // injected parser.
            args.putString("filterGroupModel", Gson().toJson(filterGroupModel))

            fragment.arguments = args
            return fragment
        }
    }
}
