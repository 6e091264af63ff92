package com.renratia.android.utils.constants

import com.renratia.android.data.models.FilterGroupModel

/**
 * Filter Data Type of all possible filter option and filter group values
 *
 */
enum class FilterDataType(
    val filterKey: String,
    private var supportedOperators: List<FilterOperatorType>? = null
) {
    /**
     * Entries with no operator list report every operator as unsupported.
     */
    OWNER(FilterConstants.ASSIGNEE_ID),
    COMPANY_USER(FilterConstants.USER_IDS),
    PROJECT(FilterConstants.PROJECT_ID),
    DEAL(FilterConstants.DEAL_ID),
    ORGANIZATION(FilterConstants.ORGANIZATION_ID),
    TAGS(
        FilterConstants.TAGS,
        listOf(
            FilterOperatorType.ANY,
            FilterOperatorType.ALL,
            FilterOperatorType.NONE
        )
    ),
    POSTAL_CODE(FilterConstants.POSTAL_CODE),
    CITY(FilterConstants.CITY),
    COUNTRY(FilterConstants.COUNTRY),
    STATE(FilterConstants.STATE),
    /**
     * The key of the three custom-field entries comes from FilterSelectionType names, not
     * FilterConstants.
     */
    MULTI_SELECT(FilterSelectionType.MULTI_SELECT.toString()),
    MULTI_SELECT_CUSTOM_FIELD(
        FilterSelectionType.MULTI_SELECT_CUSTOM_FIELD.toString(),
        listOf(
            FilterOperatorType.ANY,
            FilterOperatorType.ALL,
            FilterOperatorType.NONE
        )
    ),
    CONNECT_CUSTOM_FIELD(FilterSelectionType.CONNECT_CUSTOM_FIELD.toString()),
    ACTIVITY_LOGS(FilterConstants.ACTIVITY_LOG_TYPES),
    GLOBAL_SEARCH("");

    /**
     * Returns false when no operator list is set or the operator is null. Only TAGS and
     * MULTI_SELECT_CUSTOM_FIELD accept ANY, ALL and NONE.
     */
    fun isOperatorSupported(operator: FilterOperatorType?): Boolean {
        supportedOperators?.let {
            return it.contains(operator)
        }
        return false
    }

    companion object {
        /**
         * Returns the filter data type of FilterGroupModel
         */
        fun fromFilterGroup(filterGroupModel: FilterGroupModel?): FilterDataType {
            // Custom-field groups are matched by type before the key scan, since their keys are
            // per field and match no fixed entry. The entries are shared, so the group's own key
            // stays with the group.
            if (filterGroupModel?.type == FilterSelectionType.MULTI_SELECT_CUSTOM_FIELD) {
                return MULTI_SELECT_CUSTOM_FIELD
            }
            if (filterGroupModel?.type == FilterSelectionType.MULTI_SELECT) {
                return MULTI_SELECT
            }
            if (filterGroupModel?.type == FilterSelectionType.CONNECT_CUSTOM_FIELD) {
                return CONNECT_CUSTOM_FIELD
            }
            // Returns the first entry whose key equals the group key, in declaration order.
            for (filterDataType in entries) {
                if (filterDataType.filterKey == filterGroupModel?.filterKey) {
                    return filterDataType
                }
            }
            // A null group reaches here too: its key is null, and no entry has a null key.
            return GLOBAL_SEARCH
        }
    }
}
