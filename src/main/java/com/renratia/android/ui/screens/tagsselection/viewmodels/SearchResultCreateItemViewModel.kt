/*
 * Carries the create row's label, plus a click listener that callers attach after construction;
 * viewType tags it with its own row-type constant.
 */
package com.renratia.android.ui.screens.tagsselection.viewmodels

import android.view.View

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class SearchResultCreateItemViewModel(val displayName: String): BaseItemViewModel() {

    var onClickListener: View.OnClickListener? = null

    override val viewType: Int = ViewTypeConstants.SEARCH_RESULT_CREATE_ITEM_VIEW

}
