/*
 * Records the x position of each down event. During a move, it declines to intercept once the
 * finger has drifted sideways more than the system touch slop from that position, leaving the
 * gesture to children. Otherwise the normal refresh interception runs. The spinner colours come
 * from ViewUtil.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renratia.android.utils.ViewUtil

/**
 * Custom SwipeRefreshLayout that does not intercept horizontal swipes beyond the touch slop
 */
class CustomSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop: Int
    private var prevX: Float = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> prevX = MotionEvent.obtain(event).x
            MotionEvent.ACTION_MOVE -> {
                val eventX = event.x
                val xDiff = Math.abs(eventX - prevX)
                // For example, with a slop of 16 px, a 20 px sideways drift returns false.
                if (xDiff > touchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
