/*
 * Holds a calendar event that Gson fills from snake_case JSON keys, and turns its raw timing
 * fields into epoch milliseconds and a localized display string. Start and end arrive as Unix
 * seconds. All-day events instead take their start from a yyyy/MM/dd date string.
 * getStartTimestampInMS and getEndTimestampInMS resolve both cases, and getDisplayDateAndTime and
 * hasEventStarted build on them. Attendees sit in five typed lists that are merged on demand into
 * one ICalendarEventAttendee list, and display text is resolved through the application instance
 * from PWApp.get().
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.ICalendarEventAttendee
import com.renratia.android.data.models.interfaces.IHasVisibility
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Visibility
import java.math.BigInteger
import java.util.Calendar
import java.util.Date

class CalendarEventModel : BaseEntityModel(EntityType.CALENDAR_EVENT), IHasVisibility, Parcelable {
    @SerializedName("id")
    override var id: BigInteger? = null

    @SerializedName("title")
    override var displayName: String? = null

    @SerializedName("company_id")
    var companyId: BigInteger? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * Preformatted time text; getDisplayDateAndTime returns it unchanged whenever startTimestamp
     * is null.
     */
    @SerializedName("pretty_time_string")
    var timeString: String? = null

    /**
     * Date in yyyy/MM/dd form; for all-day events it, not startTimestamp, supplies the start
     * instant.
     */
    @SerializedName("all_day_event_date")
    var allDayEventDate: String? = null

    /**
     * Unix time in seconds, since the getters multiply by 1000; a null value also makes
     * getDisplayDateAndTime fall back to timeString, even for all-day events.
     */
    @SerializedName("start_timestamp")
    var startTimestamp: Long? = null

    /**
     * Unix seconds; for all-day events only its local calendar day matters, because
     * getEndTimestampInMS moves it to that day's last millisecond.
     */
    @SerializedName("end_timestamp")
    var endTimestamp: Long? = null

    @SerializedName("all_day")
    var isAllDayEvent: Boolean = false

    @SerializedName("location")
    var location: String? = null

    /**
     * Stays at the EVERYONE restriction value unless the JSON supplies another.
     */
    @SerializedName("visibility_restriction_type")
    override var visibility: Int = Visibility.EVERYONE.value

    @SerializedName("visibility_restriction_ids")
    override var visibilityRestrictionIds: List<BaseEntityModel> = ArrayList()

    @SerializedName("contacts")
    var contactAttendees: MutableList<ContactModel> = ArrayList()

    @SerializedName("contact_suggestions")
    var suggestedContactAttendees: MutableList<SuggestedContactModel> = ArrayList()

    @SerializedName("company_users")
    var companyUserAttendees: List<CompanyUserModel> = listOf()

    @SerializedName("leads")
    var leadAttendees: List<LeadModel> = listOf()

    @SerializedName("external_attendees")
    var externalAttendees: MutableList<MeetingAttendeeModel> = ArrayList()

    /**
     * Rebuilt on every read, so edits to the returned list are not written back; the order is
     * company users, leads, contacts, suggested contacts, then external attendees.
     */
    val allAttendees: List<ICalendarEventAttendee>
        get() {
            val iCalendarEventAttendees = mutableListOf<ICalendarEventAttendee>()
            iCalendarEventAttendees.addAll(companyUserAttendees)
            iCalendarEventAttendees.addAll(leadAttendees)
            iCalendarEventAttendees.addAll(contactAttendees)
            iCalendarEventAttendees.addAll(suggestedContactAttendees)
            iCalendarEventAttendees.addAll(externalAttendees)
            return iCalendarEventAttendees
        }

    /**
     * Picks a string resource and date patterns by whether each end falls today or in the current
     * year, so the year appears only for a side outside the current year.
     */
    fun getDisplayDateAndTime(): String? {
        return if (startTimestamp == null) {
            timeString
        } else {
            // Both Dates and both h:mm a times are computed up front from the millisecond getters,
            // and each branch uses what it needs.
            val startDate = Date(getStartTimestampInMS())
            val endDate = Date(getEndTimestampInMS())
            val startTime = DateUtil.convertUnixTimestampInMillisToString(getStartTimestampInMS(), DateUtil.getDateFormat("h:mm a"))
            val endTime = DateUtil.convertUnixTimestampInMillisToString(getEndTimestampInMS(), DateUtil.getDateFormat("h:mm a"))
            // For all-day events only dates are shown: when both ends are today the plain today
            // string is used, otherwise the end that is today is named as today and the other gets
            // the short month-date form.
            if (isAllDayEvent) {
                if (DateUtil.isToday(startDate) && DateUtil.isToday(endDate)) {
                    PWApp.get().getString(R.string.date_today)
                } else if (DateUtil.isToday(startDate) && !DateUtil.isToday(endDate)) {
                    PWApp.get().getString(R.string.allday_from_today_to, DateUtil.convertUnixTimestampInMillisToString(getEndTimestampInMS(), DateUtil.getDisplayShortMonthDateFormat()))
                } else if (!DateUtil.isToday(startDate) && DateUtil.isToday(endDate)) {
                    PWApp.get().getString(R.string.allday_from_to_today, DateUtil.convertUnixTimestampInMillisToString(getStartTimestampInMS(), DateUtil.getDisplayShortMonthDateFormat()))
                } else if (!DateUtil.isToday(startDate) && !DateUtil.isToday(endDate)) {
                    PWApp.get().getString(R.string.allday_from_to, DateUtil.convertUnixTimestampInMillisToString(getStartTimestampInMS(), DateUtil.getDisplayShortMonthDateFormat()),
                    DateUtil.convertUnixTimestampInMillisToString(getEndTimestampInMS(), DateUtil.getDisplayShortMonthDateFormat()))
                } else {
                    PWApp.get().getString(R.string.allday_from_to, DateUtil.convertUnixTimestampInMillisToString(getStartTimestampInMS(), DateUtil.getDisplayShortMonthDateAndTimeFormat()),
                        DateUtil.convertUnixTimestampInMillisToString(getEndTimestampInMS(), DateUtil.getDisplayShortMonthDateAndTimeFormat()))
                }
            } else {
                // Example: a start today at 9:00 and an end today at 10:30 give filter_from_to
                // with 9:00 AM and 10:30 AM; an end on a later day this year would instead take
                // the short month-date-time form.
                if (DateUtil.isToday(startDate) && DateUtil.isToday(endDate)) {
                    PWApp.get().getString(R.string.filter_from_to, startTime, endTime)
                } else if (DateUtil.isToday(startDate) && (!DateUtil.isToday(endDate) && DateUtil.isThisYear(endDate))) {
                    PWApp.get().getString(R.string.from_today_to, startTime, DateUtil.convertUnixTimestampInMillisToString(getEndTimestampInMS(), DateUtil.getDisplayShortMonthDateAndTimeFormat()))
                } else if (DateUtil.isToday(startDate) && DateUtil.isThisYear(endDate).not()) {
                    PWApp.get().getString(R.string.from_today_to, startTime, DateUtil.convertUnixTimestampInMillisToString(getEndTimestampInMS(), DateUtil.getDisplayShortMonthFullYearDateAndTimeFormat()))
                } else if (DateUtil.isToday(startDate).not() && DateUtil.isThisYear(startDate) && DateUtil.isToday(endDate).not() && DateUtil.isThisYear(endDate)) {
                    PWApp.get().getString(R.string.filter_from_to, DateUtil.convertUnixTimestampInMillisToString(getStartTimestampInMS(), DateUtil.getDisplayShortMonthDateAndTimeFormat()),
                        DateUtil.convertUnixTimestampInMillisToString(getEndTimestampInMS(), DateUtil.getDisplayShortMonthDateAndTimeFormat()))
                } else if (DateUtil.isToday(startDate).not() && DateUtil.isThisYear(startDate) && DateUtil.isToday(endDate)) {
                    PWApp.get().getString(R.string.from_to_today, DateUtil.convertUnixTimestampInMillisToString(getStartTimestampInMS(), DateUtil.getDisplayShortMonthDateAndTimeFormat()), endTime)
                } else if (DateUtil.isThisYear(startDate).not() && DateUtil.isToday(endDate)) {
                    PWApp.get().getString(R.string.from_to_today, DateUtil.convertUnixTimestampInMillisToString(getStartTimestampInMS(), DateUtil.getDisplayShortMonthFullYearDateAndTimeFormat()), endTime)
                } else if (DateUtil.isThisYear(startDate).not() && DateUtil.isThisYear(endDate)) {
                    PWApp.get().getString(R.string.filter_from_to, DateUtil.convertUnixTimestampInMillisToString(getStartTimestampInMS(), DateUtil.getDisplayShortMonthFullYearDateAndTimeFormat()),
                        DateUtil.convertUnixTimestampInMillisToString(getEndTimestampInMS(), DateUtil.getDisplayShortMonthDateAndTimeFormat()))
                } else if (DateUtil.isThisYear(startDate) && DateUtil.isThisYear(endDate).not()) {
                    PWApp.get().getString(R.string.filter_from_to, DateUtil.convertUnixTimestampInMillisToString(getStartTimestampInMS(), DateUtil.getDisplayShortMonthDateAndTimeFormat()),
                        DateUtil.convertUnixTimestampInMillisToString(getEndTimestampInMS(), DateUtil.getDisplayShortMonthFullYearDateAndTimeFormat()))
                } else {
                    PWApp.get().getString(R.string.filter_from_to, DateUtil.convertUnixTimestampInMillisToString(getStartTimestampInMS(), DateUtil.getDisplayShortMonthFullYearDateAndTimeFormat()),
                        DateUtil.convertUnixTimestampInMillisToString(getEndTimestampInMS(), DateUtil.getDisplayShortMonthFullYearDateAndTimeFormat()))
                }
            }
        }
    }

    /**
     * An all-day start comes from parsing allDayEventDate with the yyyy/MM/dd pattern, and a null
     * parse result gives 0; otherwise startTimestamp is scaled from seconds (1,700,000,000 becomes
     * 1,700,000,000,000), and a null value also gives 0.
     */
    fun getStartTimestampInMS(): Long {
        return if (isAllDayEvent) {
            DateUtil.parseDate(
                allDayEventDate,
                DateUtil.getDateFormat("yyyy/MM/dd")
            )?.let {
                Calendar.getInstance().apply {
                    time = it
                }.timeInMillis
            } ?: 0L
        } else {
            startTimestamp?.times(1000) ?: 0L
        }
    }

    fun getEndTimestampInMS(): Long {
        return if (isAllDayEvent) {
            // All-day events end at the last millisecond of their end day
            Calendar.getInstance().apply {
                // A null endTimestamp starts from epoch 0 and so still ends at the close of that
                // local day rather than at 0; the day is taken in the default time zone.
                this.timeInMillis = (endTimestamp ?: 0L) * 1000
                // Each field is set to its largest value, for example hour 23 and millisecond 999.
                this[Calendar.HOUR_OF_DAY] = this.getMaximum(Calendar.HOUR_OF_DAY)
                this[Calendar.MINUTE] = this.getMaximum(Calendar.MINUTE)
                this[Calendar.SECOND] = this.getMaximum(Calendar.SECOND)
                this[Calendar.MILLISECOND] = this.getMaximum(Calendar.MILLISECOND)
            }.timeInMillis
        } else {
            // Events that are not all-day keep their exact end second; a null end becomes 0.
            endTimestamp?.times(1000) ?: 0L
        }
    }

    /**
     * A missing start resolves to 0, so such an event counts as started at any current time after
     * the epoch.
     */
    fun hasEventStarted(): Boolean = DateUtil.getCurrentTimestampInMillis() >= getStartTimestampInMS()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CalendarEventModel> {
        override fun createFromParcel(parcel: Parcel): CalendarEventModel = CalendarEventModel().apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<CalendarEventModel?> = arrayOfNulls(size)
    }
}
