/*
 * Binds one reaction chip: the emoji text, its count, and a background that changes when the model
 * reports the user's own reaction.
 */
package com.renratia.android.ui.views.activityreactions

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class ReactionItemViewHolder(
    itemView: View
) : BaseItemViewHolder<ReactionItemViewModel>(itemView) {
    private val emojiTV = itemView.findViewById<TextView>(R.id.tv_emoji)
    private val countTV = itemView.findViewById<TextView>(R.id.tv_count)
    private val rootView = itemView.findViewById<LinearLayout>(R.id.root)

    override fun configureView(viewModel: ReactionItemViewModel) {
        super.configureView(viewModel)
        emojiTV.text = viewModel.reaction.reaction
        countTV.text = viewModel.reaction.count.toString()
        // Own reactions (non-null id, see isMyReaction) get the bordered blue style, and all
        // others get the plain one.
        val backgroundResource = if (viewModel.isMyReaction()) {
            R.drawable.bg_rectangle_blue_chalk_radius_20_with_border
        } else {
            R.drawable.bg_rectangle_grape_0_radius_20
        }
        // The drawable is set on every bind, so a recycled chip never keeps the previous
        // reaction's style.
        rootView.background = ContextCompat.getDrawable(itemView.context, backgroundResource)
    }
}
