/*
 * Holds one suggested user for the invite list and turns row taps into calls on two injected
 * callbacks. Invite passes the user model, while dismiss passes this view model itself, so the
 * receiver gets the row object and not just the user.
 */
package com.renratia.android.ui.screens.userinvites.viewmodels

import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class SuggestedTeamMemberItemViewModel(
    val suggestion: CompanyUserModel,
    private val onSuggestionInvited: (CompanyUserModel) -> Unit,
    private val onSuggestionDismissed: (SuggestedTeamMemberItemViewModel) -> Unit
) : BaseItemViewModel() {
    override val viewType: Int = ViewTypeConstants.USER_INVITE_TEAM_MEMBER_SUGGESTION_ITEM_VIEW

    fun onInvited() {
        onSuggestionInvited(suggestion)
    }

    fun onDismissed() {
        onSuggestionDismissed(this)
    }
}
