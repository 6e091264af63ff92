/*
 * Binds a feed status message row: title and subtitle strings come from the message type's
 * resources, and at most one graphic view is shown depending on the type. ERROR shows a static
 * image, CLEARED a small animation and JUST_CLEARED a large one, while any other type shows text
 * only.
 */
package com.renratia.android.ui.screens.dashboard.feed.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.dashboard.feed.FeedConstants.MessageType
import com.renratia.android.ui.screens.dashboard.feed.viewmodels.FeedMessageItemViewModel
import com.renratia.android.ui.views.AnimationView
import com.renratia.android.utils.DrawableUtil

class FeedMessageItemViewHolder(itemView: View) : BaseItemViewHolder<FeedMessageItemViewModel>(itemView) {

    /**
     * Views are looked up once at construction and reused across binds.
     */
    private val titleTV: TextView = itemView.findViewById(R.id.tv_title)
    private val subtitleTV: TextView = itemView.findViewById(R.id.tv_subtitle)
    private val imageIV: ImageView = itemView.findViewById(R.id.iv_image)
    private val smallAnimationView: AnimationView = itemView.findViewById(R.id.small_animation)
    private val largeAnimationView: AnimationView = itemView.findViewById(R.id.large_animation)

    @SuppressWarnings("ResourceType")
    override fun configureView(viewModel: FeedMessageItemViewModel) {
        val context = itemView.context

        // Set text
        titleTV.text = context.getString(viewModel.messageType.titleRes)
        subtitleTV.text = context.getString(viewModel.messageType.subtitleRes)

        // Reset UI
        imageIV.visibility = View.GONE
        smallAnimationView.visibility = View.GONE
        largeAnimationView.visibility = View.GONE

        // Set view visibility
        imageIV.visibility = if (viewModel.messageType == MessageType.ERROR) View.VISIBLE else View.GONE
        // Each visibility is recomputed from the type, so a recycled row never keeps a graphic
        // from a previous message.
        smallAnimationView.visibility = if (viewModel.messageType == MessageType.CLEARED) View.VISIBLE else View.GONE
        largeAnimationView.visibility = if (viewModel.messageType == MessageType.JUST_CLEARED) View.VISIBLE else View.GONE

        // Set view content
        when (viewModel.messageType) {
            // graphicRes is loaded as a drawable for ERROR but as an animation resource for the
            // two clear types, so each type's resource must match the view that loads it.
            MessageType.ERROR -> { imageIV.setImageDrawable(DrawableUtil.getDrawable(context, viewModel.messageType.graphicRes)) }
            MessageType.CLEARED -> { smallAnimationView.setAnimation(viewModel.messageType.graphicRes) }
            MessageType.JUST_CLEARED -> { largeAnimationView.setAnimation(viewModel.messageType.graphicRes) }
            else -> { }
        }
    }

}
