/*
 * Placeholder row for an agenda list while it loads. configureView picks which left icon is shown,
 * and animate then pulses that icon together with the title and description images using one fade
 * that repeats back and forth until cleared.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewholders

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.AnimationUtil
import com.renratia.android.utils.ViewUtil

class AgendaItemLoadingViewHolder(itemView: View) : BaseItemViewHolder<BaseItemViewModel>(itemView) {

    var leftCircularIcon: ImageView = itemView.findViewById(R.id.left_circular_icon)
    var leftBoxIcon: ImageView = itemView.findViewById(R.id.left_box_icon)
    var title: ImageView = itemView.findViewById(R.id.content_title)
    var description: ImageView = itemView.findViewById(R.id.content_description)

    fun configureView() {
        // These visibility choices decide which branch animate takes below.
        ViewUtil.setInvisible(leftBoxIcon, false)
        ViewUtil.setInvisible(leftCircularIcon, true)
        animate()
    }

    private fun animate() {
        val fadeAnimation = AnimationUtil.createFadeAnimation()
        // INFINITE with REVERSE fades out and back in repeatedly rather than running once.
        fadeAnimation.repeatCount = Animation.INFINITE
        fadeAnimation.repeatMode = Animation.REVERSE
        if (ViewUtil.isVisible(leftCircularIcon)) {
            leftCircularIcon.startAnimation(fadeAnimation)
            // Clearing the other icon stops an animation left on it by an earlier bind of this
            // recycled holder.
            leftBoxIcon.clearAnimation()
        } else {
            leftBoxIcon.startAnimation(fadeAnimation)
            leftCircularIcon.clearAnimation()
        }
        // The same Animation object is started on the icon, the title and the description.
        title.startAnimation(fadeAnimation)
        description.startAnimation(fadeAnimation)
    }
}
