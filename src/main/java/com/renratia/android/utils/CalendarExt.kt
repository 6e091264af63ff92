/*
 * Calendar extensions that compare this calendar with a reference "today" by field values. The
 * previous and next checks copy today's instant into a new calendar, shift it by one day, week or
 * month, and reuse the matching same-period test.
 */
package com.renratia.android.utils

import java.util.Calendar

fun Calendar.isToday(today: Calendar): Boolean {
    return get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
            && get(Calendar.YEAR) == today.get(Calendar.YEAR)
}

fun Calendar.isYesterday(today: Calendar): Boolean {
    // getInstance uses the default zone and locale, so only today's instant is carried over, not
    // its settings.
    val yesterday = Calendar.getInstance()
    yesterday.timeInMillis = today.timeInMillis
    yesterday.add(Calendar.DATE, -1)
    return isToday(yesterday)
}

fun Calendar.isTomorrow(today: Calendar): Boolean {
    val tomorrow = Calendar.getInstance()
    tomorrow.timeInMillis = today.timeInMillis
    tomorrow.add(Calendar.DATE, 1)
    return isToday(tomorrow)
}

fun Calendar.isThisWeek(today: Calendar): Boolean {
    // WEEK_OF_YEAR follows the locale's week rules; late December days can be week 1 while YEAR is
    // still the old year, so they fail to match early January dates.
    return get(Calendar.WEEK_OF_YEAR) == today.get(Calendar.WEEK_OF_YEAR) && get(Calendar.YEAR) == today.get(
        Calendar.YEAR
    )
}

fun Calendar.isLastWeek(today: Calendar): Boolean {
    val lastWeek = Calendar.getInstance()
    lastWeek.timeInMillis = today.timeInMillis
    lastWeek.add(Calendar.WEEK_OF_YEAR, -1)
    return isThisWeek(lastWeek)
}

fun Calendar.isThisMonth(today: Calendar): Boolean {
    return get(Calendar.MONTH) == today.get(Calendar.MONTH)
            && get(Calendar.YEAR) == today.get(Calendar.YEAR)
}


fun Calendar.isLastMonth(today: Calendar): Boolean {
    val lastMonth = Calendar.getInstance()
    lastMonth.timeInMillis = today.timeInMillis
    // When today is in January, the copy lands in December of the previous year, so only December
    // dates of that year match.
    lastMonth.add(Calendar.MONTH, -1)
    return isThisMonth(lastMonth)
}

fun Calendar.isThisYear(today: Calendar): Boolean {
    return get(Calendar.YEAR) == today.get(Calendar.YEAR)
}
