package com.renratia.android.ui.views.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the ends of a vertical list: [topPadding] pixels above the first item and [bottomPadding]
 * pixels below the last one, so the padding scrolls with the items.
 */
class VerticalPaddingItemDecoration(
    private val topPadding: Int,
    private val bottomPadding: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val top = if (position == 0) topPadding else 0
        val bottom = if (position == (parent.adapter?.itemCount ?: 0) - 1) bottomPadding else 0
        outRect.set(0, top, 0, bottom)
    }
}
