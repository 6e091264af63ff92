package com.renratia.android.ui.views.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the space of the dimension [spacingRes] between neighbouring items of a row: to the
 * right of every item but the last.
 */
class HorizontalSpacingItemDecoration(@DimenRes private val spacingRes: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1
        val spacing = if (isLast) 0 else parent.resources.getDimensionPixelSize(spacingRes)
        outRect.set(0, 0, spacing, 0)
    }
}
