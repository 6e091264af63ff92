/*
 * A list row for an empty search result, with an optional description and a title that falls back
 * to a string resource.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.Context
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Represents Type Ahead No Results Item.
 *
 */

class NoSearchResultsViewModel(private val _title: String = "", val description: String = "") : BaseItemViewModel() {

    /**
     * ViewType of the List Item.
     */
    override val viewType = ViewTypeConstants.NO_SEARCH_RESULTS_VIEW

    fun getTitle(context: Context): String {
        // ifBlank also treats a whitespace-only title as missing, so "  " yields the resource
        // text.
        return _title.ifBlank { context.getString(R.string.type_ahead_no_results) }
    }
}
