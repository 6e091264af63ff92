/*
 * Holds the "search more" row and forwards each click to the callback given by its owner.
 */
package com.renratia.android.ui.screens.filters.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class SearchMoreItemViewModel(private val onClick:() -> Unit) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.SEARCH_MORE_VIEW


    override fun onItemClicked() {
        onClick()
    }

}
