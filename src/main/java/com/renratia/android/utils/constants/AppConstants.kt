/*
 * Holds app-wide constants: shared-preference keys, permission and job request codes, fragment
 * tags, and enums that map app states to the string or integer values used in JSON and in the UI.
 * Several enums have a companion fromValue that turns a raw value back into an entry, and they
 * differ on a miss: some return null, one returns a fallback entry, one throws. ColorPair turns an
 * id into a repeatable color choice based on entry order. Nothing here holds mutable state.
 */
package com.renratia.android.utils.constants

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renratia.android.R
import java.math.BigInteger

@Keep
object AppConstants {

    /**
     * The {company_id} segment is a placeholder that must be replaced with a real id before the
     * path is used in a request.
     */
    const val API_PATH_V1 = "v1/companies/{company_id}"

    // Shared Preferences
    const val PREFERENCES_NAME = "PW_PREFERENCES"           // Name of shared preferences file
    /**
     * Saved filters live in their own preference file, apart from PREFERENCES_NAME, so the two
     * sets of keys cannot collide.
     */
    const val PREF_FILTERS_PREFERENCE_NAME = "SavedFilterCacheV2"

    /**
     * These strings are the stored keys, so renaming one orphans any value already saved under the
     * old key.
     */
    const val PREF_DASHBOARD_FEED_SELECTED_TAB = "pref_dashboard_feed_selected_tab"
    const val PREF_SELECTED_THEME = "pref_selected_theme"
    const val PREF_CONTACTS_TO_SYNC = "pref_contacts_to_sync"
    const val PREF_HAS_SUGGESTED_PEOPLE_COUNT = "pref_suggested_contacts_count"
    const val PREF_CONTACTS_AUTO_IMPORT_LAST_UPDATE = "pref_contacts_auto_import_last_update"
    const val PREF_CONTACTS_AUTO_IMPORT_ENABLED = "pref_contacts_auto_import_enabled"
    const val PREF_CONTACTS_AUTO_IMPORT_DUPLICATES = "pref_contacts_auto_import_duplicates"
    const val PREF_CONTACTS_AUTO_IMPORT_SKIPPED = "pref_contacts_auto_import_skipped"
    const val PREF_DROPBOX_CREDENTIALS = "pref_dropbox_access_token"
    const val PREF_COMPANY_HAS_PIPELINES = "pref_company_has_pipelines"
    const val PREF_COLLABORATION_PULL_TO_REFRESH_CONSUMED = "pref_pull_to_refresh_consumed"
    const val PREF_COLLABORATION_SWIPE_TO_CLEAR_CONSUMED = "pref_feed_swipe_to_clear_consumed"
    const val PREF_COLLABORATION_FTUE_CLEARED = "pref_feed_ftue_cleared"
    const val PREF_ONBOARDING_CAROUSEL_COMPLETED = "onboarding_carousel_completed"
    const val PREF_ONBOARDING_CAROUSEL_SHOWN = "onboarding_carousel_shown"

    // Permissions
    const val CAMERA_PERMISSIONS_REQUEST_CODE = 100
    /**
     * Android returns the request code to the permission result callback, so each code in this
     * object (100, 102–104, 201–206) should stay distinct to keep results apart.
     */
    const val POST_NOTIFICATIONS_PERMISSIONS_REQUEST_CODE = 104

    // Fragment Tags
    const val FRAGMENT_TAG_SORT_LIST_BOTTOM_SHEET: String = "sortListBottomSheet"                   // Tag for the sort list bottom sheet dialog fragment
    const val FRAGMENT_TAG_FILTER_SAVED_LIST_BOTTOM_SHEET: String = "filterSavedListBottomSheet"   // Tag for the filter saved list bottom sheet dialog fragment
    const val FRAGMENT_TAG_COMPANY_SELECTOR_DIALOG: String = "companySelectorDialog"                // Tag for the company selector dialog fragment
    const val FRAGMENT_TAG_ACTIVITY_TYPE_FILTER_BOTTOM_SHEET = "activityTypeFilterBottomSheet"       // Tag for the activity type filter bottom sheet dialog fragment
    const val FRAGMENT_TAG_EMAIL_ATTACHMENT_PROGRESS_DIALOG:String = "emailAttachmentProgressDialog"// Tag for the email attachment progress dialog fragment

    // Shared preferences for auto log calls and SMS
    const val PREF_AUTO_LOG_LAST_CALL_ID = "pref_auto_log_last_call"
    const val PREF_AUTO_LOG_LAST_CALL_TIMESTAMP = "pref_auto_log_last_call_timestamp"
    const val PREF_AUTO_LOG_LAST_SMS_ID = "pref_auto_log_last_sms"
    const val PREF_AUTO_LOG_LAST_SMS_TIMESTAMP = "pref_auto_log_last_sms_timestamp"

    // Worker requests
    const val JOB_ID_PUSH_NOTIFICATION_REGISTRATION = 6
    const val WORKER_SMS_AUTO_LOG = "SmsAutoLogWorker"
    const val WORKER_CALL_AUTO_LOG = "CallAutoLogWorker"

    /**
     * Each code tells the result handler which screen started the contact import permission
     * request.
     */
    const val CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_ALERT: Int = 201
    const val CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_FEED: Int = 202
    const val CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_MORE_MENU: Int = 203
    const val CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_SETTINGS: Int = 204
    const val CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_ONBOARDING: Int = 205
    const val CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_SUGGESTED_CONTACTS: Int = 206

    const val RING_CENTRAL_PACKAGE_NAME: String = "com.glip.mobile"                 // Ring Central package name
    const val JUST_CALL_PACKAGE_NAME: String = "com.saaslabs.justcall"              // Just Call package name
    const val GOOGLE_VOICE_PACKAGE_NAME: String = "com.google.android.apps.googlevoice"

    // Auto-log calls and SMS request codes
    const val AUTO_LOG_CALL_PERMISSIONS_REQUEST_CODE: Int = 102
    const val AUTO_LOG_SMS_PERMISSIONS_REQUEST_CODE: Int = 103

    // Auto-complete Search
    const val AUTOCOMPLETE_MINIMUM_LENGTH = 1

    /**
     * VALID is the only passing result; every other entry names the first check that failed.
     */
    enum class EmailComposerValidationStatus {
        VALID,
        NO_RECIPIENTS,
        INVALID_TO_RECIPIENT,
        INVALID_CC_RECIPIENT,
        INVALID_BCC_RECIPIENT,
        SUBJECT_IS_BLANK,
        MESSAGE_IS_BLANK,
        NO_CONNECTION
    }

    // ENUMS
    enum class EntityOperationType {
        SAVE,
        CREATE,
        UPDATE,
        DELETE,
        DUPLICATE,
        FOLLOW,
        UNFOLLOW,
        SYNC,
        SAVE_ASSOCIATION,
        DELETE_ASSOCIATION,
        ADD_NOTE,
        ADD_ACTIVITY_LOG,
        RESET_LOGO,
        LEAD_CONVERSION,
        UPDATE_TABLE_COLUMN,
        COMPLETE_TASK,
        INCOMPLETE_TASK,
        SAVE_PIPELINE
    }

    @Keep
    enum class FilesSortBy(val value: String) {
        @SerializedName("updated_at")
        UPDATED_AT("updated_at"),

        @SerializedName("related_at")
        RELATED_AT("related_at")
    }

    @Keep
    enum class QuickbooksInvoiceType(val value: String) {
        /**
         * The JSON name ("quickbooks_invoices") differs from value ("invoices"), so the two
         * strings are not interchangeable when matching.
         */
        @SerializedName("quickbooks_invoices")
        INVOICE("invoices"),

        @SerializedName("quickbooks_estimates")
        ESTIMATE("estimates")
    }

    enum class DueDateStatus {
        OVERDUE,
        TODAY,
        TOMORROW,
        THIS_WEEK,
        UPCOMING
    }

    @Keep
    enum class CallType(val value: Int, val drawableIcon: Int) {
        /**
         * The integer values skip 2 and 3, so fromValue returns null for those, for any other
         * unknown number, and for null. FAILED_CALL reuses the outgoing icon.
         */
        INCOMING_CALL(0, R.drawable.ic_custom_phone_incoming),
        OUTGOING_CALL(1, R.drawable.ic_custom_phone_outgoing),
        MISSED_CALL(4, R.drawable.ic_phone_missed_white_24dp),
        FAILED_CALL(5, R.drawable.ic_custom_phone_outgoing);

        companion object {
            fun fromValue(value: Int?) = entries.find { it.value == value }
        }
    }

    enum class LoginResult(val errorCode: Int) {
        NO_ERROR_CODE(-1),
        SUCCESS(0),
        MULTIPLE_COMPANIES(1),
        INVALID_USER_OR_PASSWORD(2),
        INVALID_TOKEN(3),
        EMAIL_DOES_NOT_MATCH(4),
        ACCOUNT_IS_NOT_CONFIRMED(5),
        NO_ACCOUNT_CREATED(6),
        INVITATION_IS_NOT_ACCEPTED(7),
        TRIAL_EXPIRED(8);

        companion object {
            /**
             * This matches the entry name, not errorCode: "TRIAL_EXPIRED" gives TRIAL_EXPIRED, but
             * "8" matches nothing. first then throws NoSuchElementException, which is caught and
             * turned into NO_ERROR_CODE. The declared return type is Enum<*>, so callers must cast
             * to use LoginResult members.
             */
            fun fromValue(value: String): Enum<*> {
                return try {
                    entries.first { it.name == value }
                } catch (e: Exception) {
                    NO_ERROR_CODE
                }
            }
        }
    }

    @Keep
    enum class FileSource {
        CAMERA,
        LOCAL,
        GOOGLE_DRIVE,
        COPPER
    }

    @Keep
    enum class FileStorageProvider(val value: Int) {
        COPPER(1),
        GOOGLE(2),
        DROPBOX(3);

        companion object {
            /**
             * Returns null when no provider has the given value or when value is null.
             */
            fun fromValue(value: Int?) = entries.find { it.value == value }
        }
    }

    @Keep
    enum class AccountType(val value: String) {
        ADMIN("admin"),
        RESELLER("reseller"),
        NON_ADMIN("non_admin");

        companion object {
            /**
             * Admin takes precedence: isAdmin=true with isProvisioned=true gives ADMIN. RESELLER
             * needs isAdmin=false.
             */
            fun fromValue(isAdmin: Boolean, isProvisioned: Boolean) = if (isAdmin) ADMIN else if (isProvisioned) RESELLER else NON_ADMIN
        }
    }

    @Keep
    enum class CollaborationItemType(val value: String) {
        @SerializedName("comment")
        COMMENT("comment"),

        @SerializedName("mention")
        MENTION("mention"),

        @SerializedName("reaction")
        REACTION("reaction"),

        GREETING("greeting_post")
    }

    enum class AccountRole(val role: String) {
        OWNER("account owner"),
        ADMIN("admin"),
        MEMBER("member")
    }

    @Keep
    enum class QuickbooksInvoiceStatus(val value: String, val textColorRes: Int, val backgroundRes: Int) {
        OPEN("open", R.color.white, R.drawable.bg_rectangle_fruit_salade_radius_2),
        PAID("paid", R.color.white, R.drawable.bg_rectangle_oslo_grey_radius_2),
        OVERDUE("overdue", R.color.white, R.drawable.bg_rectangle_persian_red_radius_2),
        PENDING("pending", R.color.green_7, R.drawable.bg_bordered_fruit_salade),
        /**
         * OTHER uses the same text color and background as OPEN.
         */
        OTHER("", R.color.white, R.drawable.bg_rectangle_fruit_salade_radius_2)
    }

    @Keep
    enum class DateFilterMode(val value: String) {
        RELATIVE("relative"),
        FIXED("fixed"),
        RECURRING("recurring_date"),
        CUSTOM("custom")
    }

    @Keep
    enum class TaskStatus(val value: Int) {
        OPEN(0),
        COMPLETED(1);

        companion object {
            /**
             * Maps a completion flag to a status: true gives COMPLETED (1), false gives OPEN (0).
             */
            fun fromValue(isCompleted: Boolean) = if (isCompleted) COMPLETED else OPEN
        }
    }

    @Keep
    enum class FilesSyncMethod(val value: String) {
        @SerializedName("all")
        ALL("all"),

        @SerializedName("auto")
        AUTO("auto"),

        @SerializedName("manual")
        MANUAL("manual"),

        PEOPLE("people");

        companion object {
            /**
             * Unlike the find-based lookups, first throws NoSuchElementException when no entry
             * matches, so an unknown string fails here.
             */
            fun fromValue(value: String) = entries.first { it.value == value }
        }
    }

    enum class ContactImportType(val type: String) {
        AUTO("auto"),
        MANUAL("manual")
    }

    enum class ContactImportProgressStatus {
        NONE,
        IMPORT,
        MERGE,
        RETRY,
        REVIEW
    }

    /**
     * Entry order matters: getRandomColorPair picks by position, so inserting or reordering
     * entries changes the pair every id maps to.
     */
    enum class ColorPair(val lightColor: Int, val darkColor: Int) {
        PINK(R.color.pink_0, R.color.pink_9),
        PURPLE(R.color.purple_0, R.color.purple_9),
        INDIGO(R.color.indigo_0, R.color.indigo_9),
        RED(R.color.red_0, R.color.red_9),
        YELLOW(R.color.yellow_0, R.color.yellow_9),
        GREEN(R.color.green_0, R.color.green_9),
        TEAL(R.color.teal_0, R.color.teal_9),
        ORANGE(R.color.light_orange, R.color.dark_orange),
        BLUE(R.color.light_blue, R.color.dark_blue),
        BROWN(R.color.light_brown, R.color.dark_brown),
        LIGHT_GRAY(R.color.white, R.color.black_2),
        DARK_VIOLET(R.color.grey_3, R.color.black_3);

        companion object {
            /**
             * Despite the name, the result depends only on id and numOfChoices. A remainder of 0
             * becomes numOfChoices, and the result is read at handledId - 1. Example with 12
             * choices: BigInteger 14 gives 14 rem 12 = 2, so index 1 = PURPLE. BigInteger 12 gives
             * remainder 0, so 12, and index 11 = DARK_VIOLET. For BigInteger, toInt keeps only the
             * low 32 bits. Kotlin rem keeps the dividend's sign, so a negative id or hash gives a
             * negative index. That index, or any beyond the entries when numOfChoices > 12, falls
             * to INDIGO. numOfChoices = 0 throws ArithmeticException for BigInteger and String
             * ids.
             */
            fun getRandomColorPair(id: Any?, numOfChoices: Int): ColorPair {
                val handledId = when (id) {
                    is BigInteger -> id.toInt().rem(numOfChoices).takeUnless { it == 0 } ?: numOfChoices
                    // Custom string hash: 31 * hash + char, offset by Int.MIN_VALUE on each step
                    is String -> id.fold(0) { hash, char -> Int.MIN_VALUE + ((hash shl 5) - hash + char.code) }
                        .rem(numOfChoices).takeUnless { it == 0 } ?: numOfChoices
                    else -> numOfChoices
                }

                return entries.getOrElse(handledId - 1) { INDIGO }
            }

            /**
             * Picks at random among the first seven entries (PINK to TEAL) on every call, so
             * unlike getRandomColorPair the result is not tied to any id.
             */
            fun getRandomColorPairForSuggestedContact(): ColorPair = ColorPair.entries.take(7).shuffled().first()
        }
    }

    @Keep
    enum class UserInvitesFlow { SEATS, TRIALS }

    @Keep
    enum class UserInvitesDiscrepancyFlow(val value: String) {
        SEATS_LIMIT_ADMIN("SEATS_LIMIT_ADMIN"),
        SEATS_LIMIT_NON_ADMIN("SEATS_LIMIT_NON_ADMIN"),
        SEATS_LIMIT_RESELLER("SEATS_LIMIT_RESELLER"),
        TRIALS_CONCURRENT_LIMIT("TRIALS_CONCURRENT_LIMIT"),
        TRIALS_NON_CONVERTING_LIMIT("TRIALS_NON_CONVERTING_LIMIT"),
        TRIALS_ADMIN_SINGLE_INELIGIBLE("TRIALS_ADMIN_SINGLE_INELIGIBLE"),
        TRIALS_ADMIN_ALL_INELIGIBLE("TRIALS_ADMIN_ALL_INELIGIBLE"),
        TRIALS_ADMIN_SOME_INELIGIBLE("TRIALS_ADMIN_SOME_INELIGIBLE"),
        TRIALS_NONE_ADMIN_SINGLE_INELIGIBLE("TRIALS_NONE_ADMIN_SINGLE_INELIGIBLE"),
        TRIALS_NONE_ADMIN_ALL_INELIGIBLE("TRIALS_NONE_ADMIN_ALL_INELIGIBLE"),
        TRIALS_NONE_ADMIN_SOME_INELIGIBLE("TRIALS_NONE_ADMIN_SOME_INELIGIBLE");

        companion object {
            /**
             * Returns null when the string matches no entry's value.
             */
            fun fromValue(value: String) = entries.find { it.value == value }
        }
    }

    @Keep
    enum class UserTrialState(val value: String) {
        @SerializedName("added_to_seat")
        ADDED_TO_SEAT("added_to_seat"),

        @SerializedName("added_to_trial")
        ADDED_TO_TRIAL("added_to_trial"),

        @SerializedName("trial_expired")
        TRIAL_EXPIRED("trial_expired"),

        @SerializedName("trial_dismissed")
        TRIAL_DISMISSED("trial_dismissed"),

        @SerializedName("converted_to_seat")
        CONVERTED_TO_SEAT("converted_to_seat"),

        @SerializedName("eligible_for_reinvite")
        ELIGIBLE_FOR_REINVITE("eligible_for_reinvite"),

        /**
         * The constant name says REINVITE but the JSON name and value are "ineligible_for_trial",
         * so match server data by value, not by name.
         */
        @SerializedName("ineligible_for_trial")
        INELIGIBLE_FOR_REINVITE("ineligible_for_trial"),
    }
}
