/*
 * A scroll-state listener base that hides the soft keyboard as soon as the user starts dragging
 * the list. Subclasses supply the activity, which may be null.
 */
package com.renratia.android.ui.views.recyclerview

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.ui.views.recyclerview.interfaces.IOnScrollStateChangedListener
import com.renratia.android.utils.KeyboardUtil

abstract class DismissKeyboardOnScrollListener : IOnScrollStateChangedListener {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            KeyboardUtil.hideKeyboard(activity)
        }
    }

    abstract val activity: Activity?
}
