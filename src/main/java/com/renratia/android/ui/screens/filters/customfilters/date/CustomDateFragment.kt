/*
 * Lets the user pick a from and to date for a date filter group, in a recurring or a fixed mode
 * taken from the navigation arguments. initializeData copies the arguments into state and bind
 * looks up the views. initViews fills the two fields from a saved fixed-mode range and wires each
 * field to a date picker. Dates are held in the fields as display text in the short-month,
 * full-year format. updateFilterGroupModel turns both fields into a new date model, and navigateUp
 * passes the model back to the previous screen before popping.
 */
package com.renratia.android.ui.screens.filters.customfilters.date

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.renratia.android.R
import com.renratia.android.ui.interfaces.IDateSetCallback
import com.renratia.android.ui.screens.filters.customfilters.BaseFilterFragment
import com.renratia.android.utils.DatePickerUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.constants.AppConstants
import java.util.Calendar
import java.util.Date

class CustomDateFragment : BaseFilterFragment() {

    /**
     * Set from the navigation argument in initializeData; it chooses the title, controls the
     * hint's visibility and is passed to FilterUtil when the model is saved.
     */
    private var isRecurring = false

    private val args: CustomDateFragmentArgs by navArgs()

    override val layoutId = R.layout.fragment_filter_custom_date
    override val selectedItemsCount = 1
    /**
     * Evaluated on every read, so it reflects the argument only once initializeData has run.
     */
    override val title: String
        get() = if (isRecurring) getString(R.string.filter_custom)
        else {
            getString(R.string.filter_fixed_dates)
        }

    private lateinit var fromDateET: TextInputEditText
    private lateinit var toDateET: TextInputEditText
    private lateinit var hintTV: TextView

    override fun initializeData() {
        super.initializeData()
        isRecurring = args.isRecurring
        filterGroupModel = args.filterGroupModel
    }

    override fun bind(view: View) {
        super.bind(view)
        hintTV = view.findViewById(R.id.tv_hint)
        fromDateET = view.findViewById(R.id.filter_date_from_et)
        toDateET = view.findViewById(R.id.filter_date_to_et)
    }

    override fun initViews() {
        super.initViews()

        var toDateText = ""
        var fromDateText = ""

        // Saved dates are shown only when the stored mode is FIXED; in any other mode, or with no
        // date model, both fields start empty.
        if (filterGroupModel.filterDateModel?.mode == AppConstants.DateFilterMode.FIXED.value) {
            // The as? String cast yields null when the stored range is not a String.
            toDateText = DateUtil.parseSavedDateText(filterGroupModel.filterDateModel?.toDateRange as? String, DateUtil.displayShortMonthFullYearDateFormat)
            fromDateText = DateUtil.parseSavedDateText(filterGroupModel.filterDateModel?.fromDateRange as? String, DateUtil.displayShortMonthFullYearDateFormat)
        }

        fromDateET.setText(fromDateText)
        toDateET.setText(toDateText)

        fromDateET.setOnClickListener {
            showDatePicker(fromDateET)
        }

        toDateET.setOnClickListener {
            showDatePicker(toDateET)
        }

        hintTV.isVisible = isRecurring

        // Uses the group name from the arguments and parses the string as HTML; the text is set
        // even when the hint is hidden.
        hintTV.text = Html.fromHtml(
            getString(
                R.string.filter_recurring_dates_hint,
                args.filterGroupModel.name
            ), Html.FROM_HTML_MODE_COMPACT
        )
    }

    private fun showDatePicker(editText: TextInputEditText) {
        // The field's current text seeds the picker; a timestamp that is not positive leaves the
        // calendar at the current time.
        val timestamp =
            DateUtil.convertStringToUnixTimestampInSeconds(editText.text.toString(), DateUtil.displayShortMonthFullYearDateFormat)

        val initialCalendar = Calendar.getInstance()

        if (timestamp > 0) {
            // Converts seconds to milliseconds, e.g. 1,000,000 s becomes 1,000,000,000 ms.
            initialCalendar.timeInMillis = timestamp * 1000
        }

        // No picker is shown while the fragment has no activity.
        activity?.let { activity ->
            DatePickerUtil.getDatePickerBuilder(
                initialCalendar,
                true,
                false,
                object : IDateSetCallback {
                    override fun onDateSet(date: Date?) {
                        // A null date clears the field, which hasSelectedItems then treats as
                        // empty.
                        if (date == null) editText.setText("")
                        else {
                            editText.setText(DateUtil.displayShortMonthFullYearDateFormat.format(date))
                        }
                    }
                }
            ).build(activity).show()
        }
    }

    override fun hasSelectedItems(): Boolean {
        // Either field alone counts as a selection.
        return !fromDateET.text.isNullOrBlank() || !toDateET.text.isNullOrBlank()
    }

    override fun updateFilterGroupModel() {
        val secondDateText =
            DateUtil.parseDisplayDateText(toDateET.text.toString(), DateUtil.displayShortMonthFullYearDateFormat)
        val firstDateText =
            DateUtil.parseDisplayDateText(fromDateET.text.toString(), DateUtil.displayShortMonthFullYearDateFormat)

        // The new date model is assigned before the base call runs.
        filterGroupModel.filterDateModel = FilterUtil.applyDateFilters(firstDateText, secondDateText, isRecurring)
        super.updateFilterGroupModel()
    }

    override fun navigateUp(): Boolean {
        val navController = findNavController()
        val backStackEntry = navController.previousBackStackEntry
        backStackEntry?.apply {
            // Stored in the previous entry's saved state so that screen can read the edited model
            // after the pop; with no previous entry nothing is stored.
            savedStateHandle["filterGroupModel"] = filterGroupModel
        }

        return navController.popBackStack()
    }
}
