/*
 * Lets the user choose a from and a to date for a custom date filter and writes the result into
 * the shared filter group model. initializeData takes any saved date model from the group. bind
 * looks up the two text fields, which are lateinit, so initViews and every later method need bind
 * to have run first. Tapping a field opens a date picker that writes the chosen date as text and
 * reports a selection change. updateFilterGroupModel parses both texts back into a new date model
 * with a description and stores it on the group.
 */
package com.renratia.android.ui.screens.filters.fragments

import android.os.Bundle
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.ui.interfaces.IDateSetCallback
import com.renratia.android.utils.DatePickerUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.FilterUtil
import java.util.Calendar
import java.util.Date

class FilterCustomDateFragment : BaseFilterFragment() {

    private lateinit var fromDateET: TextInputEditText
    private lateinit var toDateET: TextInputEditText
    private var filterDateModel: FilterDateModel? = null

    override val layoutId: Int
        get() = R.layout.fragment_filter_custom_date
    /**
     * Reports one selected item whatever the fields hold.
     */
    override fun getSelectedItemsCount(): Int = 1

    override fun initializeData() {
        super.initializeData()

        filterDateModel = filterGroupModel?.filterDateModel
    }

    override fun bind(view: View) {
        fromDateET = view.findViewById(R.id.filter_date_from_et)
        toDateET = view.findViewById(R.id.filter_date_to_et)
    }

    override fun initViews() {
        // Both fields default to today's date in the display format; a saved model replaces them
        // only when it is not a relative date.
        var toDate = DateUtil.displayShortMonthFullYearDateFormat.format(Calendar.getInstance().time)
        var fromDate = DateUtil.displayShortMonthFullYearDateFormat.format(Calendar.getInstance().time)

        if (filterDateModel != null && !filterDateModel!!.isRelativeDate) {
            toDate = DateUtil.parseSavedDateText(
                filterDateModel?.toDateRange,
                DateUtil.displayShortMonthFullYearDateFormat
            )
            fromDate = DateUtil.parseSavedDateText(
                filterDateModel?.fromDateRange,
                DateUtil.displayShortMonthFullYearDateFormat
            )
        }

        fromDateET.setText(fromDate)
        toDateET.setText(toDate)
        fromDateET.setOnClickListener { showDatePicker(fromDateET) }
        toDateET.setOnClickListener { showDatePicker(toDateET) }
    }

    private fun showDatePicker(editText: TextInputEditText) {
        // The field's text is turned back into a timestamp so the picker opens on the date already
        // shown; a non-positive result leaves the calendar at the current time.
        val currentTime = DateUtil.convertStringToUnixTimestampInSeconds(
            editText.text.toString(),
            DateUtil.displayShortMonthFullYearDateFormat
        )
        val calendar = Calendar.getInstance()
        if (currentTime > 0) {
            // Timestamp is in seconds; Calendar expects milliseconds
            calendar.timeInMillis = currentTime * 1000
        }
        // No picker is shown while the fragment has no activity.
        activity?.let { activity ->
            DatePickerUtil.getDatePickerBuilder(
                calendar, true, false,
                object : IDateSetCallback {
                    override fun onDateSet(date: Date?) {
                        // A null date empties the field; in both cases the change is reported
                        // through onFilterSelectionChanged.
                        if (date == null) {
                            editText.setText("")
                        } else {
                            editText.setText(DateUtil.displayShortMonthFullYearDateFormat.format(date))
                        }
                        onFilterSelectionChanged(true)
                    }
                }
            ).build(activity).show()
        }
    }

    override fun hasSelectedItems(): Boolean {
        // True when at least one of the two fields has non-blank text, so a one-sided range still
        // counts.
        return !fromDateET.text.isNullOrBlank() || !toDateET.text.isNullOrBlank()
    }

    override fun updateFilterGroupModel(): FilterGroupModel? {
        // The to field supplies atValue and the from field supplies onOrAfterValue;
        // applyDateFilters builds a new model that replaces the earlier one.
        val atValue = DateUtil.parseDisplayDateText(
            toDateET.text.toString(),
            DateUtil.displayShortMonthFullYearDateFormat
        )
        val onOrAfterValue = DateUtil.parseDisplayDateText(
            fromDateET.text.toString(),
            DateUtil.displayShortMonthFullYearDateFormat
        )
        filterDateModel = FilterUtil.applyDateFilters(onOrAfterValue, atValue)

        val formattedDate = DateUtil.getFilterFormattedDate(onOrAfterValue, atValue)
        filterDateModel?.description = if (formattedDate.isBlank()) "" else formattedDate

        // When filterGroupModel is null, nothing is stored and null is returned.
        filterGroupModel?.filterDateModel = filterDateModel

        return filterGroupModel
    }

    override fun clearSelectedItems() {
        // Resets the base state first, then empties both fields, after which hasSelectedItems
        // returns false.
        super.clearSelectedItems()
        fromDateET.setText("")
        toDateET.setText("")
    }

    companion object {
        /**
         * The group model travels as a JSON string in the arguments bundle under the
         * filterGroupModel key.
         */
        fun newInstance(filterGroupModel: FilterGroupModel?): FilterCustomDateFragment {
            val fragment = FilterCustomDateFragment()
            val args = Bundle()

            val gson = Gson()
            args.putString("filterGroupModel", gson.toJson(filterGroupModel))

            fragment.arguments = args

            return fragment
        }
    }
}
