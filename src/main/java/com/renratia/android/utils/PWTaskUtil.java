/*
 * Converts task recurrence rules between text and ical4j Recur objects, describes recurrences and
 * reminders for display, and builds click listeners that post LaunchActivityEvent on the app's
 * activity bus. A stored recurrence policy is a run of event property lines.
 * getRecurFromRecurrentPolicy wraps those lines in VCALENDAR and VEVENT markers, parses them with
 * CalendarBuilder and takes the RRULE of the first component. constructRecurrentPolicy goes the
 * other way: it serializes a VEvent holding DTSTART and RRULE and strips the markers, producing
 * the format the parser expects. Bare RRULE values go through getRecurFromRRulePolicy instead.
 */
package com.renratia.android.utils;

import android.view.View;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.AccountModel;
import com.renratia.android.data.models.AccountPlanTierModel;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.RecurrenceIntervalUnit;
import com.renratia.android.utils.constants.RecurrenceType;
import com.renratia.android.utils.constants.ReminderType;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.util.Date;

import net.fortuna.ical4j.data.CalendarBuilder;
import net.fortuna.ical4j.data.ParserException;
import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Recur;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.RRule;

public class PWTaskUtil {

    public static final String PARSING_DATE_ERROR_MSG = "Parsing recurring policy failed.";
    private static final String DEFAULT_CUSTOM_RECURRENCE = "FREQ=DAILY;INTERVAL=1";

    public static Recur getRecurFromRecurrentPolicy(String recurrencePolicy) {
        if (StringUtil.INSTANCE.isBlank(recurrencePolicy)) {
            return null;
        }
        VEvent event = getEventFromRecurrentPolicy(recurrencePolicy);
        if (event == null) {
            return null;
        }
        // The policy must include an RRULE line for this lookup to find a rule.
        RRule rrule = (RRule) event.getProperty(RRule.RRULE);
        return rrule.getRecur();
    }

    private static VEvent getEventFromRecurrentPolicy(String recurrencePolicy) {
        // Lines are joined with a bare newline, matching the newlines that
        // constructRecurrentPolicy leaves in its output.
        String tempRecurEventString = "BEGIN:VCALENDAR\nBEGIN:VEVENT\n" + recurrencePolicy + "\nEND:VEVENT\nEND:VCALENDAR";
        StringReader recurrentPolicyReader = new StringReader(tempRecurEventString);
        CalendarBuilder builder = new CalendarBuilder();

        Calendar cal = null;
        try {
            cal = builder.build(recurrentPolicyReader);
        } catch (IOException | ParserException e) {
            PWLogUtil.log(PWLogUtil.LogLevel.Error, e, PARSING_DATE_ERROR_MSG);
            return null;
        }
        return (VEvent) cal.getComponents().get(0);
    }

    public static String getRecurrenceDescription(Recur recur) {
        String descriptionString = "";
        RecurrenceType recurrenceType = RecurrenceType.Companion.fromRecur(recur);
        if (recurrenceType == null) {
            return descriptionString;
        }

        // Preset types show their own label. Any other type is worded through
        // custom_recurrence_description with an interval-and-unit quantity string, and a rule that
        // no type matches gives an empty string.
        if (recurrenceType.isPresetOption()) {
            descriptionString = recurrenceType.getLabel();
        } else {
            descriptionString = PWApp.get().getString(R.string.custom_recurrence_description, getCustomRecurrenceQuantityString(recur));
        }
        return descriptionString;
    }

    public static String getCustomRecurrenceQuantityString(Recur recur) {
        int recurrenceInterval = recur.getInterval();
        // The unit comes from the rule's frequency and the count from its interval, and
        // RecurrenceIntervalUnit turns the pair into a quantity string.
        RecurrenceIntervalUnit recurrenceIntervalUnit = RecurrenceIntervalUnit.fromFrequency(recur.getFrequency());
        return recurrenceIntervalUnit.getQuantityString(recurrenceInterval);
    }

    // Launches the task recurrence activity for the given recurrence rule
    public static View.OnClickListener getRecurrenceClickListener(final Recur recur) {
        return view -> {
            IntentRouter.Builder intentBuilder = IntentRouter.buildTaskRecurrenceActivity(recur);
            PWApp.get().getActivityBus().post(new LaunchActivityEvent(intentBuilder));
        };
    }

    public static Recur getRecurFromRRulePolicy(String rrulePolicy) {
        if (!StringUtil.INSTANCE.isBlank(rrulePolicy)) {
            try {
                // Parses a bare RRULE value with no property name, such as FREQ=DAILY;INTERVAL=1.
                // Blank input gives null, and so does a parse failure, which is logged first.
                return new Recur(rrulePolicy);
            } catch (ParseException | IllegalArgumentException e) {
                PWLogUtil.log(PWLogUtil.LogLevel.Error, e, "Parsing recurring policy failed.");
            }
        }
        return null;
    }

    public static Recur getDefaultCustomRecur() {
        return getRecurFromRRulePolicy(DEFAULT_CUSTOM_RECURRENCE);
    }

    public static String constructRecurrentPolicy(long dueDateTimestampInMillis, Recur recur) {
        if (recur == null) {
            return null;
        }
        VEvent recurringEvent = new VEvent(false);
        // The true flag makes DTSTART a UTC date-time, so the due timestamp is written in UTC.
        DateTime dtStart = new DateTime(true);
        dtStart.setTime(dueDateTimestampInMillis);
        recurringEvent.getProperties().add(new DtStart(dtStart));
        RRule rrule = new RRule(recur);
        recurringEvent.getProperties().add(rrule);
        // toString emits CRLF-terminated lines with DTSTART before RRULE, in the order they were
        // added. The event header and footer are cut out and the rest converted to LF, leaving the
        // DTSTART and RRULE lines joined by a newline.
        return  recurringEvent.toString()
                .replace("BEGIN:VEVENT\r\n", "")
                .replace("\r\nEND:VEVENT\r\n", "")
                .replaceAll("\r\n", "\n");
    }

    @Deprecated
    public static boolean isRecurringTaskEnabled() {
        boolean isEnabled = false;
        final AccountModel accountModel = Session.Companion.getAccount();
        if (accountModel != null) {
            final AccountPlanTierModel accountPlanTierModel = accountModel.getPlan().getTier();
            if (accountPlanTierModel != null) {
                // Only the business and professional plan tiers return true. No account or no tier
                // gives false.
                isEnabled = (accountPlanTierModel.isBusiness() || accountPlanTierModel.isProfessional());
            }
        }
        return isEnabled;
    }

    public static View.OnClickListener getReminderClickListener(final TaskModel taskModel) {
        return view -> {
            IntentRouter.Builder intentBuilder = IntentRouter.buildTaskReminderActivity(taskModel);
            PWApp.get().getActivityBus().post(new LaunchActivityEvent(intentBuilder));
        };
    }

    public static String getFixedDateDescription(long reminderTimeInMillis) {
        // A non-positive timestamp counts as no reminder and gives an empty string. Otherwise the
        // format widens with distance: time only for today, month, day and time within this year,
        // and the full year added beyond that.
        if (reminderTimeInMillis > 0) {
            java.util.Calendar fixedDateCalendar = java.util.Calendar.getInstance();
            fixedDateCalendar.setTimeInMillis(reminderTimeInMillis);
            Date fixedDate = fixedDateCalendar.getTime();
            if (DateUtil.INSTANCE.isToday(fixedDate)) {
                return DateUtil.INSTANCE.getDisplayTimeFormat().format(fixedDate);
            } else if (DateUtil.INSTANCE.isThisYear(fixedDate)) {
                return DateUtil.INSTANCE.getDisplayShortMonthDateAndTimeFormat().format(fixedDate);
            } else {
                return DateUtil.INSTANCE.getDisplayShortMonthFullYearDateAndTimeFormat().format(fixedDate);
            }

        }
        return "";
    }

    public static long getDefaultReminderTimestamp(final TaskModel taskModel) {
        java.util.Calendar reminderCalendar = java.util.Calendar.getInstance();
        reminderCalendar.setTimeInMillis(taskModel.getDueDateTimestampInMillis());
        // Moves a set due date back 30 minutes, so a task due at 10:00 gets a 9:30 reminder. A due
        // timestamp of zero or less is returned unchanged.
        if (reminderCalendar.getTimeInMillis() > 0) {
            reminderCalendar.add(java.util.Calendar.MINUTE, -30);
        }
        return reminderCalendar.getTimeInMillis();
    }

    public static ReminderType getReminderType(String reminderPolicy, long reminderTimestamp) {
        if (StringUtil.INSTANCE.isBlank(reminderPolicy)) {
            // Without a policy, a positive timestamp means a custom reminder and anything else
            // means none.
            if(reminderTimestamp > 0) {
                return ReminderType.CUSTOM;
            } else {
                return ReminderType.NONE;
            }
        }
        // Otherwise the policy must exactly equal one type's policy string. Types with a null
        // policy are skipped, and no match gives null.
        for(ReminderType type : ReminderType.values()) {
            if(type.getReminderPolicy() != null && type.getReminderPolicy().equals(reminderPolicy)) {
                return type;
            }
        }
        return null;
    }

}
