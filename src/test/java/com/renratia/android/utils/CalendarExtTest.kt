package com.renratia.android.utils

import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The day and week buckets that date headers (e.g. e-mail opens: today, yesterday, last week) rest on. */
class CalendarExtTest {

    private fun day(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(year, month, day, 12, 0) }

    @Test
    fun yesterdayAndTomorrowCrossTheYearAndLeaveTodayUnchanged() {
        val today = day(2024, Calendar.JANUARY, 1)
        val before = today.timeInMillis
        assertTrue(day(2023, Calendar.DECEMBER, 31).isYesterday(today))
        assertFalse(day(2024, Calendar.DECEMBER, 31).isYesterday(today))   // same day of year, other year
        assertTrue(day(2024, Calendar.JANUARY, 2).isTomorrow(today))
        assertFalse(day(2024, Calendar.JANUARY, 1).isYesterday(today))
        assertTrue(today.timeInMillis == before)
    }

    @Test
    fun weeksAndMonthsCompareTheYearToo() {
        val today = day(2024, Calendar.MARCH, 15)
        assertTrue(day(2024, Calendar.MARCH, 8).isLastWeek(today))
        assertFalse(day(2024, Calendar.MARCH, 1).isLastWeek(today))
        assertTrue(day(2024, Calendar.FEBRUARY, 29).isLastMonth(today))
        assertFalse(day(2023, Calendar.MARCH, 15).isThisMonth(today))
        assertFalse(day(2023, Calendar.MARCH, 15).isThisYear(today))
    }
}
