/*
 * Maps a filter group to one of a fixed set of filter categories, each holding the key it is sent
 * under and, for two of them, the operators a user may pick. fromFilterGroup chooses the category.
 * It matches the two multi-select kinds by selection type and every other group by comparing its
 * key with each constant's key. Callers then ask isOperatorSupported or hasOperators before
 * offering operator choices.
 */
package com.renratia.android.data.models.enums;

import androidx.annotation.NonNull;

import com.renratia.android.data.models.FilterGroupModel;
import com.renratia.android.utils.constants.FilterSelectionType;

import java.util.Arrays;
import java.util.List;

public enum FilterDataType {

    OWNER("assignee_id"),

    PROJECT("project_id"),

    DEAL("deal_id"),

    ORGANIZATION("organization_id"),

    MULTI_SELECT_CUSTOM_FIELD(FilterSelectionType.MULTI_SELECT_CUSTOM_FIELD.toString(),
            Arrays.asList(FilterOperatorType.ANY, FilterOperatorType.ALL, FilterOperatorType.NONE)),

    TAGS("tags", Arrays.asList(FilterOperatorType.ANY, FilterOperatorType.ALL, FilterOperatorType.NONE)),

    POSTAL_CODE("postal_code"),

    CITY("city"),

    COUNTRY("country"),

    STATE("state"),

    MULTI_SELECT(FilterSelectionType.MULTI_SELECT.toString()),

    GLOBAL_SEARCH("");

    final String        mFilterKey;
    /**
     * Stays null for constants built with the key-only constructor; only MULTI_SELECT_CUSTOM_FIELD
     * and TAGS set it, both to ANY, ALL and NONE.
     */
    List<FilterOperatorType>  mSupportedOperators;

    FilterDataType(String aFilterKey) {
        this.mFilterKey = aFilterKey;
    }

    FilterDataType(String aFilterKey,
                   List<FilterOperatorType> aSupportedOperators) {
        this(aFilterKey);
        mSupportedOperators = aSupportedOperators;
    }

    public String getFilterKey() {
        return mFilterKey;
    }

    public boolean isOperatorSupported(FilterOperatorType aOperator) {
        // The null check makes every key-only constant report false instead of throwing.
        return mSupportedOperators != null && mSupportedOperators.contains(aOperator);
    }

    public static FilterDataType fromFilterGroup(@NonNull FilterGroupModel aFilterGroup) {

        // Multi-select types are matched by type; their filter key stays with the group itself,
        // as the constants are shared
        if (aFilterGroup.getType() == FilterSelectionType.MULTI_SELECT_CUSTOM_FIELD) {
            return MULTI_SELECT_CUSTOM_FIELD;
        }

        if (aFilterGroup.getType() == FilterSelectionType.MULTI_SELECT) {
            return MULTI_SELECT;
        }

        String filterKey = aFilterGroup.getFilterKey();

        // Scans in declaration order and returns the first equal key; a null or unknown group key
        // matches nothing and falls through to GLOBAL_SEARCH.
        for (FilterDataType type : FilterDataType.values()) {
            if (type.mFilterKey.equals(filterKey)) {
                return type;
            }
        }

        return GLOBAL_SEARCH;
    }

    public boolean hasOperators() {
        return mSupportedOperators != null && !mSupportedOperators.isEmpty();
    }
}
