/*
 * Binds a BottomToolbarItemViewModel onto one MaterialButton that is looked up once when the
 * holder is built. Each configureView call sets the button's text, optional icon, selected state
 * and click forwarding, and scales its minimum width to the current screen width.
 */
package com.renratia.android.ui.screens.entitylist.viewholders

import android.view.View
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.entitylist.viewmodels.BottomToolbarItemViewModel
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.ViewUtil

class BottomToolbarItemViewHolder(itemView: View) :
    BaseItemViewHolder<BottomToolbarItemViewModel>(itemView) {

    companion object {
        const val PERCENT_MIN_WIDTH: Double = 0.43
    }

    var toolbarButton: MaterialButton = itemView.findViewById(R.id.bottom_toolbar_btn)

    override fun configureView(viewModel: BottomToolbarItemViewModel) {
        toolbarButton.text = viewModel.text
        // Icon lookup is skipped when icon is -1, the model's no-icon marker.
        if (viewModel.hasIcon)
            toolbarButton.icon = DrawableUtil.getDrawable(itemView.context, viewModel.icon)
        else
            toolbarButton.icon = null
        toolbarButton.isSelected = viewModel.isSelected
        toolbarButton.setOnClickListener { viewModel.onItemClicked() }
        // Fraction of the screen width, truncated toward zero: a 1080 px wide screen gives 0.43 ×
        // 1080 = 464.4, so the minimum width is 464 px.
        toolbarButton.minWidth = (PERCENT_MIN_WIDTH * ViewUtil.getScreenWidthInPixels()).toInt()
    }

}
