/*
 * Collects the string keys used to put values into Android Intent extras and Bundles and to read
 * them back, so the screen that sends a value and the screen that receives it name the same key.
 * Each key is a const val, which the compiler inlines at every use, so editing a string changes
 * the key for all callers at once but does not move values already stored under the old string.
 */
package com.renratia.android.utils.constants

object IntentExtraConstants {
    const val CUSTOM_FIELD_DEFINITION_ID = "customFieldDefinitionId"
    const val ENTITY_TYPE = "entityType"
    const val ENTITY_ID = "entityId"
    const val ENTITY = "entity"
    const val TARGET_ENTITY_TYPE = "targetEntityType"
    const val TARGET_ENTITY_ID = "targetEntityId"
    const val TARGET_ENTITY_NAME = "targetEntityName"
    const val SOURCE_ENTITY_TYPE = "sourceEntityType"
    const val SOURCE_ENTITY_ID = "sourceEntityId"
    const val SOURCE_ENTITY_NAME = "sourceEntityName"
    const val RELEVANT_DEAL_ID = "relevantDealId"
    const val DISPLAY_NAME = "displayName"
    const val FILTER_DATE_MODEL = "filterGroupModel"
    const val FILTER_GROUP_MODEL = "filterGroupModel"
    const val FOLLOWED = "followed"
    const val NAME = "name"
    const val URI = "uri"
    const val SAVE_URI = "saveUri"
    const val ASSOCIATED_FILE = "associatedFile"
    const val FILE_UPLOAD_SOURCE = "fileUploadSource"

    /**
     * Keys for the source and target entities themselves and for the type of a related entity. The
     * ID, type and name variants above are separate keys, so a receiver reading one form finds
     * nothing if the sender wrote the other.
     */
    const val SOURCE_ENTITY = "sourceEntity"
    const val TARGET_ENTITY = "targetEntity"
    const val RELATED_ENTITY_TYPE = "relatedEntityType"

    const val ACTIVITY_LOG = "activityLog"
    const val ACTIVITY_LOG_CREATION_TYPE = "activityLogCreationType"
    const val ACTIVITY_LOG_CREATION_SHOW_TYPE_DROPDOWN = "activityLogCreationShowTypeDropdown"
    const val ACTIVITY_LOG_ID = "activityLogId"

    const val OPEN_CARD_SCAN = "cardScan"

    const val IMAGE_URL = "imageUrl"
    const val IMAGE_ICON = "imageIcon"
    const val TITLE = "title"
    const val HINT_TEXT = "hintText"
    const val DESCRIPTION = "description"

    const val EMAIL_TYPE = "emailType"
    const val EMAIL_REPLY = "emailReply"
    const val EMAIL_MODEL = "emailModel"
    const val SEND_ENTITY_TO_SERVER = "sendEntityToServer"

    const val STATUS_UPDATED = "statusUpdated"

    const val SUGGESTION_TYPE = "suggestionType"

    const val IS_REPLY_ALL = "isReplyAll"

    const val BOTTOM_NAV_INDEX = "bottomNavigationIndex"
    const val PIPELINE_ID = "pipelineId"
    const val PIPELINE_SUBTYPE = "pipelineSubtype"
    const val TIMESTAMP = "timestamp"
    const val INITIALLY_CHECKED = "initiallyChecked"
    const val ENTITY_CREATE = "entityCreate"
    const val DEFAULT_REMINDER_TIMESTAMP = "defaultReminderTimestamp"
    const val SELECTED_REMINDER_POLICY = "selectedReminderPolicy"
    const val SELECTED_REMINDER_TIMESTAMP = "selectedReminderTimestamp"
    const val ENTITY_NAME = "entityName"
    const val ALLOW_CUSTOM_REMINDER = "allowCustomReminder"
    const val FILES_ASSOCIATIONS_SYNC_METHOD = "filesAssociationsSyncMethod"
    const val OPEN_FILTERS_BOTTOM_SHEET = "openFiltersBottomSheet"
    /**
     * The stored string does not repeat the constant's name, so code reading this extra must go
     * through the constant, not a string typed from the name.
     */
    const val SHOW_COMPANY_NOT_LOGGED_IN_DIALOG = "showNotificationCompanyLoginDialog"
    const val FILE_COPPER_SOURCE = "fileCopperSource"
    const val FILE_NAME = "fileName"
    const val SELECTED_RRULE_POLICY = "selectedRecurrencePolicy"
    const val SORT_PARAM = "sortParam"
    const val SAVED_FILTER_ID = "savedFilterId"
    const val PIPELINE_OPERATION = "pipelineOperation"
    const val PIPELINE_BLANK_STATE = "pipelineBlankState"
    const val ENTITY_FIELD_SPECIFIER = "entityFieldSpecifier"
    const val PIPELINE_RECORD_STATUS = "pipelineRecordStatus"
    const val ENTITY_OPERATION = "entityOperation"
    const val SELECTED_TAGS = "selectedTags"
    const val FLOW_TYPE = "flowType"
    const val COUNT = "count"
    const val FILTER_RESULTS_COUNT = "filterResultsCount"
    const val SEARCH_VIEW_TEXT = "searchViewText"
    const val SHOULD_FOCUS = "shouldFocus"
    const val SHOULD_SCROLL = "shouldScroll"
    const val ADDRESS_STRING = "addressString"
    const val COMMENT_ID = "commentId"
    /**
     * Unlike its neighbours this key is snake_case, so a receiver that spells the key by hand in
     * camelCase will miss it.
     */
    const val ENTITY_IDS = "entity_ids"
    const val ENTITY_DETAILS_TAB_INDEX = "entityDetailsTabIndex"
    /**
     * Three keys that carry the source of an add-association request as type, id and name. Each is
     * a separate extra and is read on its own.
     */
    const val ADD_ASSOCIATION_SOURCE_ENTITY_TYPE = "addAssociationRequestSourceEntityType"
    const val ADD_ASSOCIATION_SOURCE_ID = "addAssociationRequestSourceId"
    const val ADD_ASSOCIATION_SOURCE_NAME = "addAssociationRequestSourceName"
    const val FINISH_IMMEDIATELY = "finishImmediately"
    const val SOURCE_ORGANIZATION_ID = "sourceOrganizationId"
    const val SOURCE_ORGANIZATION_NAME = "sourceOrganizationName"
    const val FILTER_SEARCH_PARAMS = "filterSearchParams"
    const val DESTINATION = "destination"
    /**
     * Stored as phoneId, which is shorter than the constant name, so the same rule of reading
     * through the constant applies.
     */
    const val PHONE_CALL_ID = "phoneId"
    const val SMS_ID = "smsId"
    const val EMAIL = "email"
    const val SNACKBAR_MESSAGE = "snackbarMessage"
}
