/*
 * Holds the suggested-people count for one row, declares the suggested-people view type, and
 * forwards row clicks to the callback it is given.
 */
package com.renratia.android.ui.screens.people.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class SuggestedPeopleCountItemViewModel(
    var count: Int,
    private val onClicked: () -> Unit
): BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.SUGGESTED_PEOPLE_COUNT_ITEM_VIEW

    override fun onItemClicked() {
        onClicked.invoke()
    }

}
