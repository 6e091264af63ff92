/*
 * Holds the string keys used as filter parameters, several of which FilterDataType entries take as
 * their filterKey. The three arrays group a subset of these keys by value kind. Adding a key to
 * the object does not add it to any array.
 */
package com.renratia.android.utils.constants

/**
 * Set of Filter Constants Params Key
 */
@Suppress("MagicNumber")
object FilterConstants {
    /**
     * Uses camel case, unlike the snake_case keys around it. FilterDataType.COMPANY_USER matches
     * groups on this exact string.
     */
    const val USER_IDS = "userIds"
    const val ASSIGNEE_ID = "assignee_id"
    const val ASSIGNEE_IDS = "assignee_ids"
    const val ORGANIZATION_ID = "organization_id"
    const val DEAL_ID = "deal_id"
    const val PROJECT_ID = "project_id"
    const val POSTAL_CODE = "postal_code"
    const val CITY = "city"
    const val COUNTRY = "country"
    const val STATE = "state"
    const val PIPELINE_ID = "pipeline_id"
    const val STAGE_ID = "stage_id"
    const val LOSS_REASON_ID = "loss_reason_id"
    const val PRIORITY = "priority"
    const val STATUS = "status"
    const val LAST_STATUS_RANGE = "last_status_range"
    const val LAST_STAGE_RANGE = "last_stage_range"
    /**
     * The value omits the _id suffix that the constant name carries.
     */
    const val CONTACT_GROUP_ID = "contact_group"
    /**
     * The value does not follow the constant name. FilterDataType.ACTIVITY_LOGS matches groups by
     * this string.
     */
    const val ACTIVITY_LOG_TYPES = "filterValues"
    const val FOLLOWED = "followed"
    const val TAGS = "tags"
    const val CUSTOM_ACTIVITY_TYPE_IDS = "custom_activity_type_ids"
    const val INTERACTION_COUNT_RANGE = "interaction_count_range"
    const val INTERACTIONS_TYPE = "interaction_types"
    const val CURRENT_TIMESTAMP = "current_timestamp"
    const val CUSTOMER_SOURCE_ID = "customer_source_id"
    const val INACTIVE_DAYS_RANGE = "inactive_days_range"
    const val PHRASE = "phrase"
    const val OFFSET = "offset"
    const val LIMIT = "limit"
    const val EXCLUDED_IDS = "excluded_ids"
    const val FILTER_VERSION = "filter_schema_v2"

    /**
     * Integer array parameters
     */
    val BIG_INT_ARRAY_PARAMS: Array<String> = arrayOf(
            ASSIGNEE_ID,
            CONTACT_GROUP_ID,
            CUSTOMER_SOURCE_ID,
            LOSS_REASON_ID,
            STAGE_ID,
            CUSTOM_ACTIVITY_TYPE_IDS,
            USER_IDS,
    )

    /**
     * Integer Range
     */
    val INTEGER_RANGE_PARAMS: Array<String> = arrayOf(
            INTERACTION_COUNT_RANGE,
            INACTIVE_DAYS_RANGE,
            LAST_STATUS_RANGE,
            LAST_STAGE_RANGE
    )

    /**
     * These three keys are also the filterKey values of FilterDataType PROJECT, DEAL and
     * ORGANIZATION.
     */
    val SPECIAL_VALUE_PARAMS: Array<String> = arrayOf(
            ORGANIZATION_ID,
            DEAL_ID,
            PROJECT_ID
    )
}
