package com.renratia.android.ui.views.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the ends of a horizontal list: [leftPadding] pixels before the first item and
 * [rightPadding] pixels after the last one, so the padding scrolls with the items.
 */
class HorizontalPaddingItemDecoration(
    private val leftPadding: Int,
    private val rightPadding: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val left = if (position == 0) leftPadding else 0
        val right = if (position == (parent.adapter?.itemCount ?: 0) - 1) rightPadding else 0
        outRect.set(left, 0, right, 0)
    }
}
