/*
 * Shows a placeholder item card whose title, value and description images pulse together with one
 * fade animation. The fade is set to repeat without end and reverse on each cycle, and is then
 * started on all three views. Calling the no-argument configureView is what starts the pulse,
 * since the base configureView(BaseItemViewModel) stays a no-op here.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.renratia.android.R
import com.renratia.android.utils.AnimationUtil

class BaseGridItemLoadingViewHolder(itemView:View, handleResId:Int) : BaseGridViewHolder(itemView, handleResId) {
    var title: ImageView = itemView.findViewById(R.id.card_item_loading_title)
    var value: ImageView = itemView.findViewById(R.id.card_item_loading_value)
    var description: ImageView = itemView.findViewById(R.id.card_item_loading_description)

    fun configureView(){
        animate()
    }

    fun animate(){
        var animation = AnimationUtil.createFadeAnimation()
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        // The same Animation instance is passed to every view, so they all share one set of timing
        // and repeat settings.
        title.startAnimation(animation)
        value.startAnimation(animation)
        description.startAnimation(animation)
    }
}
