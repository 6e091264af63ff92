/*
 * Model for the closing row. It holds no data, only the clear-all callback given by its creator,
 * and it reports a fixed view type.
 */
package com.renratia.android.ui.screens.collaboration.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class CollaborationEndItemViewModel(
    private val onClearAllPostsButtonClicked: () -> Unit
) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.COLLABORATION_END_ITEM_VIEW

    fun clearAll() {

        onClearAllPostsButtonClicked.invoke()
    }
}
