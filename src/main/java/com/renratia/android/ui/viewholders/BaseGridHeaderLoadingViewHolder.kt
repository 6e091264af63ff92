/*
 * Placeholder grid header that pulses its title and description image views with one fade
 * animation. The fade repeats without end and reverses each cycle.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import com.renratia.android.R
import com.renratia.android.utils.PWAnimationUtil

class BaseGridHeaderLoadingViewHolder(itemView: View, handleResId: Int) : BaseGridViewHolder(itemView, handleResId) {

    var title: ImageView = itemView.findViewById(R.id.card_header_loading_title)
    var description: ImageView = itemView.findViewById(R.id.card_header_loading_description)

    /**
     * This is an overload with no arguments rather than an override of
     * configureView(BaseItemViewModel), so callers must invoke it themselves.
     */
    fun configureView() {
        animate()
    }

    fun animate() {
        val animation = PWAnimationUtil.createFadeAnimation()

        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE

        title.startAnimation(animation)
        description.startAnimation(animation)
    }
}
