/*
 * Carries one search result's name, icon resource id and optional click listener, with its own
 * row-type constant.
 */
package com.renratia.android.ui.screens.tagsselection.viewmodels

import android.view.View

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class SearchResultViewModel(val displayName: String?, val icon: Int):
    BaseItemViewModel() {

    var onClickListener: View.OnClickListener? = null

    override val viewType: Int = ViewTypeConstants.SEARCH_RESULT_VIEW

    /**
     * Only name and icon are compared, so a changed listener alone counts as the same content, and
     * any other model type never matches.
     */
    override fun areContentsTheSame(other: BaseItemViewModel): Boolean {
        return if (other is SearchResultViewModel) {
            other.displayName == displayName && other.icon == icon
        } else {
            false
        }
    }

}
