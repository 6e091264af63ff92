/*
 * Lists two suggestion kinds as plain constants with no data or behavior.
 */
package com.renratia.android.data.repositories

enum class SuggestionType {
    SUGGESTION,
    ASSOCIATION_SUGGESTION
}
