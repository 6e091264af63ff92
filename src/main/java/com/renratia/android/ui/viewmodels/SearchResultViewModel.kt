/*
 * Binds a display name and icon to the search-result row; the owner sets the click listener after
 * construction.
 */
package com.renratia.android.ui.viewmodels

import android.view.View

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class SearchResultViewModel(val displayName: String?, val icon: Int) : BaseItemViewModel() {

    var onClickListener: View.OnClickListener? = null

    override val viewType: Int
        get() = R.layout.row_search_result_item

    /**
     * Content matches only another search result with an equal name and icon.
     */
    override fun areContentsTheSame(other: BaseItemViewModel): Boolean {
        return other is SearchResultViewModel &&
                other.displayName == displayName &&
                other.icon == icon
    }
}
