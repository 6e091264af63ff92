/*
 * An avatar image that reacts to a click: it swaps to a pink checkmark at once, waits 200 ms, and
 * then fades to fully transparent over 500 ms.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.renratia.android.R
import com.renratia.android.utils.DrawableUtil

/**
 * LoginAvatar which animates on click.
 */
class LoginAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val ANIMATION_ALPHA_DURATION: Long = 500
        private const val DELAY_BEFORE_ANIMATION_START: Long = 200
    }

    // region initialization

    init {
        setOnClickListener {
            setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_checkmark_circle_pink))
            // The no-argument Handler binds to the looper of the current thread, which is the
            // thread running the click listener.
            val handler = Handler()
            handler.postDelayed({ startFadeAnimation() }, DELAY_BEFORE_ANIMATION_START)
        }
    }

    // endregion

    // region animation

    private fun startFadeAnimation() {
        // Nothing here restores the alpha, so after one click the view stays invisible until other
        // code resets it.
        animate().alpha(0f).setDuration(ANIMATION_ALPHA_DURATION)
    }

    // endregion
}
