/*
 * First-run feed row item whose mutable swipe hint flag chooses the background image when the row
 * is bound.
 */
package com.renratia.android.ui.screens.dashboard.feed.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class FeedFTUEItemViewModel(isSwipeHintEnabled: Boolean) : BaseItemViewModel() {

    override val viewType: Int = R.layout.view_feed_ftue_item

    var isSwipeHintEnabled = isSwipeHintEnabled


}
