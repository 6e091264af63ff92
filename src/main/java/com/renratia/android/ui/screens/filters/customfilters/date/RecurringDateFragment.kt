/*
 * Reuses the date-range list screen to choose a recurring date. The list is filled with recurring
 * presets, and a hint names the filter group. A tap either stores a recurring model built from a
 * preset or opens the custom date screen with the flag set to true. It reads its own navigation
 * arguments and overwrites the fields the parent set from them. Results that come back through the
 * parent's back-stack observer change the list only when their mode is recurring.
 */
package com.renratia.android.ui.screens.filters.customfilters.date

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.navArgs
import com.renratia.android.R
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.utils.constants.AppConstants.DateFilterMode
import com.renratia.android.utils.constants.FilterDateType

class RecurringDateFragment : DateRangeFilterFragment() {

    private val args: RecurringDateFragmentArgs by navArgs()
    @LayoutRes
    override val layoutId: Int = R.layout.fragment_filter_recurring_date

    /**
     * Fixed at 1 instead of being counted from adapter rows.
     */
    override val selectedItemsCount: Int = 1

    private lateinit var hintTV: TextView

    /**
     * LIFECYCLE METHODS
     ***************************************************************************
     */

    override val title: String get() {
        return getString(R.string.filter_recurring_dates)
    }

    @CallSuper
    override fun initializeData() {
        super.initializeData()
        // Overwrites the group and both selection fields that super.initializeData set, using this
        // screen's own arguments.
        filterGroupModel = args.filterGroupModel
        selectedDateFilterDisplayName = filterGroupModel.description
        selectedDateFilterModel = filterGroupModel.filterDateModel
    }

    @CallSuper
    override fun bind(view: View) {
        super.bind(view)
        hintTV = view.findViewById(R.id.tv_hint)
    }

    @CallSuper
    override fun initViews() {
        super.initViews()
        // Html.fromHtml renders markup in the string resource, with the group's name from the
        // navigation argument filled in.
        hintTV.text = Html.fromHtml(
            getString(R.string.filter_recurring_dates_hint, args.filterGroupModel.name),
            Html.FROM_HTML_MODE_COMPACT
        )
    }

    /**
     * DATE FILTER MANAGEMENT
     */
    override fun setDates() {
        recyclerAdapter.setRecurrentDates(FilterDateType.getFiltersList())
    }

    override fun onFilterDateItemSelected(
        optionType: DateFilterMode,
        filterDateType: FilterDateType?
    ) {
        when (optionType) {
            // A tapped preset comes in on the RELATIVE branch but is stored in RECURRING mode,
            // with its title wrapped by the filter_recurring_value string.
            DateFilterMode.RELATIVE -> {
                filterGroupModel.filterDateModel = null
                selectedDateFilterDisplayName =
                    getString(R.string.filter_recurring_value, filterDateType?.getTitle())
                selectedDateFilterModel = FilterDateModel(
                    version = 1,
                    mode = DateFilterMode.RECURRING.value,
                    filterDateType = filterDateType
                )
            }
            // Unlike the parent, CUSTOM opens the custom date screen here, passing the group from
            // this screen's arguments and true.
            DateFilterMode.CUSTOM -> {
                val action = RecurringDateFragmentDirections
                    .actionToCustomDateFilter(args.filterGroupModel, true)
                navigateTo(action)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Replaces the parent's logic, so only recurring results update the list, shown through
     * updateCustomDate; results in any other mode leave the list as it is.
     */
    override fun updateAdapter(filterDateModel: FilterDateModel) {
        if (filterDateModel.mode == DateFilterMode.RECURRING.value) {
            recyclerAdapter.deselectEverything()
            recyclerAdapter.updateCustomDate(selectedDateFilterDisplayName)
        }
    }
}
