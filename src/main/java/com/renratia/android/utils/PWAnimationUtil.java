package com.renratia.android.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Class to provide convenience functions to generate common animation effects.
 */
public class PWAnimationUtil {

    /**
     * By default a fade goes from fully opaque to half transparent over one second.
     */
    private static final int DEFAULT_FADE_DURATION_IN_MS = 1000;
    private static final float DEFAULT_FADE_START_ALPHA = 1.0f;
    private static final float DEFAULT_FADE_END_ALPHA = 0.5f;

    /**
     * Creates a fade animation that goes from the default start alpha and end alpha values
     * over the default duration.
     *
     * @return Animation object to perform fade operation.
     */
    public static Animation createFadeAnimation() {
        return createFadeAnimation(DEFAULT_FADE_START_ALPHA, DEFAULT_FADE_END_ALPHA, DEFAULT_FADE_DURATION_IN_MS);
    }

    /**
     * Creates a fade from the given start alpha to the given end alpha over the specified duration.
     *
     * @param startAlpha alpha at the start of the animation
     * @param endAlpha alpha at the end of the animation
     * @param durationInMs duration of the animation in milliseconds
     * @return Animation object to perform fade operation.
     */
    public static Animation createFadeAnimation(final float startAlpha,
                                                final float endAlpha,
                                                final int durationInMs) {
        // Fill-after is not set, so once the animation ends the view is drawn at its own alpha
        // again.
        AlphaAnimation fadeAnimation = new AlphaAnimation(startAlpha, endAlpha);
        fadeAnimation.setDuration(durationInMs);
        return fadeAnimation;
    }
}
