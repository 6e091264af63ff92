/*
 * Loading placeholder for an agenda row: it passes false for the box icon and true for the
 * circular icon to setInvisible, then starts the base holder's animation.
 */
package com.renratia.android.ui.viewholders

import android.view.View

import com.renratia.android.utils.PWViewUtil

class AgendaItemLoadingViewHolder(itemView: View) : BaseItemLoadingViewHolder(itemView) {
    override fun configureView() {
        PWViewUtil.setInvisible(leftBoxIcon, false)
        PWViewUtil.setInvisible(leftCircularIcon, true)
        animate()
    }
}
