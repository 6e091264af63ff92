/*
 * Draws an inflated section-header row above the adapter's first item and reserves room for it.
 * getItemOffsets measures the header and pushes item 0 down by its height. onDrawOver then lays
 * the header out across the parent's width and draws it into that gap. The header is measured only
 * in getItemOffsets, so onDrawOver relies on that call having run first to know the header's
 * height.
 */
package com.renratia.android.ui.itemdecoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.common.viewholders.SectionHeaderViewHolder.SectionHeaderDividerType

/**
 * ItemDecoration that draws a section header above the first item
 */
class SubheaderItemDecoration(
    layoutInflater: LayoutInflater,
    title: String,
    dividerType: SectionHeaderDividerType
) :
    RecyclerView.ItemDecoration() {

    private val subheader: View = layoutInflater.inflate(R.layout.row_section_header, null)
    private val subheaderTv: TextView = subheader.findViewById<View>(R.id.title_tv) as TextView
    private val topDivider: View = subheader.findViewById(R.id.top_divider)
    private val bottomDivider: View = subheader.findViewById(R.id.bottom_divider)

    init {
        // apply the title and divider visibility
        subheaderTv.text = title
        // ALL shows both dividers and BOTTOM_ONLY or TOP_ONLY shows just one; any other value
        // hides that divider.
        bottomDivider.visibility = if ((dividerType == SectionHeaderDividerType.BOTTOM_ONLY) || (dividerType == SectionHeaderDividerType.ALL)) View.VISIBLE else View.GONE
        topDivider.visibility = if ((dividerType == SectionHeaderDividerType.TOP_ONLY) || (dividerType == SectionHeaderDividerType.ALL)) View.VISIBLE else View.GONE
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Relies on measuredHeight from getItemOffsets, which stays 0 until the header has been
        // measured.
        subheader.layout(parent.left, 0, parent.right, subheader.measuredHeight)
        for (child in parent.children) {
            if (parent.getChildAdapterPosition(child) == 0) {
                canvas.save()
                // If the item's top is at 200 px and the header is 48 px high, the header is drawn
                // from y=152, filling the offset reserved above the item.
                val pos = child.top.toFloat() - subheader.measuredHeight.toFloat()
                canvas.translate(0f, pos)
                subheader.draw(canvas)
                canvas.restore()
                // Only one visible child can be at adapter position 0, so the search stops there.
                break
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            // AT_MOST lets the header size itself to its content, capped by the parent's size.
            subheader.measure(
                View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.AT_MOST)
            )
            outRect.set(0, subheader.measuredHeight, 0, 0)
        } else {
            // Every other item gets no extra offset.
            outRect.setEmpty()
        }
    }

}
