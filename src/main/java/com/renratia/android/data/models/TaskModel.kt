/*
 * Models a task entity exchanged with the server through Gson, where the serialized fields hold
 * raw date and time strings, timestamps in seconds, and integer codes for status and priority.
 * @Transient properties sit on top of those fields: their getters derive Date, millisecond, enum
 * and display values, and their setters write the raw fields back. The date and reminder setters
 * keep the string and timestamp forms in step, and the reminder setters also refresh hasReminder.
 * Recurrence and reminder rules are kept as policy strings and turned into an ical4j Recur through
 * TaskUtil. Equality, hashing and ordering read only the stored fields.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasActivityType
import com.renratia.android.data.models.interfaces.IHasDueDate
import com.renratia.android.data.models.interfaces.IHasPriority
import com.renratia.android.data.models.interfaces.IHasRelatedTo
import com.renratia.android.data.models.interfaces.IHasReminder
import com.renratia.android.data.models.interfaces.IHasStatus
import com.renratia.android.data.models.interfaces.ISupportsAssociatedEntityOnCreation
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityPriority
import com.renratia.android.utils.constants.EntityStatus
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger
import java.util.Calendar
import java.util.Date

import net.fortuna.ical4j.model.Recur

/**
 * Timestamps are stored in seconds; status holds an EntityStatus ordinal and priorityValue holds
 * an EntityPriority value, both defaulting to OPEN and NONE.
 */
data class TaskModel(
    // Due Date
    @SerializedName("due_date") var dueDateStr: String? = null,
    @SerializedName("due_time") var dueTimeStr: String? = null,
    @SerializedName("due_timestamp") var dueTimestampInSeconds: Long? = null,
    // Reminder
    @SerializedName("reminder_date") var reminderDateStr: String? = null,
    @SerializedName("reminder_time") var reminderTimeStr: String? = null,
    @SerializedName("reminder_timestamp") var reminderTimestampInSeconds: Long? = null,
    @SerializedName("has_reminder") override var hasReminder: Boolean = false,
    @SerializedName("completed_date") var completedDateStr: String = "",
    @SerializedName("recurrent_policy") var recurrentPolicy: String? = null,
    @SerializedName("reminder_policy") var reminderPolicy: String? = null,
    @SerializedName("is_recurrence_enabled") var isRecurrenceEnabled: Boolean = false,
    @SerializedName("status") override var status: Int = EntityStatus.OPEN.ordinal,
    @SerializedName("priority") var priorityValue: Int = EntityPriority.NONE.value,
    @SerializedName("custom_activity_type_id") override var customActivityTypeId: BigInteger? = null,
    @SerializedName("primary_entity") var primaryEntity: BaseEntityModel? = null,
    @SerializedName("is_subtask") var isSubtask: Boolean = false
) : CoreEntityModel(
    EntityType.TASK
), IHasRelatedTo, IHasPriority, IHasDueDate, IHasReminder, IHasStatus, ISupportsAssociatedEntityOnCreation, IHasActivityType {
    /**
     * The getter never reads the backing field and always derives from priorityValue, so assigning
     * priority does not change what is read back; write priorityValue or call setPriorityFromIndex
     * instead.
     */
    @Transient
    override var priority: EntityPriority? = null
        get() = EntityPriority.fromValue(priorityValue)
        set(priority) {
            field = priority
        }

    /**
     * Derived from priority, so it is null whenever EntityPriority.fromValue yields no priority
     * for the stored value.
     */
    @Transient
    override var priorityIndex: Int? = null
        get() = priority?.getIndex()
        set(index) {
            field = index
        }

    /**
     * Maps a UI list index to the stored priority value through EntityPriority.
     */
    override fun setPriorityFromIndex(index: Int) {
        this.priorityValue = EntityPriority.fromIndex(index).value
    }

    /**
     * Reads and writes primaryEntity, so assigning here changes the serialized state.
     */
    @Transient
    override var relatedTo: BaseEntityModel? = null
        get() = primaryEntity
        set(relatedTo) {
            field = relatedTo
            primaryEntity = relatedTo
        }

    /**
     * Reads through relatedTo to primaryEntity; its setter only touches the backing field, while
     * createAssociatedEntity is the path that stores an entity.
     */
    @Transient
    override var associatedEntity: BaseEntityModel? = null
        get() = relatedTo
        set(associatedEntity) {
            field = associatedEntity
        }

    override fun supportsEntityAssociation() = true

    /**
     * Rebuilt from dueDateStr and dueTimeStr on every read; the setter writes only dueDateStr in
     * MM/dd/yyyy form and leaves dueTimeStr and dueTimestampInSeconds as they are.
     */
    @Transient
    var dueDate: Date? = null
        get() {
            val parsedDate = DateUtil.parseServerDate(dueDateStr)
            val parsedTime = DateUtil.parseServerTime(dueTimeStr)
            return DateUtil.getCalendar(parsedDate, parsedTime).time
        }
        set(dueDate) {
            field = dueDate
            this.dueDateStr = if (dueDate != null) DateUtil.getDateFormat("MM/dd/yyyy").format(dueDate) else ""
        }

    /**
     * Reads as seconds times 1000 and as 0 when no timestamp is stored; for example, 1_700_000_000
     * s reads as 1_700_000_000_000 ms.
     */
    @Transient
    override var dueDateTimestampInMillis: Long = 0L
        get() = if (dueTimestampInSeconds == null) 0L else dueTimestampInSeconds!! * 1000
        set(dueTimestampInMillis) {
            field = dueTimestampInMillis
            // Integer division drops the sub-second part, so 1_700_000_000_999 ms is stored as
            // 1_700_000_000 s.
            dueTimestampInSeconds = dueTimestampInMillis / 1000
            if (dueTimestampInSeconds == null || dueTimestampInSeconds != 0L) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = dueTimestampInMillis
                this.dueDateStr = DateUtil.getDateFormat("MM/dd/yyyy").format(calendar.time)
                this.dueTimeStr = DateUtil.getServerTimeString(calendar.time)
            } else {
                // A zero timestamp clears both due strings.
                this.dueDateStr = ""
                this.dueTimeStr = ""
            }
        }

    /**
     * Null when no reminder date string is stored, otherwise the date string combined with
     * reminderTimeStr; the setter writes only the date string and sets hasReminder from whether
     * that string ended up non-blank.
     */
    @Transient
    override var reminderDate: Date? = null
        get() = if (!reminderDateStr.isNullOrBlank()) DateUtil.getCalendar(DateUtil.parseServerDate(reminderDateStr), DateUtil.parseServerTime(reminderTimeStr)).time else null
        set(reminderDate) {
            field = reminderDate
            this.reminderDateStr = if (reminderDate != null) DateUtil.getDateFormat("MM/dd/yyyy").format(reminderDate) else ""
            this.hasReminder = !reminderDateStr.isNullOrBlank()
        }

    @Transient
    override var reminderTimestampInMillis: Long = 0L
        get() = if (reminderTimestampInSeconds == null) 0L else reminderTimestampInSeconds!! * 1000
        set(reminderTimestampInMillis) {
            field = reminderTimestampInMillis
            this.reminderTimestampInSeconds = reminderTimestampInMillis / 1000
            // Only a positive timestamp counts as having a reminder.
            this.hasReminder = reminderTimestampInMillis > 0

            // A non-zero timestamp is split into device-local date and server time strings; zero
            // clears both.
            if (reminderTimestampInSeconds == null || reminderTimestampInSeconds != 0L) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = reminderTimestampInMillis
                this.reminderDateStr = DateUtil.getDateFormat("MM/dd/yyyy").format(calendar.time)
                this.reminderTimeStr = DateUtil.getServerTimeString(calendar.time)
            } else {
                this.reminderDateStr = ""
                this.reminderTimeStr = ""
            }
        }

    @Transient
    override var reminderTime: Date? = null
        get() = DateUtil.parseServerTime(reminderTimeStr)
        set(reminderTime) {
            field = reminderTime
            this.reminderTimeStr = if (reminderTime != null) {
                val calendar = Calendar.getInstance()
                calendar.time = reminderTime
                // A null result from the formatter is stored as an empty string, as is a null
                // time.
                DateUtil.getServerTimeString(calendar.time) ?: ""
            } else
                ""
        }

    @Transient
    var dueTime: Date? = null
        get() = DateUtil.parseServerTime(dueTimeStr)
        set(dueTime) {
            field = dueTime
            this.dueTimeStr = if (dueTime != null) {
                val calendar = Calendar.getInstance()
                calendar.time = dueTime
                DateUtil.getServerTimeString(calendar.time) ?: ""
            } else
                ""
        }

    /**
     * A formatted due date and time, or an empty string when no due date string is stored.
     */
    val dueDateDisplayString: String?
        get() = getDateTimeStringInternal(dueDateStr, dueTimeStr)

    @Transient
    override var displayDescription: String? = null
        get() = if (!dueDateDisplayString.isNullOrBlank()) {
            PWApp.get().getString(R.string.due_at_date, dueDateDisplayString)
        } else {
            ""
        }
        set(displayDescription) {
            field = displayDescription
        }

    val dueTimeDisplayString: String?
        get() {
            var time = ""
            if (!dueTimeStr.isNullOrBlank()) {
                val parsedTime = DateUtil.parseServerTime(dueTimeStr)
                val dateStr = if (parsedTime != null) DateUtil.getDateFormat("h:mm a").format(parsedTime) else null
                time = dateStr ?: ""
            }
            return time
        }

    @Deprecated("")
    fun isPastDueDate(): Boolean {
        // The stored timestamp takes precedence; the parsed date and time strings are used only
        // when the timestamp is zero or absent.
        if (!hasDueDate()) return false
        // Get current time and due date
        val currentTime = DateUtil.getCurrentTimestampInMillis()
        val dueDateMillis = dueDateTimestampInMillis

        // Compare current time and due timestamp
        return if (dueDateMillis > 0) {
            currentTime > dueDateMillis
        } else {
            if (dueDate != null) {
                currentTime > dueDate!!.time
            } else {
                false
            }
        }
    }

    @Transient
    var isCompleted: Boolean = false
        get() = status == EntityStatus.COMPLETED.ordinal
        set(isCompleted) {
            field = isCompleted
            this.status = if (isCompleted) EntityStatus.COMPLETED.ordinal else EntityStatus.OPEN.ordinal
        }

    private fun getCompletedDate(): Date? {
        // Used here only by toString.
        return DateUtil.parseServerDate(completedDateStr)
    }

    fun getDueDateStatus(): AppConstants.DueDateStatus? {
        // Branches are checked in order and the first match wins, so a past due time reports
        // OVERDUE even on today's date; null means no due date in either form.
        val hasDueDate = hasDueDate()
        if (hasDueDate) {
            if (isPastDueDate()) {
                return AppConstants.DueDateStatus.OVERDUE
            } else if (DateUtil.isToday(DateUtil.parseServerDate(this.dueDateStr))) {
                return AppConstants.DueDateStatus.TODAY
            } else if (DateUtil.isTomorrow(DateUtil.parseServerDate(this.dueDateStr))) {
                return AppConstants.DueDateStatus.TOMORROW
            } else if (DateUtil.isThisWeek(DateUtil.parseServerDate(this.dueDateStr))) {
                return AppConstants.DueDateStatus.THIS_WEEK
            } else if (DateUtil.isToday(DateUtil.parseServerDate(this.dueDateStr))) {
                return AppConstants.DueDateStatus.TODAY
            } else {
                return AppConstants.DueDateStatus.UPCOMING
            }
        }
        return null
    }

    fun getRecur(): Recur? {
        // The Recur is parsed fresh from recurrentPolicy on each call.
        return TaskUtil.getRecurFromRecurrentPolicy(recurrentPolicy)
    }

    val dueDateInMillis: Long
        get() = if (dueDateStr.isNullOrBlank()) {
            if (dueTimestampInSeconds == null) 0L else dueTimestampInSeconds!! * 1000
        } else dueDate?.time ?: 0L

    /*-------------
      Convenience methods
    * -------------*/
    private fun hasDueDate(): Boolean {
        // True when either the timestamp or the date string is present.
        return !(dueTimestampInSeconds == null && dueDateStr.isNullOrBlank())
    }

    fun updateRecurrentPolicy(recur: Recur?) {
        // A null rule both clears the policy and disables recurrence.
        if (recur == null) {
            removeRecurrence()
            return
        }

        // The policy is anchored at the stored due timestamp, which reads as 0 when none is set.
        recurrentPolicy = TaskUtil.constructRecurrentPolicy(dueDateTimestampInMillis, recur)
        isRecurrenceEnabled = true
    }

    fun updateRecurrentPolicy(timestampInMillis: Long) {
        // Re-anchors the current rule at a new start time and leaves isRecurrenceEnabled
        // unchanged.
        recurrentPolicy = TaskUtil.constructRecurrentPolicy(timestampInMillis, getRecur())
    }

    private fun removeRecurrence() {
        recurrentPolicy = null
        isRecurrenceEnabled = false
    }

    fun hasRecurrence(): Boolean {
        // Recurrence counts only when the flag is on and a policy string is present.
        return isRecurrenceEnabled && !recurrentPolicy.isNullOrBlank()
    }

    fun updateReminder(reminderPolicy: String?, reminderTimestamp: Long) {
        this.reminderPolicy = reminderPolicy
        // This setter first sets hasReminder from the timestamp alone and rewrites the reminder
        // strings.
        this.reminderTimestampInMillis = reminderTimestamp

        // Set after the timestamp so that a named policy alone still counts: policy present with
        // timestamp 0 leaves the strings cleared but hasReminder true.
        hasReminder = (!reminderPolicy.isNullOrBlank() || reminderTimestamp != 0L)
    }

    fun hasCustomReminder(): Boolean {
        // A reminder driven by its timestamp alone, with no named policy.
        return hasReminder && reminderPolicy.isNullOrBlank()
    }

    override fun createAssociatedEntity(entityModel: BaseEntityModel?) {
        // Routed through relatedTo so that primaryEntity is updated.
        relatedTo = entityModel
    }

    /**
     * Returns an empty string when dateStr is blank; the time is inserted as the raw stored
     * string, not reformatted.
     */
    private fun getDateTimeStringInternal(dateStr: String?, timeStr: String?): String? {
        var dateTime = ""
        if (!dateStr.isNullOrBlank()) {
            val parsedDate = DateUtil.parseServerDate(dateStr)
            // A time on today's date is shown without the date
            if (!DateUtil.isToday(parsedDate) || timeStr.isNullOrBlank()) {
                // The year is shown only for dates outside the current year.
                dateTime = if (DateUtil.isThisYear(parsedDate)) {
                    DateUtil.getDisplayShortMonthDateFormat().format(parsedDate)
                } else {
                    DateUtil.getDisplayShortMonthFullYearDateFormat().format(parsedDate)
                }
            }

            // Append time
            if (!dateTime.isNullOrBlank() && !timeStr.isNullOrBlank()) {
                return PWApp.getContext().getString(R.string.date_at, dateTime, timeStr)
            }
            // Reached with a time when the date part was skipped for today, so only the time is
            // returned.
            if (!StringUtil.isBlank(timeStr)) {
                return timeStr
            }
        }
        return dateTime
    }

    override fun compareTo(other: BaseEntityModel): Int {
        // Tasks with a due timestamp sort before those without, in ascending seconds; when neither
        // has one, they fall back to id order.
        if (other is TaskModel) {
            val hasDueTimestamp = this.dueTimestampInSeconds != null
            val otherHasDueTimestamp = other.dueTimestampInSeconds != null
            return if (hasDueTimestamp && otherHasDueTimestamp) {
                // Compare due date timestamp if they exist
                this.dueTimestampInSeconds!!.compareTo(other.dueTimestampInSeconds!!)
            } else if (hasDueTimestamp && !otherHasDueTimestamp) {
                -1
            } else if (!hasDueTimestamp && otherHasDueTimestamp) {
                1
            } else if (this.id != null) {
                this.id!!.compareTo(other.id)
            } else {
                if (other.id == null) 0 else -1
            }
        }
        // Any model that is not a task compares as equal.
        return 0
    }

    override fun toString(): String {
        // Built from the derived getters, so dates appear as parsed Date values rather than the
        // raw strings.
        return "TaskModel{" +
                "mDueDate='" + dueDate + '\''.toString() +
                ", mDueTime='" + dueTime + '\''.toString() +
                ", mDueTimestampInSeconds=" + dueTimestampInSeconds +
                ", mReminderDate='" + reminderDate + '\''.toString() +
                ", mReminderTime='" + reminderTime + '\''.toString() +
                ", mReminderTimestampInSeconds=" + reminderTimestampInSeconds +
                ", mCompletedDate='" + getCompletedDate() + '\''.toString() +
                ", mHasReminder=" + hasReminder +
                ", mRecurrentPolicy=" + recurrentPolicy +
                ", mReminderPolicy=" + reminderPolicy +
                ", mIsRecurrenceEnabled=" + isRecurrenceEnabled +
                ", mStatus=" + status +
                ", mPriority=" + priority +
                ", mCustomActivityTypeId=" + customActivityTypeId +
                ", mPrimaryEntity=" + primaryEntity +
                super.toString() +
                '}'.toString()
    }

    /**
     * Compares all sixteen constructor fields, the raw stored forms rather than any derived
     * property.
     */
    override fun equals(o: Any?): Boolean {

        if (this === o) return true
        if (o !is TaskModel) return false

        if (dueDateStr != o.dueDateStr) return false
        if (dueTimeStr != o.dueTimeStr) return false
        if (dueTimestampInSeconds != o.dueTimestampInSeconds) return false
        if (reminderDateStr != o.reminderDateStr) return false
        if (reminderTimeStr != o.reminderTimeStr) return false
        if (reminderTimestampInSeconds != o.reminderTimestampInSeconds) return false
        if (hasReminder != o.hasReminder) return false
        if (completedDateStr != o.completedDateStr) return false
        if (recurrentPolicy != o.recurrentPolicy) return false
        if (reminderPolicy != o.reminderPolicy) return false
        if (isRecurrenceEnabled != o.isRecurrenceEnabled) return false
        if (status != o.status) return false
        if (priorityValue != o.priorityValue) return false
        if (customActivityTypeId != o.customActivityTypeId) return false
        if (primaryEntity != o.primaryEntity) return false
        return isSubtask == o.isSubtask
    }

    /**
     * Combines the same fields in the same order as equals with the multiplier 31, so equal tasks
     * hash equal; null fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = dueDateStr?.hashCode() ?: 0
        result = 31 * result + (dueTimeStr?.hashCode() ?: 0)
        result = 31 * result + (dueTimestampInSeconds?.hashCode() ?: 0)
        result = 31 * result + (reminderDateStr?.hashCode() ?: 0)
        result = 31 * result + (reminderTimeStr?.hashCode() ?: 0)
        result = 31 * result + (reminderTimestampInSeconds?.hashCode() ?: 0)
        result = 31 * result + hasReminder.hashCode()
        result = 31 * result + completedDateStr.hashCode()
        result = 31 * result + (recurrentPolicy?.hashCode() ?: 0)
        result = 31 * result + (reminderPolicy?.hashCode() ?: 0)
        result = 31 * result + isRecurrenceEnabled.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + priorityValue.hashCode()
        result = 31 * result + (customActivityTypeId?.hashCode() ?: 0)
        result = 31 * result + (primaryEntity?.hashCode() ?: 0)
        result = 31 * result + isSubtask.hashCode()
        return result
    }

}
