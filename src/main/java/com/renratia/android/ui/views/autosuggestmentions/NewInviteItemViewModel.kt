/*
 * Backs the invite row: a tap reaches onItemClicked, which calls the adapter's callback with no
 * argument because no user is involved.
 */
package com.renratia.android.ui.views.autosuggestmentions

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class NewInviteItemViewModel(private val onClick: () -> Unit) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.USER_INVITE_ITEM_VIEW

    override fun onItemClicked() {
        onClick()
    }
}
