/*
 * Sets up a Lottie view to loop its animation from the start, centred inside its bounds, and plays
 * it as soon as the view is built. The animation resource comes from the animationRes attribute,
 * and playback follows the view's aggregated visibility.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.renratia.android.R

class AnimationView : LottieAnimationView {

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // This is skipped in the layout editor preview, so nothing is configured or played there.
        if (!isInEditMode) {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART

            context?.obtainStyledAttributes(attrs, R.styleable.AnimationView)?.run {
                if (hasValue(R.styleable.AnimationView_animationRes)) {
                    // The loading_dots fallback applies only when the attribute exists but yields
                    // no resource id.
                    setAnimation(getResourceId(R.styleable.AnimationView_animationRes, R.raw.loading_dots))
                }
                recycle()
            }
            playAnimation()
        }
    }

    /**
     * Cancelling while hidden stops the infinite loop from running off-screen, and playAnimation
     * starts it again once the view is visible.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            playAnimation()
        } else {
            cancelAnimation()
        }
    }
}
