package com.renratia.android.ui.views.recyclerview.itemdecoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Draws [divider] as a horizontal line below each row of a vertical list, except the last one.
 * With subheader dividers turned off, no divider is drawn below a section header or above one.
 */
class HorizontalDividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    private var subheaderDividersEnabled = true

    fun setSubheaderDividersEnabled(enabled: Boolean) {
        subheaderDividersEnabled = enabled
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view, parent)) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (child in parent.children) {
            if (!hasDivider(child, parent)) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin +
                    child.translationY.toInt()
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) return false
        if (subheaderDividersEnabled) return true
        val adapter = parent.adapter ?: return false
        return adapter.getItemViewType(position) != ViewTypeConstants.SECTION_HEADER_VIEW &&
                adapter.getItemViewType(position + 1) != ViewTypeConstants.SECTION_HEADER_VIEW
    }
}
