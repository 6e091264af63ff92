/*
 * Search-result row that offers to create an item with the given name; its click listener is
 * assigned after construction and may stay null.
 */
package com.renratia.android.ui.viewmodels

import android.view.View

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class SearchResultCreateItemViewModel(val displayName: String) : BaseItemViewModel() {

    override val viewType = R.layout.row_search_result_create_item

    var onClickListener: View.OnClickListener? = null
}
