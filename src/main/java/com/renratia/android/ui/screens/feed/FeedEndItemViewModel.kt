/*
 * Item model for the row after the last feed entry. Its view type selects the end-row holder, and
 * goToSearch runs the injected callback.
 */
package com.renratia.android.ui.screens.feed

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class FeedEndItemViewModel(private val onSearchButtonClicked: () -> Unit) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.FEED_END_ITEM_VIEW

    fun goToSearch() {
        onSearchButtonClicked()
    }
}
