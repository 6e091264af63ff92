/*
 * Lists the operation kinds as fixed constants, several in a single-record form and a BULK_ form,
 * such as SAVE and BULK_SAVE. Reordering them changes each constant's ordinal().
 */
package com.renratia.android.utils.constants;

/**
 * Specifies server operations
 */
public enum ServerOperationType {

    SAVE,
    FOLLOW,
    UNFOLLOW,
    SYNC,
    DESTROY,
    SAVE_ASSOCIATION,
    DESTROY_ASSOCIATION,
    SYNC_COLLECTION,
    ADD_MEMBER,
    REMOVE_MEMBER,
    BULK_SAVE,
    BULK_FOLLOW,
    BULK_UNFOLLOW,
    BULK_ADD_TAGS,
    BULK_DESTROY,

    RESEND_INVITE,
    RESET_LOGO,
    RESET_PROFILE_IMAGE,
    LEAD_CONVERSION,
    GMAIL_APP_CONTEXT,
    ADD_ACTIVITY_LOG,
    ADD_NOTE,

    CREATE,
    UPDATE,
    BULK_SAVE_ASSOCIATION,
    UPDATE_TABLE_COLUMN,
    COMPLETE_TASK,
    OPEN_TASK,
    SAVE_PIPELINE,
    BULK_CREATE
}
