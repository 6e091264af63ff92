/*
 * Draws one section header above the item at adapter position 0, using a view that is never added
 * to the RecyclerView. The header row is inflated and filled in once, at construction.
 * getItemOffsets measures the header and pushes the first item down by its height, and onDrawOver
 * paints the header into that gap. Drawing reads the measured height, so getItemOffsets must have
 * run during layout first.
 */
package com.renratia.android.ui.views.recyclerview.itemdecoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder.SectionHeaderDividerType.ALL
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder.SectionHeaderDividerType.BOTTOM_ONLY
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY

class SubheaderItemDecoration(
    layoutInflater: LayoutInflater,
    title: String,
    dividerType: SectionHeaderViewHolder.SectionHeaderDividerType
) : RecyclerView.ItemDecoration() {

    private val subheader: View = layoutInflater.inflate(R.layout.row_section_header, null)
    private val subheaderTv: TextView = subheader.findViewById(R.id.title_tv)
    private val topDivider: View = subheader.findViewById(R.id.top_divider)
    private val bottomDivider: View = subheader.findViewById(R.id.bottom_divider)

    init {
        subheaderTv.text = title

        // TOP_ONLY shows only the top divider, BOTTOM_ONLY only the bottom one, and ALL shows
        // both; any other type hides both with GONE, so neither takes up height.
        val showBottom = (dividerType == BOTTOM_ONLY || dividerType == ALL)
        bottomDivider.visibility = if (showBottom) View.VISIBLE else View.GONE

        val showTop = (dividerType == TOP_ONLY || dividerType == ALL)
        topDivider.visibility = if (showTop) View.VISIBLE else View.GONE
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // The layout spans the parent's full left-to-right width, whatever width the AT_MOST
        // measure gave.
        subheader.layout(parent.left, 0, parent.right, subheader.measuredHeight)

        for (child in parent.children) {
            // Only an attached child at position 0 gets the header, so the header scrolls away
            // with that item and is not drawn once the item is recycled.
            if (parent.getChildAdapterPosition(child) == 0) {
                canvas.save()
                // Shifts the canvas so the header's bottom meets the child's top: with child.top
                // at 120 and a 48 px header, drawing starts at y 72.
                canvas.translate(0.0f, (child.top - subheader.measuredHeight).toFloat())
                subheader.draw(canvas)
                canvas.restore()
                break
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            subheader.measure(
                View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.AT_MOST)
            )
            outRect.set(0, subheader.measuredHeight, 0, 0)
        } else {
            outRect.setEmpty()
        }
    }
}
