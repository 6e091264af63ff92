/*
 * End-of-feed row item; its layout id doubles as view type and clearAll just invokes the
 * constructor callback.
 */
package com.renratia.android.ui.screens.dashboard.feed.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class FeedEndItemViewModel(private val onClearAllPostsButtonClicked: () -> Unit) : BaseItemViewModel() {

    override val viewType: Int = R.layout.view_feed_end_item

    fun clearAll() { onClearAllPostsButtonClicked() }

}
