/*
 * Placeholder grid item that pulses its title, value and description image views together with one
 * fade animation. The fade repeats without end and reverses on each cycle.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import com.renratia.android.R
import com.renratia.android.utils.PWAnimationUtil

class BaseGridItemLoadingViewHolder(itemView: View, handleResId: Int) : BaseGridViewHolder(itemView, handleResId) {

    var title: ImageView = itemView.findViewById(R.id.card_item_loading_title)
    var value: ImageView = itemView.findViewById(R.id.card_item_loading_value)
    var description: ImageView = itemView.findViewById(R.id.card_item_loading_description)

    /**
     * This takes no view model and does not override the base configureView(BaseItemViewModel), so
     * it must be called directly.
     */
    fun configureView() {
        animate()
    }

    fun animate() {
        val animation = PWAnimationUtil.createFadeAnimation()

        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE

        title.startAnimation(animation)
        value.startAnimation(animation)
        description.startAnimation(animation)
    }
}
