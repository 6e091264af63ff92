/*
 * Shows a placeholder header card whose title and description images fade back and forth forever,
 * so the cell pulses while its real content is not yet shown. configureView takes no view model,
 * so it overloads the base hook rather than overriding it.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.renratia.android.R
import com.renratia.android.utils.AnimationUtil

class BaseGridHeaderLoadingViewHolder(itemView:View, handleResId:Int) : BaseGridViewHolder(itemView, handleResId) {

    var title: ImageView = itemView.findViewById(R.id.card_header_loading_title)
    var description: ImageView = itemView.findViewById(R.id.card_header_loading_description)

    fun configureView(){
        animate()
    }

    fun animate(){
        // INFINITE repeats with REVERSE make each cycle fade one way and then back, so the pulse
        // never jumps.
        var animation = AnimationUtil.createFadeAnimation()
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        title.startAnimation(animation)
        description.startAnimation(animation)
    }
}
