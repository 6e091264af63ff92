/*
 * Sets a toolbar button's minimum width from the screen width after the base class has bound the
 * view model.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import com.renratia.android.ui.viewmodels.BottomToolbarItemViewModel
import com.renratia.android.utils.ViewUtil

class EntityListBottomToolbarItemViewHolder(itemView: View) : BottomToolbarItemViewHolder(itemView) {

    companion object {
        /**
         * On a 1080-pixel-wide screen the minimum width is 1080 * 0.43 = 464.4, which toInt
         * truncates to 464 pixels.
         */
        const val PERCENT_MIN_WIDTH: Double = 0.43
    }

    override fun configureView(viewModel: BottomToolbarItemViewModel) {
        super.configureView(viewModel)

        // Minimum button width as a fraction of the screen width
        toolbarButton.minWidth = (ViewUtil.getScreenWidthInPixels() * PERCENT_MIN_WIDTH).toInt()
    }
}
