/*
 * Binds a section header row from its view model: the title, an optional count, the colours, which
 * dividers show, and an arrow drawable that reflects the expanded state when the section is
 * expandable. Clicking the root calls expand on the view model, then redraws the arrow from the
 * view model's new isExpanded value.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel

class SectionHeaderViewHolder(view: View) : BaseItemViewHolder<SectionHeaderViewModel>(view) {

    private val rootView: LinearLayout = view.findViewById(R.id.root)
    private val titleTv: TextView = view.findViewById(R.id.title_tv)
    private val countTv: TextView = view.findViewById(R.id.count_tv)
    private val topDivider: View = view.findViewById(R.id.top_divider)
    private val bottomDivider: View = view.findViewById(R.id.bottom_divider)

    override fun configureView(viewModel: SectionHeaderViewModel) {

        titleTv.isClickable = viewModel.isExpandable
        // A titleRes of -1 means there is no string resource, so the plain title is used instead
        // of a lookup.
        titleTv.text = if (viewModel.titleRes == -1) viewModel.title else itemView.context.getString(viewModel.titleRes)
        titleTv.setTextColor(ContextCompat.getColor(itemView.context, viewModel.titleColor))
        // A null count shows an empty string rather than "null".
        countTv.text = viewModel.count?.toString() ?: ""
        setExpandingDrawable(viewModel.isExpandable, viewModel.isExpanded)

        topDivider.setBackgroundColor(ContextCompat.getColor(itemView.context, viewModel.dividerColor))
        bottomDivider.setBackgroundColor(ContextCompat.getColor(itemView.context, viewModel.dividerColor))
        // ALL shows both dividers, TOP_ONLY and BOTTOM_ONLY show one each, and NONE hides both.
        bottomDivider.visibility = if (viewModel.dividerType == SectionHeaderDividerType.BOTTOM_ONLY || viewModel.dividerType == SectionHeaderDividerType.ALL) View.VISIBLE else View.GONE
        topDivider.visibility = if (viewModel.dividerType == SectionHeaderDividerType.TOP_ONLY || viewModel.dividerType == SectionHeaderDividerType.ALL) View.VISIBLE else View.GONE

        rootView.setBackgroundColor(ContextCompat.getColor(itemView.context, viewModel.backgroundColor))

        rootView.setOnClickListener {
            viewModel.expand()
            setExpandingDrawable(viewModel.isExpandable, viewModel.isExpanded)
        }
    }

    private fun setExpandingDrawable(isExpandable: Boolean, isExpanded: Boolean) {
        // Passing resource id 0 to setCompoundDrawablesWithIntrinsicBounds means no drawable, so
        // non-expandable headers show no arrow beside the count.
        val drawable = if (isExpandable)
            getExpandingDrawable(isExpanded)
        else
            0
        countTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }

    private fun getExpandingDrawable(isExpanded: Boolean): Int {
        // The arrow points up when expanded and down when collapsed.
        return if (isExpanded) R.drawable.ic_arrow_drop_up_white_24dp
            else R.drawable.ic_arrow_drop_down_white_24dp
    }

    /**
     * 4 types of dividers:
     *  1. TOP_ONLY
     *  2. BOTTOM_ONLY
     *  3. ALL
     *  4. NONE
     */
    enum class SectionHeaderDividerType {
        TOP_ONLY, BOTTOM_ONLY, ALL, NONE
    }
}
