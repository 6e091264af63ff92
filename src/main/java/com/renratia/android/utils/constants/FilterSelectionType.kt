package com.renratia.android.utils.constants

import android.text.InputType

/**
 * Single Select:        Only one option is displayed for selection and same is done with multi-select but allowing us to select multiple
 * Number Range:         For filtering options with defined range for including and excluding options
 * Integer Range:        For filtering options with defined range for ranged number
 * Date Range:           Dates from one range you can select
 * Checkbox           :  User can either select or deselect a selection group
 * Text               :  User can enter the text and same will be used for filter a group value
 * Textarea           :  User will be allowed to enter text in textarea for values present in a filter group
 */
enum class FilterSelectionType(val typeName: String, val inputType: Int) {
    MULTI_SELECT("multi_select", -1),
    MULTI_SELECT_CUSTOM_FIELD("multi_select_custom_field", -1),
    CONNECT_CUSTOM_FIELD("connect_custom_field", -1),
    SINGLE_SELECT("single_select", -1),
    DATE_RANGE("date_range", -1),
    /**
     * Only the range types set a keyboard input type. -1 means none applies.
     */
    NUMBER_RANGE("number_range", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL),
    INTEGER_RANGE("integer_range", InputType.TYPE_CLASS_NUMBER),
    CHECKBOX("boolean", -1),
    TEXT("text", -1),
    TEXT_AREA("text_area", -1),
    SEARCH("changeme", -1); // fallback when no type matches

    companion object {
        /**
         * Matching ignores case. On the first pass any name starting with "connect_custom_field",
         * for example "connect_custom_field_12", returns CONNECT_CUSTOM_FIELD, ahead of exact
         * matches later in the list.
         */
        fun fromValue(name: String?): FilterSelectionType {
            FilterSelectionType.entries.forEach { type ->
                if (type.typeName.equals(name, ignoreCase = true)) {
                    return type
                }
                if (name?.startsWith(
                        CONNECT_CUSTOM_FIELD.typeName,
                        ignoreCase = true
                    ) == true
                ) {
                    return CONNECT_CUSTOM_FIELD
                }
            }
            // Null or unmatched names return SEARCH.
            return SEARCH
        }
    }
}
