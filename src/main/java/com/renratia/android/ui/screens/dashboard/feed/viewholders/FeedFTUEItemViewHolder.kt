/*
 * Binds the first-run feed row, which exposes foreground and background views for swipe handling
 * through ISwipedViewHolder and picks the background image from the view model's swipe hint flag.
 */
package com.renratia.android.ui.screens.dashboard.feed.viewholders

import android.view.View
import android.widget.ImageView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.dashboard.feed.viewmodels.FeedFTUEItemViewModel
import com.renratia.android.ui.views.recyclerview.interfaces.ISwipedViewHolder

class FeedFTUEItemViewHolder(itemView: View) : BaseItemViewHolder<FeedFTUEItemViewModel>(itemView), ISwipedViewHolder {

    override var foregroundView: View = itemView.findViewById(R.id.foreground)
    override var backgroundView: View = itemView.findViewById(R.id.background)

    override fun configureView(viewModel: FeedFTUEItemViewModel) {
        // The cast assumes the layout's background view is an ImageView; any other view type
        // throws ClassCastException here.
        val backgroundIV: ImageView = backgroundView as ImageView

        // Background image depends on whether the swipe hint is enabled
        backgroundIV.setImageResource(when (viewModel.isSwipeHintEnabled) {
            true -> R.drawable.ic_flower
            false -> R.drawable.ic_dog
        })
    }

}
