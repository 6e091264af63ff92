/*
 * Binds a swipeable row: it exposes the background and foreground views that the swipe interface
 * needs, and it chooses the background image from the view model's swipe-hint flag.
 */
package com.renratia.android.ui.screens.collaboration.viewholders

import android.view.View
import android.widget.ImageView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewmodels.CollaborationFTUEItemViewModel
import com.renratia.android.ui.views.recyclerview.interfaces.ISwipedViewHolder

class CollaborationFTUEItemViewHolder(itemView: View) : BaseItemViewHolder<CollaborationFTUEItemViewModel>(itemView), ISwipedViewHolder {

    /**
     * configureView casts this view to ImageView, so the layout's background view must be an
     * ImageView or binding throws ClassCastException.
     */
    override var backgroundView: View = itemView.findViewById(R.id.background)
    override var foregroundView: View = itemView.findViewById(R.id.foreground)

    override fun configureView(viewModel: CollaborationFTUEItemViewModel) {
        (backgroundView as ImageView).setImageResource(
            if (viewModel.isSwipeHintEnabled) R.drawable.ic_flower else R.drawable.ic_dog)

    }
}
