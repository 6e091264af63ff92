/*
 * Builds alpha fade animations that by default go from full opacity to half over one second.
 */
package com.renratia.android.utils

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

object AnimationUtil {

    private const val DEFAULT_FADE_START_ALPHA = 1.0f
    private const val DEFAULT_FADE_END_ALPHA = 0.5f
    private const val DEFAULT_FADE_DURATION_IN_MS = 1000


    fun createFadeAnimation(startAlpha: Float = DEFAULT_FADE_START_ALPHA,
                            endAlpha: Float = DEFAULT_FADE_END_ALPHA,
                            durationInMs: Int = DEFAULT_FADE_DURATION_IN_MS): Animation {
        val alphaAnimation = AlphaAnimation(startAlpha, endAlpha)
        // Nothing starts the animation or attaches it to a view here, and fill and repeat settings
        // keep Animation's defaults.
        alphaAnimation.duration = durationInMs.toLong()
        return alphaAnimation
    }
}
