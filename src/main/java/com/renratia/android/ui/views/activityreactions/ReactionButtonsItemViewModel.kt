/*
 * Holds the comment count and the two tap callbacks for the action row, tagged with the view type
 * the adapter uses to bind ReactionButtonsItemViewHolder.
 */
package com.renratia.android.ui.views.activityreactions

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ReactionButtonsItemViewModel(
    val commentCount: Int? = null,
    val onReactButtonClicked: () -> Unit,
    val onCommentButtonClicked: () -> Unit
) : BaseItemViewModel() {
    override val viewType: Int = ViewTypeConstants.ACTIVITY_REACTION_BUTTONS_ITEM_VIEW
}
