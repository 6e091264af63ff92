/*
 * Shows a placeholder card while pipeline grid items load by fading four placeholder image views
 * in and out with no end. Binding calls animate, which builds one fade animation, sets it to loop,
 * and starts it on each view.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import com.renratia.android.R
import com.renratia.android.utils.AnimationUtil

class BaseGridItemLoadingItemViewHolder(itemView: View, handleResId: Int) :
    BaseGridItemViewHolder(itemView, handleResId) {

    private val title: ImageView = itemView.findViewById(R.id.card_item_loading_title)
    private val closeDate: ImageView = itemView.findViewById(R.id.card_item_loading_close_date)
    private val upperDescription: ImageView = itemView.findViewById(R.id.card_item_loading_upper)
    private val lowerDescription: ImageView = itemView.findViewById(R.id.card_item_loading_lower)

    /**
     * This takes no view model, so it overloads the base configureView(viewModel) rather than
     * overriding it, and only starts the animation.
     */
    fun configureView() {
        animate()
    }

    fun animate() {
            // All four views share this one Animation instance, so they run with the same timing.
            val animation: Animation = AnimationUtil.createFadeAnimation()
            // With REVERSE, each cycle plays the fade forward and then backward, so the views
            // pulse until their animation is cleared.
            animation.repeatCount = Animation.INFINITE
            animation.repeatMode = Animation.REVERSE
        title.startAnimation(animation)
        closeDate.startAnimation(animation)
        upperDescription.startAnimation(animation)
        lowerDescription.startAnimation(animation)
    }
}
