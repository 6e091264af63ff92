/*
 * Wraps one message type, whose title, subtitle and animation resources the view holder reads on
 * bind, and reports a fixed view type.
 */
package com.renratia.android.ui.screens.collaboration.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.collaboration.CollaborationConstants
import com.renratia.android.utils.constants.ViewTypeConstants

class CollaborationMessageItemViewModel(val messageType: CollaborationConstants.MessageType
    ) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.COLLABORATION_MESSAGE_ITEM_VIEW

}
