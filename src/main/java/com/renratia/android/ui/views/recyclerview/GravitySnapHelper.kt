/*
 * A library snap helper whose final snap distance is shifted back by gravityOffset pixels on each
 * scrollable axis and forced to 0 on any axis that cannot scroll.
 */
package com.renratia.android.ui.views.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GravitySnapHelper(
    gravity: Int,
    private val gravityOffset: Int
) : com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(
    gravity,
    false,
    null
) {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // For example, a horizontal distance of 120 with an offset of 16 becomes 104.
        val returnVal: IntArray = super.calculateDistanceToFinalSnap(layoutManager, targetView)

        if (layoutManager.canScrollHorizontally()) {
            returnVal[0] = returnVal[0] - gravityOffset
        } else {
            returnVal[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            returnVal[1] = returnVal[1] - gravityOffset
        } else {
            returnVal[1] = 0
        }

        return returnVal
    }
}
