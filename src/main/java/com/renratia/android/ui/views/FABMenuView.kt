/*
 * A floating action button that opens and closes a menu of action views supplied by the caller.
 * Each click flips isFabMenuOpened, then rotates the button between 0 and -45 degrees. For each
 * action, it also plays a fade and a horizontal slide together, with a delay staggered by index.
 * The animation listeners read isFabMenuOpened when they fire, making actions visible at the start
 * of opening and GONE at the end of closing.
 */
package com.renratia.android.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.renratia.android.utils.extensions.toPx

class FABMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr), View.OnClickListener {

    private var fabMenuActions: List<View> = emptyList()
    private var isFabMenuOpened = false
    private var actionsAnimator: ObjectAnimator? = null

    companion object {
        private const val DURATION_TIME = 200L
        private const val DELAY_TIME = 50L
        private const val ROTATION_START = 0.0f
        private const val ROTATION_END = -45.0f
        private const val TRANSLATION_X_START = 184f
        private const val TRANSLATION_X_END = 0f
        private const val ALPHA_START = 0f
        private const val ALPHA_END = 1f
    }

    init {
        setOnClickListener(this)
    }

    fun setActions(actions: List<View>) {
        fabMenuActions = actions
    }

    /**
     * Runs the closing animations even if the menu is already closed.
     */
    fun closeActionsMenu() {
        isFabMenuOpened = false
        animateFabButton()
        animateActions()
    }

    override fun onClick(v: View?) {
        isFabMenuOpened = !isFabMenuOpened
        animateFabButton()
        animateActions()
    }

    private fun animateFabButton() {
        val fabAnimator = ObjectAnimator.ofFloat(
            this,
            "rotation",
            if (isFabMenuOpened) ROTATION_START else ROTATION_END,
            if (isFabMenuOpened) ROTATION_END else ROTATION_START
        )
        fabAnimator.duration = DURATION_TIME
        fabAnimator.start()
    }

    private fun animateActions() {
        fabMenuActions.forEachIndexed { index, fabMenuAction ->
            val translationAnimator = performTranslationAnimation(fabMenuAction, index)
            val alphaAnimator = performAlphaAnimation(fabMenuAction, index)
            playTogether(fabMenuAction, translationAnimator, alphaAnimator)
        }
    }

    /**
     * Builds the fade: 0 to 1 when opening and 1 to 0 when closing. Delays are (index + 1) × 50
     * ms, so with three actions the third starts at 150 ms and ends at 350 ms.
     */
    private fun performTranslationAnimation(view: View, index: Int): Animator {
        val alphaAnimator = ObjectAnimator.ofFloat(
            view,
            "alpha",
            if (isFabMenuOpened) ALPHA_START else ALPHA_END,
            if (isFabMenuOpened) ALPHA_END else ALPHA_START
        )
        alphaAnimator.duration = DURATION_TIME
        alphaAnimator.startDelay = (index + 1) * DELAY_TIME
        return alphaAnimator
    }

    private fun playTogether(view: View, translationAnimator: Animator, alphaAnimator: Animator) {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationAnimator, alphaAnimator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The state is read when the set ends, so if a click reopens the menu
                // mid-animation, the view stays visible.
                if (!isFabMenuOpened) {
                    view.visibility = GONE
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                if (isFabMenuOpened) {
                    view.visibility = VISIBLE
                }
            }
        })
        animatorSet.start()
    }

    private fun performAlphaAnimation(
        view: View,
        index: Int
    ): Animator {
        // Builds the slide: opening moves from context.toPx(184) to 0, and closing moves from 0 to
        // context.toPx(184), using the same staggered delay as the fade.
        val tranlationAnimator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            if (isFabMenuOpened) context.toPx(TRANSLATION_X_START.toFloat()) else TRANSLATION_X_END,
            if (!isFabMenuOpened) context.toPx(TRANSLATION_X_START.toFloat()) else TRANSLATION_X_END
        )
        tranlationAnimator.duration = DURATION_TIME
        tranlationAnimator.startDelay = (index + 1) * DELAY_TIME
        return tranlationAnimator
    }
}
