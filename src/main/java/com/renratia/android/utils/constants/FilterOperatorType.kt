/*
 * Defines the set operators offered for tag and multi-select custom-field filters, each carrying a
 * localized label. The labels are read from string resources once, when the enum is first
 * initialized. The app instance must therefore already exist, and later locale changes are not
 * reflected in toString, fromValue or type.
 */
package com.renratia.android.utils.constants

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.utils.LocaleUtils

import java.util.Objects

/**
 * Filter Operator Type values for Tags or Custom Field Types(Multi Select)
 */
enum class FilterOperatorType(private val typeString: String) {
    ANY(
        Objects.requireNonNull(
            PWApp.get().getString(R.string.filter_operator_any),
            "getString(...) must not be null"
        )
    ),
    ALL(
        Objects.requireNonNull(
            PWApp.get().getString(R.string.common_all),
            "getString(...) must not be null"
        )
    ),
    NONE(
        Objects.requireNonNull(
            PWApp.get().getString(R.string.filter_operator_none),
            "getString(...) must not be null"
        )
    );


    override fun toString(): String {
        return typeString
    }

    val type: String
        /**
         * Returns the lowercase string of the operator type
         */
        get() = typeString.lowercase(LocaleUtils.getLocale(PWApp.getContext()))

    companion object {
        // Matches the localized label exactly and case-sensitively. Anything else, including a
        // value whose case differs, returns null.
        fun fromValue(type: String): FilterOperatorType? {
            for (filterSelectionType in FilterOperatorType.entries) {
                if (filterSelectionType.typeString == type) {
                    return filterSelectionType
                }
            }
            return null
        }
    }
}
