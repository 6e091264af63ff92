/*
 * Status message row item; its message type supplies the texts and graphic, its layout id the view
 * type.
 */
package com.renratia.android.ui.screens.dashboard.feed.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.dashboard.feed.FeedConstants

class FeedMessageItemViewModel(val messageType: FeedConstants.MessageType) : BaseItemViewModel() {

    override val viewType: Int = R.layout.view_feed_message_item


}
