/*
 * Styles a section header row from a SectionHeaderViewModel: the title text, colors resolved from
 * resource ids, and which of its two dividers are visible.
 */
package com.renratia.android.ui.common.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class SectionHeaderViewHolder(view: View) :
    BaseItemViewHolder<SectionHeaderViewModel>(view) {

    private val rootView: LinearLayout = view.findViewById(R.id.root)
    private val titleTv: TextView = view.findViewById(R.id.title_tv)
    private val topDivider: View = view.findViewById(R.id.top_divider)
    private val bottomDivider: View = view.findViewById(R.id.bottom_divider)

    override fun configureView(viewModel: SectionHeaderViewModel) {
        // A titleRes of -1 selects the literal title; any other value is treated as a string
        // resource id.
        titleTv.text = if (viewModel.titleRes == -1) {
            viewModel.title
        } else {
            itemView.context.getString(viewModel.titleRes)
        }
        // titleColor, dividerColor and backgroundColor are color resource ids, resolved with
        // ContextCompat against the item's context.
        titleTv.setTextColor(ContextCompat.getColor(itemView.context, viewModel.titleColor))

        topDivider.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                viewModel.dividerColor
            )
        )
        bottomDivider.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                viewModel.dividerColor
            )
        )

        rootView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                viewModel.backgroundColor
            )
        )

        // Each divider is visible when dividerType names it or is ALL; GONE also frees its space.
        // Example: TOP_ONLY shows the top divider and hides the bottom one, and NONE hides both.
        bottomDivider.visibility =
            if (viewModel.dividerType != SectionHeaderDividerType.BOTTOM_ONLY
                && viewModel.dividerType != SectionHeaderDividerType.ALL
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        topDivider.visibility =
            if (viewModel.dividerType != SectionHeaderDividerType.TOP_ONLY
                && viewModel.dividerType != SectionHeaderDividerType.ALL
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Chosen per header by its view model; both dividers share dividerColor.
     */
    enum class SectionHeaderDividerType {
        TOP_ONLY,
        BOTTOM_ONLY,
        ALL,
        NONE
    }
}
