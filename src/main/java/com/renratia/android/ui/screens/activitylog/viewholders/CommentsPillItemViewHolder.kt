/*
 * Shows a clickable pill that tells how many older comments are hidden and shows avatars for up to
 * three recent comments. configureView fills a pluralized count label, fills each of three fixed
 * avatar slots from the matching list index or hides it, and forwards pill taps to the view
 * model's onItemClicked.
 */
package com.renratia.android.ui.screens.activitylog.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.activitylog.viewModels.CommentsPillItemViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.StringUtil

class CommentsPillItemViewHolder(itemView: View) : BaseItemViewHolder<CommentsPillItemViewModel>(itemView) {

    private val pillLayout: LinearLayout = itemView.findViewById(R.id.pill_layout)
    private val olderCommentsTV: TextView = itemView.findViewById(R.id.tv_older_comments)

    private val firstAvatar: AvatarView = itemView.findViewById(R.id.first_avatar)
    private val secondAvatar: AvatarView = itemView.findViewById(R.id.second_avatar)
    private val thirdAvatar: AvatarView = itemView.findViewById(R.id.third_avatar)

    /**
     * Every view state is set again on each bind, both VISIBLE and GONE, so a recycled holder
     * keeps nothing from the item it showed before.
     */
    override fun configureView(viewModel: CommentsPillItemViewModel) {
        // The count is passed twice: first to choose the plural form, then as the format argument
        // that fills the number into the chosen string.
        olderCommentsTV.text = itemView.context.resources.getQuantityString(
                R.plurals.activity_log_older_comments,
                viewModel.hiddenCommentsCount,
                viewModel.hiddenCommentsCount)

        // Slot N shows the comment at index N, or is hidden when the list is shorter. With two
        // comments, the first two avatars are filled and the third is GONE. With an empty list,
        // all three are hidden and only the label stays.
        viewModel.lastThreeComments.getOrNull(0)?.let {
            firstAvatar.visibility = View.VISIBLE
            // The avatar gets the image URL plus initials taken from the display name, for the
            // avatar view to use.
            firstAvatar.show(AvatarProvider(it.displayImageUrl,
                    StringUtil.getInitialsFromText(it.displayName)))
        } ?: kotlin.run {
            firstAvatar.visibility = View.GONE
        }

        viewModel.lastThreeComments.getOrNull(1)?.let {
            secondAvatar.visibility = View.VISIBLE
            secondAvatar.show(AvatarProvider(it.displayImageUrl,
                    StringUtil.getInitialsFromText(it.displayName)))
        } ?: kotlin.run {
            secondAvatar.visibility = View.GONE
        }

        viewModel.lastThreeComments.getOrNull(2)?.let {
            thirdAvatar.visibility = View.VISIBLE
            thirdAvatar.show(AvatarProvider(it.displayImageUrl,
                    StringUtil.getInitialsFromText(it.displayName)))
        } ?: kotlin.run {
            thirdAvatar.visibility = View.GONE
        }

        // The listener is set again on every bind, so a tap always goes to the view model
        // currently bound, not to an earlier one.
        pillLayout.setOnClickListener {
            viewModel.onItemClicked()
        }
    }
}
