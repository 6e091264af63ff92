/*
 * Enumerates the activity log entry types the app knows, each with a numeric code and an optional
 * icon resource. Gson maps each entry to and from the string form of its code through
 * SerializedName, while fromValue serves code that already holds the number. systemUpdateTypes
 * picks out nine of the entries as one group.
 */
package com.renratia.android.utils.constants

import com.google.gson.annotations.SerializedName
import com.renratia.android.R
import com.renratia.android.utils.LogUtil

/**
 * value and drawableIcon are var, so reassigning either changes it for every user of that entry.
 * drawableIcon is null for six entries, so callers must handle a missing icon.
 */
enum class ActivityLogType(var value: Int, var drawableIcon: Int? = null) {
    /**
     * Keep each SerializedName string equal to the entry's value. Gson uses the annotation and
     * fromValue uses value, and nothing checks that the two agree.
     */
    @SerializedName("1")
    CHANGE_PROPERTY(1, R.drawable.ic_check_white_24dp),

    @SerializedName("2")
    CHANGE_COMPANY_USER(2, R.drawable.ic_close),

    @SerializedName("3")
    CHANGE_PIPELINE_PHASE(3, R.drawable.ic_close),

    @SerializedName("4")
    ADD_TAG(4, R.drawable.ic_local_offer_white_24dp),

    @SerializedName("5")
    REMOVE_TAG(5, R.drawable.ic_local_offer_white_24dp),

    @SerializedName("6")
    LINK_ENTITY(6, R.drawable.ic_close),

    @SerializedName("7")
    UNLINK_ENTITY(7, R.drawable.ic_close),

    @SerializedName("8")
    ENTITY_CREATED(8, R.drawable.ic_contacts),

    @SerializedName("9")
    ENTITY_DELETED(9, R.drawable.ic_close),

    @SerializedName("10")
    NOTE_ADDED(10, R.drawable.ic_message_white_24dp),

    @SerializedName("11")
    COMPANY_CREATED(11, R.drawable.ic_flash_on_white_24dp),

    @SerializedName("12")
    USER_JOINED(12, R.drawable.ic_flash_on_white_24dp),

    @SerializedName("13")
    DATE_CHANGED(13, R.drawable.ic_event),

    @SerializedName("14")
    DETAILS_CHANGED(14, R.drawable.ic_contacts),

    @SerializedName("15")
    TASK_REMINDER(15, R.drawable.ic_check_white_24dp),

    @SerializedName("16")
    TASK_DUE(16, R.drawable.ic_check_white_24dp),

    @SerializedName("17")
    TASK_OVERDUE(17, R.drawable.ic_check_white_24dp),

    @SerializedName("18")
    USER_ENTERED(18, R.drawable.ic_access_time_white_24dp),

    @SerializedName("19")
    LEAD_CONVERTED(19, R.drawable.ic_domain_white_24dp),

    @SerializedName("20")
    CUSTOM_FIELD_STRING_CHANGED(20, R.drawable.ic_close),

    @SerializedName("21")
    CUSTOM_FIELD_TEXT_CHANGED(21, R.drawable.ic_close),

    @SerializedName("22")
    CUSTOM_FIELD_DROPDOWN_CHANGED(22, R.drawable.ic_close),

    @SerializedName("23")
    CUSTOM_FIELD_DATE_CHANGED(23, R.drawable.ic_close),

    @SerializedName("24")
    CUSTOM_FIELD_CHECKBOX_CHANGED(24, R.drawable.ic_close),

    @SerializedName("25")
    CUSTOM_FIELD_FLOAT_CHANGED(25, R.drawable.ic_close),

    @SerializedName("26")
    CUSTOM_FIELD_URL_CHANGED(26, R.drawable.ic_close),

    @SerializedName("27")
    CUSTOM_FIELD_PERCENTAGE_CHANGED(27, R.drawable.ic_close),

    @SerializedName("28")
    CUSTOM_FIELD_CURRENCY_CHANGED(28, R.drawable.ic_close),

    /**
     * Codes are not contiguous: no entry uses 29 to 31, 40 to 42 or 44, so fromValue logs an error
     * and returns null for those codes.
     */
    @SerializedName("32")
    EMAIL_OPEN_EVENT(32, null),

    @SerializedName("33")
    EMAIL_OPEN_TRACKER(33, R.drawable.ic_email),

    @SerializedName("34")
    EMAIL_OPEN_TRACKER_OPENED(34, R.drawable.ic_email),

    @SerializedName("35")
    MEETING(35, R.drawable.ic_event),

    @SerializedName("36")
    IMPORT_COMPLETE(36, R.drawable.ic_close),

    @SerializedName("37")
    IMPORT_REVERT(37, R.drawable.ic_close),

    @SerializedName("38")
    EXPORT_COMPLETE(38, R.drawable.ic_close),

    @SerializedName("39")
    AT_MENTION(39, R.drawable.ic_close),

    @SerializedName("43")
    BULK_EDIT(43, R.drawable.ic_close),

    @SerializedName("45")
    COMMENT(45, null),

    @SerializedName("46")
    REACTION(46, null),

    @SerializedName("47")
    REACTION_ON_COMMENT(47, null),

    @SerializedName("48")
    FORM(48, R.drawable.ic_form),

    @SerializedName("49")
    EMAIL_WITH_ONE_CLICK_AT_LEAST(49, null),

    @SerializedName("50")
    EMAIL_CLICK_EVENT(50, null);


    companion object {
        /**
         * Scans all entries in declaration order and returns the first whose code matches; for
         * example, 13 gives DATE_CHANGED.
         */
        fun fromValue(value: Int): ActivityLogType? {
            for (e in ActivityLogType.entries) {
                if (e.value == value) {
                    return e
                }
            }
            // Any code with no entry is logged as an error and yields null rather than throwing,
            // so callers must handle null.
            LogUtil.log(LogUtil.LogLevel.Error, "Unknown activity log type - $value")
            return null
        }

        /**
         * Built once with the companion object. Its order differs from declaration order, and
         * membership checks on it scan the list.
         */
        val systemUpdateTypes = listOf(
            CHANGE_COMPANY_USER,
            CHANGE_PIPELINE_PHASE,
            CHANGE_PROPERTY,
            ENTITY_CREATED,
            COMPANY_CREATED,
            USER_JOINED,
            DETAILS_CHANGED,
            LEAD_CONVERTED,
            AT_MENTION
        )
    }
}
