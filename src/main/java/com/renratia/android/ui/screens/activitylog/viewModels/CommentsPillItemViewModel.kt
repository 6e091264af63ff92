/*
 * Item view model for a comments pill. It holds a list of comments and a count of hidden comments,
 * both reassignable, and hands taps to the owner's callback.
 */
package com.renratia.android.ui.screens.activitylog.viewModels

import com.renratia.android.data.models.Comment
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

open class CommentsPillItemViewModel(var lastThreeComments: List<Comment>, var hiddenCommentsCount: Int,
                                     private val onClick: () -> Unit) : BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.COMMENTS_PILL_ITEM_VIEW

    /**
     * The base click handling runs before the callback.
     */
    override fun onItemClicked() {
        super.onItemClicked()
        onClick.invoke()
    }

}
