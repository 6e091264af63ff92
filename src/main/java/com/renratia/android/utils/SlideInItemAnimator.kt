/*
 * Extends DefaultItemAnimator so that newly added RecyclerView items slide up from one item height
 * below their place, while the default add animation also runs. Setting enabled to false leaves
 * only the default animation.
 */
package com.renratia.android.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class SlideInItemAnimator : DefaultItemAnimator() {
    var enabled = true

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        if (enabled) {
            // Moves the view down by its own height, for example 120 px for a 120 px row. After a
            // 300 ms delay it animates translationY back to 0 over 500 ms, overshooting with
            // tension 3.
            holder?.itemView?.let { view ->
                view.translationY = view.height.toFloat()

                val animator = ObjectAnimator.ofFloat(
                    view,
                    View.TRANSLATION_Y,
                    0f
                )

                animator.apply {
                    interpolator = OvershootInterpolator(3.0f)
                    duration = 500
                    startDelay = 300
                }

                val set = AnimatorSet()
                set.playTogether(animator)
                set.start()
            }
        }

        // The slide runs on its own AnimatorSet, so the default add animation and the return value
        // still come from DefaultItemAnimator.
        return super.animateAdd(holder)
    }
}
