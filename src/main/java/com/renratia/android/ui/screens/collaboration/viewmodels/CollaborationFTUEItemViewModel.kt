/*
 * Holds one mutable swipe-hint flag, which the view holder reads on each bind to choose its
 * background image.
 */
package com.renratia.android.ui.screens.collaboration.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class CollaborationFTUEItemViewModel(var isSwipeHintEnabled: Boolean
    ) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.COLLABORATION_FTUE_ITEM_VIEW

}
