/*
 * Hides the keyboard only while the user is dragging and the vertical step in one callback exceeds
 * 25 pixels. Small nudges, flings and horizontal scrolling leave it open.
 */
package com.renratia.android.ui.views.recyclerview

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.utils.KeyboardUtil

class HideKeyboardOnScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING &&
            Math.abs(dy) > MINIMUM_SCROLL_DISTANCE) {
            KeyboardUtil.hideKeyboard(recyclerView.context, recyclerView)
        }
        super.onScrolled(recyclerView, dx, dy)
    }

    companion object {
        private const val MINIMUM_SCROLL_DISTANCE = 25
    }
}
