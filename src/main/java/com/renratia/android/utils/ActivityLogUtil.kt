/*
 * Helpers for activity log screens: they cache the last chosen creation type and activity type in
 * shared preferences, decide whether a log can be edited, deleted or clicked, and validate a log
 * before it is sent. They also build time and date pickers that work in epoch seconds, and turn a
 * log's parsed parts into a styled, clickable SpannableStringBuilder. Each cached value is written
 * and read through getCacheKey, so the cache and get methods for one value resolve the same key.
 * Apart from shared preferences, the object keeps no state of its own.
 */
package com.renratia.android.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ActivityType
import com.renratia.android.data.models.BaseDataModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EmailContactModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailRecipientModel
import com.renratia.android.data.models.interfaces.ICalendarEventAttendee
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasEmailAddress
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.ActivityLogItemViewModel
import com.renratia.android.ui.views.IntervalTimePickerDialog
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.ActivityLogValidationStatus
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import java.math.BigInteger
import java.util.Calendar

object ActivityLogUtil {

    /**
     * Default handed to the preferences read. Because the read checks cachedId > NO_VALUE, a
     * missing entry, or any stored id of -1 or lower, reads back as null.
     */
    private const val NO_VALUE = -1
    /**
     * First argument to every SharedPreferencesUtil call in this object, so both cached selections
     * are stored under it.
     */
    private const val ACTIVITY_LOG_CACHE_KEY = "activityLogCacheKey"
    private const val ACTIVITY_LOG_LAST_SELECTED_CREATION_TYPE_CACHE_KEY = "lastSelectedCreationType"
    private const val ACTIVITY_LOG_LAST_SELECTED_ACTIVITY_LOG_TYPE_CACHE_KEY =
        "lastSelectedActivityLogType"

    /**
     * The getter builds a new list on each access, with LOG_ACTIVITY first and CREATE_NOTE second,
     * so no caller shares an instance with another.
     */
    val defaultActivityLogCreationList: List<ActivityLogCreationType>
        get() {
            return mutableListOf(
                ActivityLogCreationType.LOG_ACTIVITY,
                ActivityLogCreationType.CREATE_NOTE
            )
        }

    /**
     * Keeps the session's custom activity types whose enabled flag is set, in session order, in a
     * new list on each access. The JvmName gives the JVM getter a different name, so it does not
     * clash with the explicit getEnabledCustomActivityTypes function below.
     */
    val enabledCustomActivityTypes: List<ActivityType>
        @JvmName("enabledCustomActivityTypeList") get() {
            val list = mutableListOf<ActivityType>()

            Session.getCustomActivityTypes().forEach {
                if (it.enabled) {
                    list.add(it)
                }
            }

            return list
        }

    /**
     * Kotlin entry point that returns the same filtered list as the property.
     */
    fun getEnabledCustomActivityTypes(): List<ActivityType> = enabledCustomActivityTypes

    /**
     * Reads the int written by cacheLastSelectedActivityLogCreationType. Example: with nothing
     * stored, the read returns -1, -1 > -1 is false, and the result is null; a stored 0 goes to
     * fromId(0).
     */
    fun getLastSelectedActivityLogCreationType(): ActivityLogCreationType? {
        val key: String = getCacheKey(ACTIVITY_LOG_LAST_SELECTED_CREATION_TYPE_CACHE_KEY)

        val cachedId = SharedPreferencesUtil.getSharedPreferencesInt(
            ACTIVITY_LOG_CACHE_KEY, key,
            NO_VALUE
        )
        return if (cachedId > NO_VALUE) {
            ActivityLogCreationType.fromId(cachedId)
        } else null
    }

    /**
     * Reads the text written by cacheLastSelectedActivityLogType, where a null id was stored as
     * "null".
     */
    fun getLastSelectedActivityLogTypeId(): BigInteger? {
        val key: String = getCacheKey(ACTIVITY_LOG_LAST_SELECTED_ACTIVITY_LOG_TYPE_CACHE_KEY)

        val cached = SharedPreferencesUtil.getSharedPreferencesString(
            ACTIVITY_LOG_CACHE_KEY, key
        )

        // The stored text is parsed as a decimal BigInteger. A missing or non-numeric entry gives null.
        return cached?.toBigIntegerOrNull()
    }


    /**
     * Builds the stored key from the base name through CacheUtil. If that gives null or blank, the
     * base name itself is used, so reads and writes still agree on one key.
     */
    private fun getCacheKey(stringKey: String): String {
        val key = CacheUtil.createCacheKey(mutableListOf(stringKey))

        return if (key.isNullOrBlank()) {
            stringKey
        } else {
            key
        }
    }

    /**
     * True only when the log has an actor whose id equals the given user's id. A log with no actor
     * gives false.
     */
    fun canEdit(
        activityLog: ActivityLogEntityModel,
        companyUser: CompanyUserModel?
    ): Boolean =
        activityLog.actorEntity?.let { it.id == companyUser?.id } ?: false

    /**
     * Nine log types are clickable. A null type or any other type gives false.
     */
    fun isClickable(activityLogType: ActivityLogType?): Boolean =
        activityLogType == ActivityLogType.LINK_ENTITY
                || activityLogType == ActivityLogType.MEETING
                || activityLogType == ActivityLogType.FORM
                || activityLogType == ActivityLogType.USER_ENTERED
                || activityLogType == ActivityLogType.NOTE_ADDED
                || activityLogType == ActivityLogType.AT_MENTION
                || activityLogType == ActivityLogType.COMMENT
                || activityLogType == ActivityLogType.REACTION
                || activityLogType == ActivityLogType.REACTION_ON_COMMENT

    /**
     * Meeting logs can never be deleted, not even by admins. For other types, admin capability is
     * checked first, and canEdit is consulted only when the session lacks it.
     */
    fun canDelete(activityLog: ActivityLogEntityModel, companyUser: CompanyUserModel?): Boolean {
        return activityLog.activityLogType != ActivityLogType.MEETING && (Session.hasAdminCapabilities || canEdit(
            activityLog,
            companyUser
        ))
    }

    /**
     * Follow-up tasks are offered only for note or log creation, and not when the source is itself
     * a task. A null source type passes.
     */
    fun isFollowupTaskEnabled(
        creationType: ActivityLogCreationType,
        sourceEntityType: EntityType?
    ): Boolean =
        (creationType == ActivityLogCreationType.CREATE_NOTE
                || creationType == ActivityLogCreationType.LOG_ACTIVITY)
                && sourceEntityType != EntityType.TASK

    /**
     * The timestamp is in seconds. The listener changes only hour and minute on the captured
     * calendar, so the date and seconds of the original instant carry through. Example: hour 9,
     * minute 30 on a given day gives that day 09:30 with the original seconds, returned in
     * seconds.
     */
    fun getTimePickerBuilder(
        timestamp: Long,
        callback: ITimePickerDialogCallback
    ): IntervalTimePickerDialog.Builder {
        val calendar = Calendar.getInstance(DateUtil.DATE_LOCALE)
        // Seconds to milliseconds, which Calendar expects.
        calendar.timeInMillis = timestamp * 1000L

        return IntervalTimePickerDialog.Builder()
            .setCancelable(false)
            .setTime(calendar)
            .setOnTimeSetListener { _, hour, minute ->
                calendar[Calendar.HOUR_OF_DAY] = hour
                calendar[Calendar.MINUTE] = minute
                // Integer division drops the millisecond part before the callback gets seconds
                // again.
                callback.onTimeUpdated(calendar.timeInMillis / 1000L)
            }
    }

    /**
     * Future dates are blocked, in line with isTimestampValid. Only year, month and day are
     * replaced, so the time of day from the original timestamp is kept. Both listeners change the
     * one captured calendar, so repeated picks build on the previous one.
     */
    fun getDatePickerBuilder(
        timestamp: Long,
        callback: ITimePickerDialogCallback
    ): DatePickerUtil.Builder {
        val calendar = Calendar.getInstance(DateUtil.DATE_LOCALE)
        calendar.timeInMillis = timestamp * 1000L

        return DatePickerUtil.Builder()
            .setAllowFutureDates(false)
            .setCancelable(true)
            .setDate(calendar)
            .setOnDateSetListener { _, year, month, day ->
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = month
                calendar[Calendar.DAY_OF_MONTH] = day
                callback.onTimeUpdated(calendar.timeInMillis / 1000L)
            }
    }

    /**
     * Checks run in order and the first failure wins. For example, blank text is reported even
     * when offline. A null model passes null text and a null timestamp into the checks.
     */
    fun validate(activityLogModel: ActivityLogEntityModel?): ActivityLogValidationStatus = when {
        StringUtil.isBlank(activityLogModel?.text) -> ActivityLogValidationStatus.TEXT_IS_BLANK

        !isTimestampValid(activityLogModel?.timestamp) -> ActivityLogValidationStatus.DATE_IS_INVALID

        !ConnectivityUtil.isDeviceOnline() -> ActivityLogValidationStatus.NO_CONNECTION

        else -> ActivityLogValidationStatus.VALID
    }

    /**
     * Null and future values fail. A value equal to the current timestamp passes.
     */
    fun isTimestampValid(timestamp: Long?): Boolean =
        timestamp != null && timestamp <= DateUtil.getCurrentTimestamp()

    /**
     * Collects the log models of rows whose view type is ACTIVITY_LOG_ITEM_VIEW and hands them
     * with the incoming logs to EntityUtil.removeDuplicates. Nothing is returned, so the effect is
     * whatever that call does to the lists. A null incoming list is passed as an empty list.
     */
    fun removeDuplicates(
        currentViewModels: List<BaseItemViewModel>,
        activityLogs: List<ActivityLogEntityModel>?
    ) {
        val toRemove = mutableListOf<ActivityLogEntityModel>()

        for (baseItemViewModel in currentViewModels) {
            if (baseItemViewModel.viewType == ViewTypeConstants.ACTIVITY_LOG_ITEM_VIEW) {
                // Relies on every row of this view type being an ActivityLogItemViewModel. Any
                // other class here throws ClassCastException.
                toRemove.add((baseItemViewModel as ActivityLogItemViewModel).activityLogModel)
            }
        }

        EntityUtil.removeDuplicates(toRemove, activityLogs ?: emptyList())
    }

    fun cacheLastSelectedActivityLogCreationType(creationType: ActivityLogCreationType) {
        val key: String = getCacheKey(ACTIVITY_LOG_LAST_SELECTED_CREATION_TYPE_CACHE_KEY)
        // The enum's int id is stored, and getLastSelectedActivityLogCreationType maps it back
        // through fromId.
        SharedPreferencesUtil.putSharedPreferences(
            ACTIVITY_LOG_CACHE_KEY,
            key,
            creationType.id
        )
    }

    fun cacheLastSelectedActivityLogType(activityTypeId: BigInteger?) {
        val key: String = getCacheKey(ACTIVITY_LOG_LAST_SELECTED_ACTIVITY_LOG_TYPE_CACHE_KEY)
        // A null id is stored as the text "null", which the reader's toBigIntegerOrNull turns back
        // into null.
        SharedPreferencesUtil.putSharedPreferences(
            ACTIVITY_LOG_CACHE_KEY,
            key,
            activityTypeId.toString()
        )
    }

    /**
     * Shows the toolbar and points the mention icon at the callback. setOnClickListener replaces
     * any listener set on the icon before.
     */
    fun configureBottomActionToolbar(
        callback: () -> Unit,
        bottomToolbar: View,
        mentionIconIv: ImageView
    ) {
        ViewUtil.setVisibility(bottomToolbar, true)

        mentionIconIv.setOnClickListener { callback() }
    }

    /**
     * Appends to the caller's builder and returns that same instance. With no attendees, ssb is
     * left untouched and null is returned. Example: attendees A and B append "A, B".
     */
    fun buildCalendarEventAttendeeList(
        eventModel: CalendarEventModel,
        ssb: SpannableStringBuilder
    ): SpannableStringBuilder? {
        val allAttendees: List<ICalendarEventAttendee> = eventModel.allAttendees

        if (allAttendees.isNotEmpty()) {

            for (i in allAttendees.indices) {

                if (i > 0) {
                    ssb.append(", ")
                }

                val attendee = allAttendees[i]

                val name = if (attendee is CompanyUserModel) {
                    // A company user whose email EmailUtil.isCompanyUser accepts is shown as the
                    // localized "you" string, not by name.
                    if (EmailUtil.isCompanyUser(attendee.email)) {
                        PWApp.get().getString(R.string.you)
                    } else attendee.displayName
                } else attendee.displayName

                ViewUtil.addNormalSpanToSSB(ssb, name, ViewUtil.NormalSpan())
            }

            return ssb
        }

        return null
    }

    /**
     * Walks the log's parsed parts and renders each by type: strings as plain text, the session
     * user as You or you, entities and contacts as clickable pills, and email recipients as a pill
     * plus a count. sender is the email's sender when the target is an email, otherwise the actor
     * if it has an image. size is the email's recipient count, or 0.
     */
    fun buildSpan(activityLogModel: ActivityLogEntityModel?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        var isFirstEntity = true
        val senderCapture = activityLogModel?.targetEntity
        val actorEntity = activityLogModel?.actorEntity
        val sourceEntity = activityLogModel?.sourceEntity
        val all = activityLogModel?.parse(false) ?: emptyList()

        val sender: IHasProfileImage? = when {
            senderCapture is EmailModel -> senderCapture.sender
            actorEntity is IHasProfileImage -> actorEntity
            else -> null
        }

        val size = if (senderCapture is EmailModel) {

            senderCapture.recipients.size

        } else 0

        // The trailing "  " string is rendered as plain text after the parsed parts, unless an
        // email recipient has already ended the rendering.
        for (`object` in all + listOf("  ")) {

            var displayName: String? = null

            if (`object` is IHasDisplayName) {
                displayName = `object`.displayName
            }

            var profileImageUrl: String? = null

            if (`object` is IHasProfileImage) {
                val imageUrl = `object`.profileImageUrl

                // An image that matches the sender's image is dropped, so the pill does not repeat
                // the sender's picture.
                if (imageUrl != (sender as IHasProfileImage?)?.profileImageUrl) {
                    profileImageUrl = imageUrl
                }
            }

            // Fall back to the actor's image, otherwise to the source entity's image
            if (profileImageUrl.isNullOrBlank() && `object` is IHasId && `object`.id == actorEntity?.id && actorEntity is IHasProfileImage) {
                profileImageUrl = actorEntity.profileImageUrl
            } else if (profileImageUrl.isNullOrBlank() && `object` is IHasId && `object`.id == sourceEntity?.id) {
                if (sourceEntity is IHasProfileImage) {
                    profileImageUrl = sourceEntity.profileImageUrl
                }
            }

            // isFirstEntity turns false only after an EmailRecipientModel is drawn. Every later
            // part, the trailing "  " included, is then skipped, so at most one recipient is
            // shown, followed by its count.
            if (!isFirstEntity) {
                continue
            }

            // && binds tighter than ||, so a part counts as the session user by matching id or by
            // matching email.
            if (`object` is IHasId && `object`.id == Session.userId || `object` is IHasEmailAddress && `object`.email == Session.email) {

                // Capitalised only when it starts the text.
                val string = if (builder.isEmpty()) "You" else "you"

                ViewUtil.addFontSpanToSSB(
                    builder,
                    string,
                    ResourcesCompat.getFont(PWApp.get(), R.font.inter_medium) ?: Typeface.DEFAULT
                )

            } else if (`object` is String) {

                // String parts have their double quotes stripped.
                builder.append(`object`.replace("\"", ""))

            } else if (`object` is CompanyUserModel) {

                val companyUserModel = `object`
                val userName = companyUserModel.getDisplayName(true)

                ViewUtil.addFontSpanToSSB(
                    builder,
                    userName,
                    ResourcesCompat.getFont(PWApp.get(), R.font.inter_medium) ?: Typeface.DEFAULT
                )

            } else if (`object` is BaseEntityModel) {

                // Company users match an earlier branch, so they get plain medium-font text and
                // never reach this one. Other entities become a pill whose click posts an event to
                // open their detail screen.
                ViewUtil.addClickableSpanToSSB(
                    builder,
                    displayName,
                    object : ViewUtil.HyperlinkSpan() {
                        override fun onClick(widget: View) {
                            PWApp.get().activityBus.post(
                                LaunchActivityEvent(
                                    IntentRouter.buildEntityDetailActivity(
                                        `object`
                                    )
                                )
                            )
                        }
                    },
                    EntityPillSpan(PWApp.getContext(), displayName, profileImageUrl)
                )

            } else if (`object` is EmailContactModel) {

                // Only contacts with an id get a clickable pill. Others are shown as plain
                // medium-font text.
                if (`object`.contactId != null) {

                    ViewUtil.addClickableSpanToSSB(
                        builder,
                        displayName,
                        object : ViewUtil.HyperlinkSpan() {
                            override fun onClick(widget: View) {
                                PWApp.get().activityBus.post(
                                    LaunchActivityEvent(
                                        IntentRouter.buildEntityDetailActivity(
                                            `object`.contactModel
                                        )
                                    )
                                )
                            }
                        },
                        EntityPillSpan(PWApp.getContext(), displayName, profileImageUrl)
                    )

                } else {

                    ViewUtil.addFontSpanToSSB(
                        builder,
                        displayName,
                        ResourcesCompat.getFont(PWApp.get(), R.font.inter_medium) ?: Typeface.DEFAULT
                    )
                }
            } else if (`object` is EmailRecipientModel) {

                // The pill is added in every case. On click, a recipient with a contact id opens
                // that contact. Without one, a recipient with an email opens an email compose
                // screen. With neither, the click does nothing.
                ViewUtil.addClickableSpanToSSB(
                    builder,
                    displayName,
                    object : ViewUtil.HyperlinkSpan() {
                        override fun onClick(widget: View) {
                            if (`object`.contactId != null) {
                                PWApp.get().activityBus.post(
                                    LaunchActivityEvent(
                                        IntentRouter.buildEntityDetailActivity(
                                            `object`.contactModel
                                        )
                                    )
                                )
                            } else if (`object`.email != null) {
                                PWApp.get().activityBus.post(
                                    LaunchActivityEvent(
                                        IntentRouter.buildSendEmailRedirectActivity(
                                            listOf(
                                                `object`.email
                                            ), null, ""
                                        )
                                    )
                                )
                            }
                        }
                    },
                    EntityPillSpan(PWApp.getContext(), displayName, profileImageUrl)
                )

                // Example: an email with 3 recipients shows the first, then " +2" in the secondary
                // color.
                if (size > 1) {
                    ViewUtil.addColorSpanToSSB(
                        builder,
                        " +" + (size - 1),
                        ContextCompat.getColor(PWApp.getContext(), R.color.black_2)
                    )
                }

                isFirstEntity = false

            } else if (`object` is BaseDataModel) {

                builder.append(displayName)

            } else {

                // Unknown part types fall back to the class's simple name.
                builder.append(`object`.javaClass.simpleName)
            }
        }

        // Drop a trailing ", " separator
        if (builder.isNotEmpty() && builder[builder.length - 1] == ' ' && builder[builder.length - 2] == ',') {
            // Example: "A, " becomes "A".
            builder.delete(builder.length - 2, builder.length)
        }

        return builder
    }

    /**
     * Linear search that compares each type's first destructuring component with the id's decimal
     * text. A null id compares against "null". No match, or an empty list, returns 0, so the first
     * entry is preselected.
     */
    fun getIndexOfSelectedCustomActivityType(
        activityTypeModels: List<ActivityType>,
        selectedActivityTypeId: BigInteger?
    ): Int {
        for (i in activityTypeModels.indices) {
            if (activityTypeModels[i].component1() == selectedActivityTypeId.toString()) {
                return i
            }
        }

        return 0
    }

    /**
     * Odd-index pieces after splitting on "**" open a bold, colored run. Even-index pieces, the
     * first included, are prefixed with closing tags. Example: "a**b**c" gives
     * "</font></b>a<b><font color=#0C0D0D>b</font></b>c". Null text gives an empty string, and
     * newlines become <br>.
     */
    fun parseFormText(text: String?): String? {
        var parsedText = ""

        if (text != null) {
            var isBold = false

            for ((index, part) in text.split("**").withIndex()) {
                isBold = index % 2 == 1

                parsedText += if (isBold) {
                    "<b><font color=#0C0D0D>$part"
                } else {
                    "</font></b>$part"
                }
            }
        }

        return parsedText.replace("\n", "<br>")
    }

    /**
     * Both picker builders report the picked instant here in epoch seconds.
     */
    interface ITimePickerDialogCallback {

        fun onTimeUpdated(timestamp: Long)
    }

}
