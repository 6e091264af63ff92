/*
 * Placeholder list row that shows a circular left icon and pulses it, together with the title and
 * description, using one fade animation that repeats forever and reverses each cycle. The
 * protected animate picks whichever left icon is visible, so subclasses can change icon visibility
 * before calling it.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.AnimationUtil
import com.renratia.android.utils.ViewUtil

open class BaseItemLoadingViewHolder(itemView: View) : BaseItemViewHolder<BaseItemViewModel>(itemView) {

    var leftCircularIcon: ImageView = itemView.findViewById(R.id.left_circular_icon)
    var leftBoxIcon: ImageView = itemView.findViewById(R.id.left_box_icon)
    var title: ImageView = itemView.findViewById(R.id.content_title)
    var description: ImageView = itemView.findViewById(R.id.content_description)

    /**
     * The box icon is hidden and the circular one shown, so animate picks the circular icon.
     */
    open fun configureView() {
        ViewUtil.setInvisible(leftBoxIcon, true)
        ViewUtil.setInvisible(leftCircularIcon, false)
        animate()
    }

    protected fun animate() {
        val animation = AnimationUtil.createFadeAnimation()

        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE

        // Only the visible left icon pulses. The other's animation is cleared so that a reused row
        // does not keep animating a hidden icon.
        if (ViewUtil.isVisible(leftCircularIcon)) {
            leftCircularIcon.startAnimation(animation)
            leftBoxIcon.clearAnimation()
        } else {
            leftBoxIcon.startAnimation(animation)
            leftCircularIcon.clearAnimation()
        }
        title.startAnimation(animation)
        description.startAnimation(animation)
    }
}
