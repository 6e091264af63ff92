/*
 * Checks whether a calendar falls in the current day, week, month or year, or in the one just
 * before or after it. Each check compares against a fresh Calendar.getInstance(), optionally
 * shifted, and also requires the same YEAR.
 */
package com.renratia.android.utils.extensions

import java.util.Calendar

fun Calendar.isToday(): Boolean {
    val calendar = Calendar.getInstance()
    // Together, DAY_OF_YEAR and YEAR pick out a single calendar day.
    return this[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR] && this[Calendar.YEAR] == calendar[Calendar.YEAR]
}

fun Calendar.isYesterday(): Boolean {
    // add rolls over month and year limits, so on 1 January the target becomes 31 December of the
    // previous year.
    val calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -1)
    }
    return this[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR] && this[Calendar.YEAR] == calendar[Calendar.YEAR]
}

fun Calendar.isTomorrow(): Boolean {
    val calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 1)
    }
    return this[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR] && this[Calendar.YEAR] == calendar[Calendar.YEAR]
}

fun Calendar.isThisWeek(): Boolean {
    val calendar = Calendar.getInstance()
    // How WEEK_OF_YEAR is numbered depends on the calendar's first-day-of-week and minimal-days
    // settings.
    return this[Calendar.WEEK_OF_YEAR] == calendar[Calendar.WEEK_OF_YEAR] && this[Calendar.YEAR] == calendar[Calendar.YEAR]
}

fun Calendar.isLastWeek(): Boolean {
    val calendar = Calendar.getInstance().apply {
        add(Calendar.WEEK_OF_YEAR, -1)
    }
    return this[Calendar.WEEK_OF_YEAR] == calendar[Calendar.WEEK_OF_YEAR] && this[Calendar.YEAR] == calendar[Calendar.YEAR]
}

fun Calendar.isThisMonth(): Boolean {
    val calendar = Calendar.getInstance()
    return this[Calendar.MONTH] == calendar[Calendar.MONTH] && this[Calendar.YEAR] == calendar[Calendar.YEAR]
}

fun Calendar.isLastMonth(): Boolean {
    // Going back one month from January gives December with YEAR lowered by one, so the YEAR check
    // compares against last year.
    val calendar = Calendar.getInstance().apply {
        add(Calendar.MONTH, -1)
    }
    return this[Calendar.MONTH] == calendar[Calendar.MONTH] && this[Calendar.YEAR] == calendar[Calendar.YEAR]
}

fun Calendar.isThisYear(): Boolean {
    val calendar = Calendar.getInstance()
    return this[Calendar.YEAR] == calendar[Calendar.YEAR]
}
