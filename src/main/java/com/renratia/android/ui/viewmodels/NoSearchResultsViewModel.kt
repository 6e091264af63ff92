/*
 * Empty-state row for a search with no results; a blank title falls back to a string resource,
 * which is resolved from the given context each time it is read.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class NoSearchResultsViewModel(
    private val title: String = "",
    val description: String = ""
) : BaseItemViewModel() {

    override val viewType = R.layout.row_search_no_results

    fun getTitle(context: Context): String {
        // ifBlank treats a whitespace-only title such as "  " as missing, the same as the default
        // "".
        return title.ifBlank { context.getString(R.string.type_ahead_no_results) }
    }

}
