/*
 * Holds the text for the global search no-results row and reports that row's view type.
 */
package com.renratia.android.ui.screens.globalsearch.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Each field defaults to an empty string, so any of them may be left out.
 */
class GlobalSearchNoSearchResultsViewModel(

        val title : String = "",
        val descriptionHeader : String = "",
        val description : String = ""
)
    : BaseItemViewModel() {
    override val viewType: Int get() {
        return ViewTypeConstants.GLOBAL_SEARCH_NO_RESULTS_VIEW
    }
}
