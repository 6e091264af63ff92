package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

/**
 * View model for the error state presented to a user when they don't have any search results
 */
class GlobalSearchNoSearchResultsViewModel(val title: String = "",
                                           val descriptionHeader: String = "",
                                           val description: String = ""): BaseItemViewModel() {
    /**
     * All texts default to empty, so a caller can fill in only the ones it needs.
     */
    override val viewType: Int = R.layout.row_global_search_no_results
}
