/*
 * Defines the preset relative date ranges offered as filters and converts between them, stored
 * date models and localized labels. Each entry describes a range as a unit plus an offset from the
 * current unit, for both its start and its end. getTitle resolves the label through the app
 * context. The two getFilterDateType lookups map a stored range or a shown label back to an entry.
 */
package com.renratia.android.utils.constants

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.FilterDateRangeModel

/**
 * Filter Date Type of all possible filter date values
 */
enum class FilterDateType(
    val fromUnit: String,
    val fromOffset: Int,
    val toUnit: String,
    val toOffset: Int,
    val displayNameRes: Int? = null
) {
    /**
     * Offsets count whole units from the current one, so YESTERDAY runs from day -1 to day -1.
     * Every entry uses equal from and to values.
     */
    YESTERDAY("day", -1, "day", -1, R.string.date_yesterday),
    TODAY("day", 0, "day", 0, R.string.date_today),
    TOMORROW("day", 1, "day", 1, R.string.date_tomorrow),
    LAST_WEEK("week", -1, "week", -1, R.string.date_last_week),
    THIS_WEEK("week", 0, "week", 0, R.string.date_this_week),
    NEXT_WEEK("week", 1, "week", 1, R.string.filter_date_next_week),
    LAST_MONTH("month", -1, "month", -1, R.string.date_last_month),
    THIS_MONTH("month", 0, "month", 0, R.string.date_this_month),

    NEXT_MONTH("month", 1, "month", 1, R.string.filter_date_next_month);

    fun getTitle(): String {
        return displayNameRes?.let {
            PWApp.getContext().getString(it)
        } ?: ""
    }

    companion object {
        const val DATE_MODE_VERSION = 1
        fun getFiltersList(): List<String> {
            val filterDateTypes = entries.toMutableList()

            return filterDateTypes.map { it.getTitle() }
        }

        /**
         * Returns the first entry whose unit and offset match both ranges of the model. It returns
         * null when either range is not a FilterDateRangeModel or nothing matches. A model from
         * week,-1 to week,-1 gives LAST_WEEK, while week,-1 to week,0 gives null.
         */
        fun getFilterDateType(filterDateModel: FilterDateModel): FilterDateType? {
            for (filterDateType in entries) {
                val fromDateRange = filterDateModel.fromDateRange
                val toDateRange = filterDateModel.toDateRange
                if (fromDateRange is FilterDateRangeModel) {
                    if (
                        filterDateType.fromUnit == fromDateRange.unit && filterDateType.fromOffset == fromDateRange.offset
                    ) {
                        if (toDateRange is FilterDateRangeModel) {
                            if (
                                filterDateType.fromUnit == toDateRange.unit && filterDateType.fromOffset == toDateRange.offset
                            ) {
                                return filterDateType
                            }
                        }
                    }
                }
            }
            return null
        }

        /**
         * Compares against the localized title, so it finds entries only for labels produced in
         * the current locale. A null label matches nothing.
         */
        fun getFilterDateType(label: String?): FilterDateType? {
            for (filterDateType in entries)
                if (filterDateType.getTitle() == label) {
                    return filterDateType
                }
            return null
        }
    }
}
