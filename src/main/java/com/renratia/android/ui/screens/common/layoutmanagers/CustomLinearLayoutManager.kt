package com.renratia.android.ui.screens.common.layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical [LinearLayoutManager] that can bring an item to the top of the list.
 */
class CustomLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    /**
     * Scrolls so that the item at [position] is the first one shown, aligned with the list's top.
     */
    fun scrollTo(position: Int) {
        scrollToPositionWithOffset(position, 0)
    }
}
