package com.renratia.android.utils

import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.TaskModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.utils.constants.RecurrenceIntervalUnit
import com.renratia.android.utils.constants.RecurrenceType
import com.renratia.android.utils.constants.ReminderType
import java.io.IOException
import java.io.StringReader
import java.text.ParseException
import net.fortuna.ical4j.data.CalendarBuilder
import net.fortuna.ical4j.data.ParserException
import net.fortuna.ical4j.model.Calendar
import net.fortuna.ical4j.model.DateTime
import net.fortuna.ical4j.model.Property
import net.fortuna.ical4j.model.Recur
import net.fortuna.ical4j.model.component.VEvent
import net.fortuna.ical4j.model.property.DtStart
import net.fortuna.ical4j.model.property.RRule

object TaskUtil {
	private const val PARSING_DATE_ERROR_MSG = "Parsing recurring policy failed."
	private const val DEFAULT_CUSTOM_RECURRENCE = "FREQ=DAILY;INTERVAL=1"

	/**
	 * Returns a default Custom Recurrence Policy to be used as recur inside a policy
	 */
	fun getDefaultCustomRecur(): Recur? {
		return getRecurFromRRulePolicy(DEFAULT_CUSTOM_RECURRENCE)
	}

	/**
	 * Returns a Recurrence object from a recurrence policy matching:
	 * BEGIN:VCALENDAR\n
	 * BEGIN:VEVENT\n
	 * DTSTART;TZID=US/Mountain:20120602T08000\n
	 * RRULE:FREQ=DAILY;INTERVAL=1\n
	 * END:VEVENT\n
	 * END:VCALENDAR\n
	 * @param policy a recurrence policy string
     * @return Recur object
     */
	fun getRecurFromRecurrentPolicy(policy: String?): Recur? {
		// A null or blank policy returns null without parsing.
		if (policy.isNullOrBlank()) {
			return null
		}

		val event: VEvent? = getEventFromRecurrentPolicy(policy)
		// A policy that parses but has no RRULE line gives null.
		val rule = event?.getProperty(Property.RRULE) as RRule?
		return rule?.recur
	}

	/**
	 * Returns a event object from a recurrence policy
	 * @param policy a recurrence policy string
	 * @return VEvent object
	 */
	private fun getEventFromRecurrentPolicy(policy: String?): VEvent? {
		// The policy lines (such as DTSTART and RRULE) are wrapped in a VCALENDAR/VEVENT envelope
		// so CalendarBuilder can parse them as one event.
		val eventString =
			"""BEGIN:VCALENDAR
BEGIN:VEVENT
$policy
END:VEVENT
END:VCALENDAR""".trimIndent()
		val calendarStringReader = StringReader(eventString)
		val builder = CalendarBuilder()
		val calendar: Calendar?
		try {
			calendar = builder.build(calendarStringReader)
		} catch (e: IOException) {
			LogUtil.log(LogUtil.LogLevel.Error, e, PARSING_DATE_ERROR_MSG)
			return null
		} catch (e: ParserException) {
			LogUtil.log(LogUtil.LogLevel.Error, e, PARSING_DATE_ERROR_MSG)
			return null
		}

		// The envelope above holds a single VEVENT, so the event is read as the first component.
		return calendar.components[0] as VEvent
	}

	/**
	 * Return the description that will decorate a recurrence option listed at the UI level
	 * @param recur specifies the recurrence rule
	 * @return the description text for the recurrence option being processed
     */
	@JvmStatic
	fun getRecurrenceDescription(recur: Recur?): String {
		// An unrecognised recurrence gives an empty string, a preset uses its fixed label, and
		// anything else is described as custom.
		val recurType: RecurrenceType? = RecurrenceType.fromRecur(recur)
		return if (recurType == null) {
			""
		} else if (recurType.isPresetOption()) {
			recurType.label.orEmpty()
		} else {
			PWApp.get()
				.getString(R.string.custom_recurrence_description,
					getCustomRecurrenceQuantityString(recur!!))
		}
	}

	/**
	 * Return the quantity string to be used for a custom recurrence option
	 * @param recur specifies the recurrence rule
	 * @return the quantity string in singular/plural form
	 * depending on the value of the interval from the recurrence object
	 */
	fun getCustomRecurrenceQuantityString(recur: Recur): String? {
		// Null when the frequency has no matching interval unit; the interval picks the singular
		// or plural form, such as 1 versus 3.
		return RecurrenceIntervalUnit.fromFrequency(recur.frequency)
			?.getQuantityString(recur.interval)
	}

	/**
	 * Return a click listener for a Recurrence option listed at the UI level
	 * @param recur specifies the recurrence rule
	 * @return the click listener to be used on a specific recurrence option
     */
	@JvmStatic
	fun getRecurrenceClickListener(recur: Recur?): View.OnClickListener {
		return View.OnClickListener {
			// The intent is built at click time from the recur captured when the listener was
			// created.
			val taskRecurrenceActivityIntent = IntentRouter.buildTaskRecurrenceActivity(recur)
			val activityBus = PWApp.get().activityBus
			activityBus.post(LaunchActivityEvent(taskRecurrenceActivityIntent!!))
		}
	}

	/**
	 * Creates a Recurrence rule object from a string representing an rRule
     * @param rRulePolicy string representing an rRule
     * @return the resulting Recurrence rule object if successful
     */
	fun getRecurFromRRulePolicy(rRulePolicy: String?): Recur? {
		if (rRulePolicy.isNullOrBlank()) {
			return null
		}

		try {
			// Text like "FREQ=DAILY;INTERVAL=1" parses; malformed text is logged and yields null
			// instead of throwing.
			return Recur(rRulePolicy)
		} catch (e: ParseException) {
			LogUtil.log(LogUtil.LogLevel.Error, e, PARSING_DATE_ERROR_MSG)
		} catch (e: IllegalArgumentException) {
			LogUtil.log(LogUtil.LogLevel.Error, e, PARSING_DATE_ERROR_MSG)
		}

		return null
	}

	/**
	 * Constructs a recurrent policy representation.
	 * Matching the following format:
	 * 	DTSTART;TZID=US/Mountain:20120602T08000
	 * 	RRULE:FREQ=DAILY;INTERVAL=1
	 * @param timestampInMillis timestamp to be used at the DTSTART field
     * @param recur Recurrence rule object to be used at the RRULE field
     * @return String representing the recurrent policy
     */
	fun constructRecurrentPolicy(timestampInMillis: Long, recur: Recur?): String? {
		if (recur == null) {
			return null
		}

		// Created without a default DTSTAMP, so only DTSTART and RRULE end up in the policy.
		val event = VEvent(false)

		// A UTC date-time, so DTSTART is written with a trailing Z, such as 20120602T080000Z.
		val startDateTime = DateTime(true)
		startDateTime.time = timestampInMillis
		val dtStart = DtStart(startDateTime)
		event.properties.add(dtStart)

		val rule = RRule(recur)
		event.properties.add(rule)

		// Strips the VEVENT envelope and turns CRLF into LF, leaving for example
		// "DTSTART:20120602T080000Z\nRRULE:FREQ=DAILY;INTERVAL=1". getEventFromRecurrentPolicy
		// adds the envelope back.
		return event.toString()
			.replace("BEGIN:VEVENT\r\n", "")
			.replace("\r\nEND:VEVENT\r\n", "")
			.replace("\r\n", "\n")
	}

	/**
	 * Returns a Click Listener for the Task Reminder view
	 *
	 * @param taskModel the taskModel for which the listener is requested
	 */
	@JvmStatic
	fun getReminderClickListener(taskModel: TaskModel?): View.OnClickListener {
		return View.OnClickListener {
			val taskReminderActivityIntent = IntentRouter.buildTaskReminderActivity(taskModel)
			val activityBus = PWApp.get().activityBus
			activityBus.post(LaunchActivityEvent(taskReminderActivityIntent!!))
		}
	}

	@JvmStatic
	fun getFixedDateDescription(timestamp: Long): String {
		// A timestamp of zero or less means no date and gives an empty string.
		if (timestamp > 0) {
			val reminderDate = java.util.Calendar.getInstance()
			reminderDate.timeInMillis = timestamp
			val reminderDateTime = reminderDate.time
			return when {
				// Today shows only the time, such as "3:05 PM". Later dates this year add month
				// and day, and other years also add the year.
				DateUtil.isToday(reminderDateTime) -> DateUtil.getDateFormat("h:mm a")
					.format(reminderDateTime)
				DateUtil.isThisYear(reminderDateTime) -> DateUtil.getDisplayShortMonthDateAndTimeFormat()
					.format(reminderDateTime)
				else -> DateUtil.getDisplayShortMonthFullYearDateAndTimeFormat()
					.format(reminderDateTime)
			}
		} else {
			return ""
		}
	}

	/**
	 * Returns the due date moved 30 minutes earlier, or the unchanged timestamp when no due date is set
	 */
	@JvmStatic
	fun getDefaultReminderTimestamp(taskModel: TaskModel): Long {
		val reminderDate = java.util.Calendar.getInstance()
		reminderDate.timeInMillis = taskModel.dueDateTimestampInMillis

		// A due date of zero or less is returned unchanged; otherwise 10:00 becomes 9:30.
		if (reminderDate.timeInMillis > 0) {
			reminderDate.add(java.util.Calendar.MINUTE, -30)
		}

		return reminderDate.timeInMillis
	}

	/**
	 * Maps a reminder policy to its type; without a policy the timestamp decides between CUSTOM and NONE
	 */
	fun getReminderType(reminderPolicy: String?, reminderTimestamp: Long): ReminderType? {
		if (reminderPolicy.isNullOrBlank()) {
			// Without a policy, a positive timestamp means a custom reminder.
			return if (reminderTimestamp > 0) ReminderType.CUSTOM else ReminderType.NONE
		}

		// Returns the first type whose policy equals this one exactly. Types with no policy never
		// match, and an unknown policy gives null.
		for (reminderType in ReminderType.values()) {
			if (reminderType.reminderPolicy != null && reminderType.reminderPolicy == reminderPolicy) {
				return reminderType
			}
		}

		return null
	}
}
