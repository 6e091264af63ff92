/*
 * Turns any given view into a loading placeholder. While loading, it swaps in a fixed background
 * drawable and runs a fade animation that never ends. When loading stops, it puts back the
 * background the view had when this object was built and clears the animation.
 */
package com.renratia.android.ui.views

import android.view.View
import android.view.animation.Animation
import com.renratia.android.R
import com.renratia.android.utils.AnimationUtil

open class LoadingBoxView(private val view: View) {

    // region properties

    private val originalBackground = view.background

    // endregion

    // region loading methods

    open fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            view.setBackgroundResource(R.drawable.bg_rectangle_gallery_radius_2)
            startAnimation()
        } else {
            // This restores the background captured at construction, so any background set on the
            // view after this object was created is lost.
            view.setBackgroundDrawable(originalBackground)
            view.clearAnimation()
        }
    }

    private fun startAnimation() {
        val infiniteAnimation = AnimationUtil.createFadeAnimation()
        // With REVERSE and INFINITE repeats, the fade plays forward and backward until
        // clearAnimation is called in setLoading(false).
        infiniteAnimation.repeatMode = Animation.REVERSE
        infiniteAnimation.repeatCount = Animation.INFINITE
        view.animation = infiniteAnimation
    }

    // endregion
}
