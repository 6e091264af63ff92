package com.renratia.android.ui.views.emailopencount.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * View model for a view that allows the user to show/hide the list of email impressions for an email
 */

class EmailTrackerImpressionShowMoreViewModel(val numNotDisplayed: Int,
                                              private val onStateChanged: (isExpanded: Boolean) -> Unit)
    : BaseItemViewModel() {

    /**
     * Starts collapsed. Each click flips this and then reports the new value, so the first click
     * reports true.
     */
    var isExpanded = false

    override val viewType: Int get() {
        return ViewTypeConstants.EMAIL_TRACKER_IMPRESSION_SHOW_MORE_VIEW
    }

    override fun onItemClicked() {
        isExpanded = !isExpanded
        onStateChanged(isExpanded)
    }

}
