/*
 * Collects the integer request codes that tag started activities and intents, so the caller can
 * tell which request a returned result answers. The values are grouped by feature rather than by
 * number, and they leave gaps. A new code must be checked against every existing value, because
 * two requests sharing a code would send one result to the other's handler.
 */
package com.renratia.android.utils.constants

/**
 * This class is a collection of request code constants.
 */
object RequestCodeConstants {
    const val ACTIVITY_LOG_CREATION_ACTIVITY_REQUEST_CODE = 1
    const val PIPELINE_CREATION_REQUEST_CODE = 2
    const val PIPELINE_UPDATE_REQUEST_CODE = 3
    const val PIPELINE_CONFIG_REQUEST_CODE = 4
    const val ENTITY_ENTRY_ACTIVITY_REQUEST_CODE = 5
    const val ADDRESS_ENTRY_ACTIVITY_REQUEST_CODE = 6
    const val CONVERT_LEAD_ACTIVITY_REQUEST_CODE = 7
    const val PIPELINE_RECORD_STATUS_REQUEST_CODE = 8
    const val ENTITY_DETAIL_ACTIVITY_REQUEST_CODE = 9
    const val ENTITY_SELECTION_ACTIVITY_REQUEST_CODE = 11
    const val OWNER_FIELD_SELECTION_REQUEST_CODE = 12
    const val PRIMARY_ENTITY_FIELD_SELECTION_REQUEST_CODE = 13

    const val TAGS_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE = 22
    const val VISIBILITY_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE = 23
    const val CUSTOM_FIELD_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE = 24
    const val RECENT_CONTACT_LIST_ACTIVITY_REQUEST_CODE = 25
    const val SUGGESTED_CONTACT_LIST_ACTIVITY_REQUEST_CODE = 26


    const val AGENDA_ACTIVITY_REQUEST_CODE = 27
    const val AGENDA_ATTENDEE_LIST_ACTIVITY_REQUEST_CODE = 28

    /**
     * The upload codes run from 80 to 85, but the renaming code sits at 44, outside that range.
     */
    const val FILE_UPLOAD_REQUEST_CODE = 80
    const val FILE_UPLOAD_FROM_GALLERY_REQUEST_CODE = 81
    const val FILE_UPLOAD_FROM_CAMERA_REQUEST_CODE = 82
    const val FILE_UPLOAD_FROM_DRIVE_REQUEST_CODE = 83
    const val FILE_UPLOAD_FROM_COPPER_REQUEST_CODE = 84
    const val FILE_RENAME_REQUEST_CODE = 85
    const val FILE_UPLOAD_RENAMING_ACTIVITY_REQUEST_CODE = 44
    const val CONNECTED_FIELDS_ACTIVITY_REQUEST_CODE = 47

    /**
     * The Google sign-in and Gmail codes occupy 90 to 92.
     */
    const val GOOGLE_OAUTH_SIGN_IN_TOKEN_REQUEST_CODE = 90
    const val GOOGLE_GMAIL_SEND_REQUEST_CODE = 91
    const val GOOGLE_OAUTH_RECOVER_FROM_EXCEPTION_REQUEST_CODE = 92

    /**
     * The codes from here down are not in numeric order, and 17, 18, 38 and 40 fill gaps left by
     * the groups above.
     */
    const val TASK_RECURRENCE_ACTIVITY_REQUEST_CODE = 49
    const val CUSTOM_TASK_RECURRENCE_ACTIVITY_REQUEST_CODE = 50
    const val TASK_REMINDER_ACTIVITY_REQUEST_CODE = 51
    const val EMAIL_COMPOSER_REQUEST_CODE = 52
    const val SYSTEM_APP_SETTINGS_REQUEST_CODE = 18
    const val EMAIL_REPLY_ACTIVITY_REQUEST_CODE = 38
    const val EMAIL_RECIPIENTS_LIST_ACTIVITY_REQUEST_CODE = 17
    const val ADDRESS_SEARCH_ACTIVITY_REQUEST_CODE = 40
}
