package com.renratia.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The view only intercepts touches when the touch is predominantly a vertical
 * movement. This is useful for situations where you want to enable the
 * touch event outside of SwipeToRefresh yet you also want to swipe-to-refresh
 * when the touch event originated inside SwipeToRefresh.
 */
public class VerticalOnlySwipeToRefresh extends SwipeRefreshLayout {
    /**
     * X position of the last ACTION_DOWN, which later moves are measured against.
     */
    private float mPrevX;
    /**
     * Device-scaled distance a finger may travel before it counts as a drag. It is read once in
     * each constructor.
     */
    private int mTouchSlop;

    public VerticalOnlySwipeToRefresh(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalOnlySwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent copy = MotionEvent.obtain(event);
                // Records where the gesture starts horizontally.
                mPrevX = copy.getX();
                copy.recycle();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // Past the slop, the gesture is left to child views and no refresh starts. With a
                // slop of 24, moving from x=100 to x=130 is 30 and returns false.
                if (xDiff > mTouchSlop) {
                    return false;
                }
        }

        // Every other action, including mostly vertical moves, goes through SwipeRefreshLayout's
        // normal interception.
        return super.onInterceptTouchEvent(event);
    }
}
