/*
 * Wraps one suggested user with an enabled flag, which setSuggestions sets true for visible and
 * false for non-visible users, and hands that user to the adapter's click callback when the row is
 * tapped.
 */
package com.renratia.android.ui.views.autosuggestmentions

import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class SuggestMentionItemViewModel(val companyUser: CompanyUserModel,
                                  val isEnabled: Boolean,
                                  private val onClick: (CompanyUserModel) -> Unit) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.SUGGEST_MENTION_ITEM_VIEW

    override fun onItemClicked() {
        onClick(companyUser)
    }
}
