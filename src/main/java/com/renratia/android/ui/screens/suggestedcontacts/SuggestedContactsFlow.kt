/*
 * Fixed set of screen variants. Each variant carries a title string, a search-hint string and
 * flags that show or hide the hint text and the search bar. A variant is passed as a Serializable
 * intent extra.
 */
package com.renratia.android.ui.screens.suggestedcontacts

import androidx.annotation.StringRes
import com.renratia.android.R

enum class SuggestedContactsFlow(
        @param:StringRes
        val title: Int,
        @param:StringRes
        val hint: Int,
        val showHintText: Boolean,
        val showSearchBar: Boolean
) {
    SUGGESTED_PEOPLE_LIST(
            title = R.string.suggested_contacts_title_a,
            hint = R.string.suggested_contacts_search_hint,
            showHintText = false,
            showSearchBar = false),

    PEOPLE_LIST(
            title = R.string.suggested_contacts_title_b,
            hint = R.string.suggested_contacts_search_hint,
            showHintText = false,
            showSearchBar = true),

    /**
     * Only this variant shows the hint text, and it uses its own hint. It shares its title with
     * PEOPLE_LIST.
     */
    ADD_PERSON(
            title = R.string.suggested_contacts_title_b,
            hint = R.string.suggested_contacts_add_person_search_hint,
            showHintText = true,
            showSearchBar = true),
}
