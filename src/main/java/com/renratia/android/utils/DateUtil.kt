/*
 * Date and time helpers for the app: duration constants, SimpleDateFormat patterns, shared
 * formatter instances, and functions that place a Date relative to the device's current day, week,
 * month or year and turn it into display text. Each classifier (isToday, isThisWeek and so on)
 * builds a fresh Calendar from today and compares calendar fields. The getXFormattedDate functions
 * chain those classifiers in a fixed order to pick a pattern or a string resource. Parsing goes
 * through parseDate, which turns any failure into null, so callers such as parseServerDate,
 * getFilterFormattedDate and the saved/display text converters return empty text instead. The
 * formatter fields are single shared instances, so a time zone set on one, as
 * formatCommentTimestamp does, carries over to every later caller.
 */
package com.renratia.android.utils

import android.content.Context
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.session.Session
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong

object DateUtil {

    const val ONE_SECOND_IN_MS = 1000L
    const val ONE_MINUTE_IN_MS = 60 * 1000L
    const val HALF_SECOND_IN_MS = 500L
    const val ONE_HOUR_IN_MS = 60 * 60 * 1000L
    /**
     * 86400000 is 24 * 60 * 60 * 1000; THIRTY_DAYS_IN_MS and ONE_WEEK_IN_MS build on it and stay
     * Long, so 30 days (2592000000) does not overflow Int.
     */
    const val ONE_DAY_IN_MS = 86400000L
    const val THIRTY_DAYS_IN_MS = 30 * ONE_DAY_IN_MS
    const val ONE_WEEK_IN_MS = 7 * ONE_DAY_IN_MS
    const val ONE_DAY_IN_HOURS = 24
    /**
     * toLong() makes this product Long, so ONE_DAY_IN_SECONDS (60 * 1440 = 86400) is Long too,
     * matching the Long division in getDaysSinceNow.
     */
    const val ONE_DAY_IN_MINUTES = 60 * ONE_DAY_IN_HOURS.toLong()
    const val ONE_WEEK_IN_DAYS = 7
    private const val ONE_DAY_IN_SECONDS = 60 * ONE_DAY_IN_MINUTES

    /**
     * Every cached formatter uses English whatever the device locale, so month names, weekday
     * names and AM/PM markers print in English; formatCommentTimestamp builds its own formatters
     * with Locale.getDefault() instead.
     */
    val DATE_LOCALE: Locale = Locale.ENGLISH

    const val PATTERN_MONTH_DAY_YEAR_DASHED = "MM-dd-yyyy"
    const val PATTERN_MONTH_DAY_YEAR_SLASHED = "MM/dd/yyyy"
    const val PATTERN_YEAR_MONTH_DAY_DASHED = "yyyy-MM-dd"
    const val PATTERN_YEAR_MONTH_DAY_SLASHED = "yyyy/MM/dd"
    const val PATTERN_TIME = "h:mm a"
    const val PATTERN_MONTH_DAY = "MMM d"
    const val PATTERN_MONTH_DAY_TIME = "MMM d, h:mm a"
    const val PATTERN_MONTH_DAY_YEAR_WITHOUT_COMMA = "MMM d yyyy"
    const val PATTERN_MONTH_DAY_YEAR = "MMM d, yyyy"
    const val PATTERN_MONTH_DAY_YEAR_TIME = "MMM d, yyyy, h:mm a"
    const val PATTERN_WEEKDAY_DAY_MONTH_TIME = "EEE d MMM h:mm a"
    const val PATTERN_FILE_TIMESTAMP = "yyyy-MM-dd-HHmmss"
    const val PATTERN_WEEKDAY_MONTH_DAY_YEAR = "EEE, MMM d, yyyy"
    /**
     * T and Z are quoted literals, not zone fields, so a formatter built from this pattern reads
     * and writes in whatever time zone the formatter itself has.
     */
    const val PATTERN_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val PATTERN_YEAR_MONTH_DAY_24_HOUR_TIME = "yyyy-MM-d HH:mm:ss"
    const val PATTERN_FULL_WEEKDAY_TIME = "EEEE h:mm a"
    const val PATTERN_MONTH_DAY_TIME_WITHOUT_COMMA = "MMM d h:mm a"
    const val PATTERN_MONTH_DAY_YEAR_SPACE_TIME = "MMM d, yyyy h:mm a"
    const val PATTERN_WEEKDAY_DAY_MONTH_YEAR_TIME = "EEE d MMM yyyy h:mm a"
    const val PATTERN_COMPACT_TIME = "h:mma"
    const val PATTERN_DAY_MONTH = "d MMM"
    const val PATTERN_DAY_MONTH_SHORT_YEAR = "d MMM \u2018yy"
    const val PATTERN_WEEKDAY_DAY_MONTH_YEAR_COMPACT_TIME = "EEE, dd MMM yyyy, h:mma"

    @JvmField
    val serverDateTimeFormat = SimpleDateFormat(PATTERN_MONTH_DAY_YEAR_SLASHED + " " + PATTERN_TIME, DATE_LOCALE)

    /**
     * Returns the shared field itself, so a change made through this getter affects every other
     * user of serverDateTimeFormat.
     */
    fun getServerDateTimeFormat(): SimpleDateFormat = serverDateTimeFormat

    @JvmField
    val savedFileUploadDateTimeFormat = SimpleDateFormat(PATTERN_FILE_TIMESTAMP, DATE_LOCALE)

    fun getSavedFileUploadDateTimeFormat(): SimpleDateFormat = savedFileUploadDateTimeFormat

    @JvmField
    val displayShortMonthDateFormat = SimpleDateFormat(PATTERN_MONTH_DAY, DATE_LOCALE)

    fun getDisplayShortMonthDateFormat(): SimpleDateFormat = displayShortMonthDateFormat

    @JvmField
    val displayShortMonthDateAndTimeFormat = SimpleDateFormat(PATTERN_MONTH_DAY_TIME, DATE_LOCALE)

    fun getDisplayShortMonthDateAndTimeFormat(): SimpleDateFormat = displayShortMonthDateAndTimeFormat

    val displayFullDateAndTimeFormat = SimpleDateFormat(PATTERN_WEEKDAY_DAY_MONTH_TIME, DATE_LOCALE)

    @JvmField
    val displayShortMonthFullYearDateFormat = SimpleDateFormat(PATTERN_MONTH_DAY_YEAR, DATE_LOCALE)

    fun getDisplayShortMonthFullYearDateFormat(): SimpleDateFormat = displayShortMonthFullYearDateFormat

    val displayShortMonthFullYearDateFormatWithoutComma = SimpleDateFormat(PATTERN_MONTH_DAY_YEAR_WITHOUT_COMMA, DATE_LOCALE)

    @JvmField
    val displayShortMonthFullYearDateAndTimeFormat = SimpleDateFormat(PATTERN_MONTH_DAY_YEAR_TIME, DATE_LOCALE)

    fun getDisplayShortMonthFullYearDateAndTimeFormat(): SimpleDateFormat = displayShortMonthFullYearDateAndTimeFormat

    val iso8601DateFormat = SimpleDateFormat(PATTERN_ISO_8601, DATE_LOCALE)

    private val displayShortDayMonthFullYearDateFormat = SimpleDateFormat(PATTERN_WEEKDAY_MONTH_DAY_YEAR, DATE_LOCALE)

    /**
     * Builds the display pattern from the company user's format string. Capital D and Y are
     * lowered because in SimpleDateFormat D means day of year and Y means week year, so a format
     * such as MM/DD/YYYY would otherwise print the wrong numbers.
     */
    private val companyUserDisplayDateString: String
        get() {
            val companyUser = Session.companyUser
            // A blank or missing company format falls back to PATTERN_MONTH_DAY_YEAR_SLASHED.
            var dateFormatString = if (companyUser?.dateFormatString.isNullOrBlank()) {
                PATTERN_MONTH_DAY_YEAR_SLASHED
            } else {
                companyUser?.dateFormatString
            }
            dateFormatString = dateFormatString?.replace("D", "d")
            dateFormatString = dateFormatString?.replace("Y", "y")
            return dateFormatString ?: ""
        }

    @JvmField
    var displayDateFormat = SimpleDateFormat(companyUserDisplayDateString, DATE_LOCALE)

    fun getDisplayDateFormat(): SimpleDateFormat = displayDateFormat

    /**
     * Returns a new Calendar on every access, so a classifier can add days or months to it without
     * affecting any other call.
     */
    val today: Calendar
        get() = Calendar.getInstance()

    fun getCurrentTimestampInMillis(): Long = System.currentTimeMillis()

    val currentTimestamp: Long
        /**
         * Integer division truncates, so 1999 ms gives 1 second. The JvmName avoids a JVM
         * signature clash with getCurrentTimestamp() below, whose name the default getter would
         * otherwise take.
         */
        @JvmName("currentTimestampInSeconds") get() = (getCurrentTimestampInMillis() / 1000L)

    fun getCurrentTimestamp(): Long = currentTimestamp

    fun getDateFormat(pattern: String): SimpleDateFormat {
        return SimpleDateFormat(pattern, DATE_LOCALE)
    }

    /**
     * Checks run from narrowest to broadest and the first match wins, so a date from yesterday
     * that is also in this week gets the yesterday label. Tomorrow is checked before today; dates
     * further ahead fall to whichever week, month or year check matches, otherwise to the earlier
     * subheader.
     */
    fun getTimelineFormattedDateHeader(date: Date): String {
        val context = PWApp.getContext()
        return when {
            isTomorrow(date) -> context.getString(R.string.date_tomorrow)
            isToday(date) -> context.getString(R.string.date_today)
            isYesterday(date) -> context.getString(R.string.date_yesterday)
            isThisWeek(date) -> context.getString(R.string.date_this_week)
            isLastWeek(date) -> context.getString(R.string.date_last_week)
            isThisMonth(date) -> context.getString(R.string.date_this_month)
            isLastMonth(date) -> context.getString(R.string.date_last_month)
            isThisYear(date) -> context.getString(R.string.date_this_year)
            else -> context.getString(R.string.subheader_earlier)
        }
    }

    /**
     * Today's items show only the time, other dates in this year show month and day, and older
     * ones add the year.
     */
    fun getEmailFormattedDate(date: Date): String {
        when {
            isToday(date) -> return getDateFormat(PATTERN_TIME).format(date)
            isThisYear(date) -> return displayShortMonthDateFormat.format(date)
            else -> return displayShortMonthFullYearDateFormat.format(date)
        }
    }

    /**
     * Passes the weekday date and the time as the two arguments of the date_at string resource.
     */
    fun getEmailReplyHeaderFormattedDate(date: Date): String {
        return PWApp.get().getString(
            R.string.date_at, displayShortDayMonthFullYearDateFormat.format(date),
            getDateFormat(PATTERN_TIME).format(date)
        )
    }

    /**
     * Today shows only the time; otherwise date_at joins a date, with the year only outside the
     * current year, and the time.
     */
    fun getEditActivityLogFormattedDate(date: Date): String {
        when {
            isToday(date) -> return getDateFormat(PATTERN_TIME).format(date)
            isThisYear(date) -> return PWApp.get().getString(
                R.string.date_at, displayShortMonthDateFormat.format(date),
                getDateFormat(PATTERN_TIME).format(date)
            )
            else -> return PWApp.get().getString(
                R.string.date_at, displayShortMonthFullYearDateFormat.format(date),
                getDateFormat(PATTERN_TIME).format(date)
            )
        }
    }

    /**
     * Yesterday uses the same time-only form as today, so the text alone does not tell the two
     * days apart; this year adds month and day, older dates add the year.
     */
    fun getTimelineFormattedDate(date: Date?): String {
        if (date == null) {
            return ""
        }
        when {
            isToday(date) || isYesterday(date) -> return getDateFormat(PATTERN_TIME).format(date)
            isThisYear(date) -> return displayShortMonthDateAndTimeFormat.format(date)
            else -> return displayShortMonthFullYearDateAndTimeFormat.format(date)
        }
    }

    /**
     * Compares year, month and day in the default time zone, so any time within today's calendar
     * day matches, not any time within 24 hours.
     */
    fun isToday(date: Date?): Boolean {
        if (date == null) {
            return false
        }
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        return today.equalDate(dateCalendar)
    }

    fun isTomorrow(date: Date?): Boolean {
        if (date == null) {
            return false
        }
        // today is a fresh Calendar, so this add changes only this local copy; Calendar.add rolls
        // over month and year ends.
        val tomorrow = today
        tomorrow.add(Calendar.DATE, 1)
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        return tomorrow.equalDate(dateCalendar)
    }

    fun isYesterday(date: Date?): Boolean {
        if (date == null) {
            return false
        }
        val yesterday = today
        yesterday.add(Calendar.DATE, -1)
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        return yesterday.equalDate(dateCalendar)
    }

    /**
     * WEEK_OF_YEAR follows the default locale's first day of the week, so which days count as this
     * week depends on the device locale.
     */
    fun isThisWeek(date: Date?): Boolean {
        if (date == null) {
            return false
        }
        val thisWeek = today
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        return dateCalendar.get(Calendar.YEAR) == thisWeek.get(Calendar.YEAR)
                && dateCalendar.get(Calendar.WEEK_OF_YEAR) == thisWeek.get(Calendar.WEEK_OF_YEAR)
    }

    fun isLastWeek(date: Date?): Boolean {
        if (date == null) {
            return false
        }
        val lastWeek = today
        // Moving back one week with add lets the year roll back too, so comparing both YEAR and
        // WEEK_OF_YEAR matches the previous week.
        lastWeek.add(Calendar.WEEK_OF_YEAR, -1)
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        return dateCalendar.get(Calendar.YEAR) == lastWeek.get(Calendar.YEAR)
                && dateCalendar.get(Calendar.WEEK_OF_YEAR) == lastWeek.get(Calendar.WEEK_OF_YEAR)
    }

    fun isThisMonth(date: Date?): Boolean {
        if (date == null) {
            return false
        }
        val thisMonth = today
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        return dateCalendar.get(Calendar.YEAR) == thisMonth.get(Calendar.YEAR)
                && dateCalendar.get(Calendar.MONTH) == thisMonth.get(Calendar.MONTH)
    }

    fun isLastMonth(date: Date?): Boolean {
        if (date == null) {
            return false
        }
        val lastMonth = today
        // In January, add(MONTH, -1) moves to December of the previous year, so both YEAR and
        // MONTH are compared against that month.
        lastMonth.add(Calendar.MONTH, -1)
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        return dateCalendar.get(Calendar.YEAR) == lastMonth.get(Calendar.YEAR)
                && dateCalendar.get(Calendar.MONTH) == lastMonth.get(Calendar.MONTH)
    }

    fun isThisYear(date: Date?): Boolean {
        if (date == null) {
            return false
        }
        val thisYear = today
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        return dateCalendar.get(Calendar.YEAR) == thisYear.get(Calendar.YEAR)
    }

    /**
     * @param date
     * @return Return if the date is in the past
     */
    fun isInThePast(date: Date?): Boolean {
        // Compares whole seconds: the date's milliseconds are truncated before the check, so a
        // date within the current second is not in the past, while null counts as past.
        return date == null || date.time / 1000 < currentTimestamp
    }

    fun convertUnixTimestampInMillisToString(timestamp: Long, dateFormat: SimpleDateFormat): String {
        val date = Date(timestamp)
        return dateFormat.format(date)
    }

    /**
     * Returns seconds since the epoch. On a parse error it logs and returns 0.
     */
    fun convertStringToUnixTimestampInSeconds(time: String, dateFormat: SimpleDateFormat): Long {
        var unixTimestamp = 0L
        try {
            val date = dateFormat.parse(time)
            unixTimestamp = date.time / 1000L
        } catch (e: ParseException) {
            LogUtil.log(LogUtil.LogLevel.Error, e, "Couldn't parse Date from string:" + time)
        }

        return unixTimestamp
    }

    /**
     * Accepts any date and returns the number of days since that date from todays date.
     * If timestampInSeconds is null, zero will be returned for the number of days.
     * If timestampInSeconds is a future date, zero will be returned for the number of days.
     *
     * @param timestampInSeconds
     * @return 0 or actual number of days since the date
     */
    fun getDaysSinceNow(timestampInSeconds: Long?): Long {
        var numDays = 0L
        val currentDate = System.currentTimeMillis() / 1000L

        // Zero is treated like null, and a future timestamp skips the branch, so all three give 0
        // days.
        if (timestampInSeconds != null && timestampInSeconds != 0L && timestampInSeconds < currentDate) {
            val difference = currentDate - timestampInSeconds
            // Rounds to the nearest day rather than truncating: 36 hours (129600 s) is 1.5 days
            // and rounds to 2, while 35 hours gives about 1.46 and rounds to 1.
            val dDays = difference.toDouble() / ONE_DAY_IN_SECONDS.toDouble()
            numDays = dDays.roundToLong()
        }
        return numDays
    }

    /**
     * Compares only year, month and day of month, so different hours on the same day count as
     * equal; each calendar is read in its own time zone.
     */
    private fun Calendar.equalDate(cal: Calendar): Boolean {
        val year = get(Calendar.YEAR)
        val month = get(Calendar.MONTH)
        val day = get(Calendar.DATE)

        return cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) == month && cal.get(Calendar.DATE) == day
    }

    /**
     * Rounds up to the next hour once the minute reaches minuteToRoundUpFrom: with 30, 2:30 gives
     * 3 and 2:29 gives 2. Adding to HOUR carries into the next day, so 11:45 PM with 30 gives 0 in
     * 24-hour mode and 12 in 12-hour mode.
     */
    fun getClosestHour(timestamp: Long, minuteToRoundUpFrom: Int, use24HourTime: Boolean): Int {

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        if (calendar.get(Calendar.MINUTE) >= minuteToRoundUpFrom) {
            calendar.add(Calendar.HOUR, 1)
        }

        return if (use24HourTime) {
            calendar.get(Calendar.HOUR_OF_DAY)
        } else {
            // For 12 o'clock, use 12 instead of 0.
            val hour = calendar.get(Calendar.HOUR)
            if (hour == 0) 12 else hour
        }
    }

    /**
     * The strict > means seconds equal to secToRoundUpFrom do not round up: with 30, 5:30 stays 5
     * and 5:31 becomes 6. The result is not wrapped, so minute 59 can become 60.
     */
    fun getRoundedMinute(timestamp: Long, secToRoundUpFrom: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        var minute = calendar.get(Calendar.MINUTE)
        if (calendar.get(Calendar.SECOND) > secToRoundUpFrom) {
            minute += 1
        }

        return minute
    }

    /**
     * Overload that always gives 12-hour output.
     */
    fun getClosestHour(timestamp: Long, minuteToRoundUpFrom: Int): Int {
        return getClosestHour(timestamp, minuteToRoundUpFrom, false)
    }

    @JvmOverloads
    fun getHour(timestamp: Long, use24HourTime: Boolean = false): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        return if (use24HourTime) {
            calendar.get(Calendar.HOUR_OF_DAY)
        } else {
            // For 12 o'clock, use 12 instead of 0.
            val hour = calendar.get(Calendar.HOUR)
            if (hour == 0) 12 else hour
        }
    }

    /**
     * Reads AM_PM in the default time zone and returns the localized resource string, not the
     * English marker the PATTERN_TIME formatters print.
     */
    fun getPeriod(timestamp: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        val period: String
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            period = PWApp.get().getString(R.string.time_am)
        } else {
            period = PWApp.get().getString(R.string.time_pm)
        }

        return period
    }

    /**
     * Each end is parsed as a server date and reformatted, without the year when recurring. An end
     * that fails to parse becomes null and is then handled like a missing end.
     */
    fun getFilterFormattedDate(fromDate: String?, toDate: String?, isRecurring: Boolean): String {
        if (fromDate.isNullOrBlank() && toDate.isNullOrBlank()) {
            return ""
        }
        // Dashed input such as "MM-dd-yyyy" becomes slashed so parseServerDate can read it with
        // PATTERN_MONTH_DAY_YEAR_SLASHED.
        var from = fromDate?.replace("-", "/")
        var to = toDate?.replace("-", "/")
        val dateToUse = if (isRecurring) displayShortMonthDateFormat else displayShortMonthFullYearDateFormat

        from = if(from.isNullOrBlank()) null else parseServerDate(from)?.let { dateToUse.format(it) }
        to = if(to.isNullOrBlank()) null else parseServerDate(to)?.let { dateToUse.format(it) }

        return when {
            // Equal ends show one date instead of a range.
            !from.isNullOrBlank() && from == to -> {
                from
            }
            !from.isNullOrBlank() && !to.isNullOrBlank() -> {
                // Show from - to
                PWApp.get().getString(R.string.filter_from_to, from, to)
            }
            !from.isNullOrBlank() -> {
                // Show From
                PWApp.get().getString(R.string.filter_from_date_only, from)
            }
            else -> {
                // Show To
                PWApp.get().getString(R.string.filter_to_date_only, to)
            }
        }
    }

    fun parseSavedDateText(text: String?, dateFormat: SimpleDateFormat) : String {
        if (text.isNullOrBlank()) {
            return ""
        }

        // Saved text is always read as PATTERN_MONTH_DAY_YEAR_DASHED (MM-dd-yyyy). Unparseable text gives "".
        val tempDate = parseDate(text, getDateFormat(PATTERN_MONTH_DAY_YEAR_DASHED))
        // The return inside let exits the function with the formatted text, and the elvis covers a
        // failed parse.
        return tempDate?.let { return dateFormat.format(it) } ?: ""
    }

    fun parseDisplayDateText(text: String?, dateFormat: SimpleDateFormat) : String {
        if (text.isNullOrBlank()) {
            return ""
        }

        // The inverse of parseSavedDateText: display text is stored back as PATTERN_MONTH_DAY_YEAR_DASHED.
        val tempDate = parseDate(text, dateFormat)
        return tempDate?.let { return getDateFormat(PATTERN_MONTH_DAY_YEAR_DASHED).format(it) } ?: ""
    }

    /**
     * monthOfYear is zero-based as in Calendar, so 0 is January. Hour, minute, second and
     * millisecond keep the current time's values, because set replaces only the given fields.
     */
    fun getDate(year: Int, monthOfYear: Int, dayOfMonth: Int): Date {
        val dateCalendar = Calendar.getInstance()
        dateCalendar.set(year, monthOfYear, dayOfMonth)
        return dateCalendar.time
    }

    /**
     * Keeps today's date and the current seconds and milliseconds.
     */
    fun getDate(hourOfDay: Int, minute: Int): Date {
        val dateCalendar = Calendar.getInstance()
        dateCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        dateCalendar.set(Calendar.MINUTE, minute)
        return dateCalendar.time
    }

    /**
     * Seconds and milliseconds come from the current time.
     */
    fun getDate(year: Int, monthOfYear: Int, dayOfMonth: Int, hourOfDay: Int, minute: Int): Date {
        val dateCalendar = Calendar.getInstance()
        dateCalendar.set(year, monthOfYear, dayOfMonth, hourOfDay, minute)
        return dateCalendar.time
    }

    /**
     * A null date returns the current moment. Otherwise the date's day is kept, and if time is
     * given only its hour and minute replace the date's, while seconds and milliseconds stay from
     * date.
     */
    fun getCalendar(date: Date?, time: Date?): Calendar {
        val dateCalendar = Calendar.getInstance()
        val timeCalendar = Calendar.getInstance()

        if (date == null) {
            return dateCalendar
        }

        dateCalendar.time = date

        if (time != null) {
            timeCalendar.time = time
            dateCalendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
            dateCalendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
        }

        return dateCalendar
    }

    /**
     * A null string and any exception, not only ParseException, both give null. parse(String)
     * accepts text with trailing characters after a match, and these formatters are lenient by
     * default, so out-of-range fields roll over instead of failing.
     */
    fun parseDate(dateString: String?, dateFormat: SimpleDateFormat): Date? {
        var date: Date? = null
        try {
            if (dateString != null) {
                date = dateFormat.parse(dateString)
            }
        } catch (e: Exception) {
        }

        return date
    }

    fun parseServerTime(timeString: String?): Date? {
        // Builds a new formatter on every call, so it shares no state with the cached fields.
        return parseDate(timeString, getDateFormat(DateUtil.PATTERN_TIME))
    }

    fun getServerTimeString(date: Date?): String {
        return getDateFormat(DateUtil.PATTERN_TIME).format(date)
    }

    fun parseServerDate(dateString: String?): Date? {
        // Uses its own new formatter, so a time zone set on a shared field does not reach it.
        return parseDate(dateString, getDateFormat(DateUtil.PATTERN_MONTH_DAY_YEAR_SLASHED))
    }

    /**
     * Returns milliseconds left until startTimeStamp (seconds) only when that time is still ahead
     * and within thresholdInMins; a past start or one further away gives 0. With 15 minutes, a
     * start 600 s ahead gives 600000 and one 1200 s ahead gives 0.
     */
    fun getIntervalFromThreshold(startTimeStamp: Long, thresholdInMins: Int): Long {
        val startTimeInMilliSec = startTimeStamp * ONE_SECOND_IN_MS
        val thresholdInMs = thresholdInMins * ONE_MINUTE_IN_MS
        val currentTimeInMilliSec = currentTimestamp * ONE_SECOND_IN_MS

        if (startTimeInMilliSec < currentTimeInMilliSec) {
            return 0
        }

        val timeLeftInMs = startTimeInMilliSec - currentTimeInMilliSec

        return if (timeLeftInMs <= thresholdInMs) {
            timeLeftInMs
        } else {
            0
        }
    }

    /**
     * Splits soonerTimestamp - olderTimestamp (ms) into days, hours and minutes, joined by single
     * spaces, each through a plural resource.
     */
    fun formatTimeDuration(soonerTimestamp: Long, olderTimestamp: Long): String {
        var timeDuration = ""
        var durationInMs = soonerTimestamp - olderTimestamp

        // Durations below one minute (60000 ms) are shown in seconds
        if (durationInMs < 60000L) {
            // Truncates to whole seconds, so 59999 ms shows 59 seconds.
            val totalSeconds = (durationInMs / ONE_SECOND_IN_MS).toInt()
            timeDuration = PWApp.get().resources.getQuantityString(R.plurals.cal_seconds_short, totalSeconds, totalSeconds)
        } else {
            // The strict > means exactly one day (86400000) is not split off here and shows as 24
            // hours; likewise exactly one hour shows as 60 minutes.
            if (durationInMs > ONE_DAY_IN_MS) {
                val days = (durationInMs / ONE_DAY_IN_MS)
                durationInMs -= days * ONE_DAY_IN_MS
                timeDuration += PWApp.get().resources.getQuantityString(R.plurals.cal_days, days.toInt(), days.toInt())
            }
            // 3600000 ms is one hour
            if (durationInMs > 3600000L) {
                val hours = (durationInMs / 3600000L)
                durationInMs -= hours * 3600000L
                timeDuration += if (timeDuration.isNotEmpty()) " " else ""
                timeDuration += PWApp.get().resources.getQuantityString(R.plurals.cal_hours, hours.toInt(), hours.toInt())
            }
            if (durationInMs >= 60000L) {
                var minutes = durationInMs / 60000L
                val remainder = durationInMs - minutes * 60000L
                //If we have at least half of a minute remaining, round up to include it
                if (remainder >= 30000L) {
                    minutes++
                }
                timeDuration += if (timeDuration.isNotEmpty()) " " else ""
                timeDuration += PWApp.get().resources.getQuantityString(R.plurals.cal_mins, minutes.toInt(), minutes.toInt())
            }
        }

        return timeDuration
    }

    /**
     * Gives a relative label for an ISO timestamp read as UTC: under ten minutes ago is just now,
     * today gives a lowercase compact time, yesterday gives its label, and older dates give day
     * and month, with a short year outside the current year. Unlike the rest of the object, these
     * formatters use the device locale.
     */
    fun formatCommentTimestamp(context: Context, isoTimestamp: String?): String {
        val sdf = iso8601DateFormat
        // This changes the zone of the shared iso8601DateFormat, not a copy, so every later use of
        // that formatter anywhere also works in UTC. The 'Z' in PATTERN_ISO_8601 is a quoted literal, so
        // the zone must come from here rather than from the text.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"))

        val sfdTime = SimpleDateFormat("h:mma", Locale.getDefault())
        val sfdDay = SimpleDateFormat("d MMM", Locale.getDefault())
        val sfdYear = SimpleDateFormat("d MMM \u2018yy", Locale.getDefault())

        // Null or unparseable input returns fixed text instead of throwing.
        val date: Date = parseDate(isoTimestamp, sdf) ?: return "Invalid date"

        val now = Calendar.getInstance()
        val timestamp = Calendar.getInstance()
        timestamp.time = date

        //Return just now if within 10 min difference from now.
        val diffMinutes = (now.timeInMillis - timestamp.timeInMillis) / (60 * 1000)
        // Division truncates, so 9 min 59 s counts as 9. A future timestamp gives a negative
        // difference and also lands here.
        if (diffMinutes < 10) {
            return context.getString(R.string.date_just_now)
        }

        //if the date is today, return the time only.
        if (now[Calendar.YEAR] == timestamp[Calendar.YEAR] && now[Calendar.DAY_OF_YEAR] == timestamp[Calendar.DAY_OF_YEAR]) {
            return sfdTime.format(date).lowercase(Locale.ROOT)
        }

        //return yesterday if the timestamp falls on the previous day.
        now.add(Calendar.DAY_OF_YEAR, -1)
        if (now[Calendar.YEAR] == timestamp[Calendar.YEAR] && now[Calendar.DAY_OF_YEAR] == timestamp[Calendar.DAY_OF_YEAR]) {
            return context.getString(R.string.date_yesterday)
        }

        //Format the date based on this year or not.
        now.set(Calendar.DAY_OF_YEAR, 1)
        return when {
            now[Calendar.YEAR] == timestamp[Calendar.YEAR] -> {
                sfdDay.format(date)
            }
            else -> {
                sfdYear.format(date)
            }
        }
    }
}
