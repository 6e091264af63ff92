/*
 * Holds a mutable count and a click callback for a list item. It reports a fixed view type and
 * forwards each click to the callback.
 */
package com.renratia.android.ui.screens.collaboration.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class SuggestedTeamMembersCountItemViewModel(
  var count: Int,
  private val onClicked: () -> Unit
) : BaseItemViewModel() {

  override val viewType: Int = ViewTypeConstants.SUGGESTED_TEAM_MEMBERS_COUNT_ITEM_VIEW


  override fun onItemClicked() {
    onClicked()
  }
}
