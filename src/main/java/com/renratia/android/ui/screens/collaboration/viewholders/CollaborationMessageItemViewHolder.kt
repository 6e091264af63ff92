/*
 * Fills a message row from a single message type. The title, subtitle and Rive animation all come
 * from that type's resource ids and its state machine name. The three views are looked up once
 * when the holder is built and reused on every bind.
 */
package com.renratia.android.ui.screens.collaboration.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.collaboration.viewmodels.CollaborationMessageItemViewModel
import com.renratia.android.ui.views.CustomRiveAnimationView

class CollaborationMessageItemViewHolder(itemView: View) : BaseItemViewHolder<CollaborationMessageItemViewModel>(itemView) {

    private val titleTV: TextView = itemView.findViewById(R.id.tv_title)
    private val subtitleTV: TextView = itemView.findViewById(R.id.tv_subtitle)
    private val animationView: CustomRiveAnimationView = itemView.findViewById(R.id.animation_view)

    public override fun configureView(viewModel: CollaborationMessageItemViewModel) {

        // The item view's context turns the string resource ids from the message type into text.
        val context = itemView.context

        titleTV.text = context.getString(viewModel.messageType.titleRes)
        subtitleTV.text = context.getString(viewModel.messageType.subtitleRes)
        // Both arguments come from the same message type, so the state machine name always travels
        // with the animation resource it was paired with.
        animationView.setRiveResource(
            resId = viewModel.messageType.riveRes, stateMachineName = viewModel.messageType.stateMachine)
    }
}
