/*
 * Binds one related-link row. It shows the entity icon when one exists, sets the title, and
 * applies the row's enabled state to both the title and the whole row view.
 */
package com.renratia.android.ui.screens.relatedlinksdetails

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.views.ProfileImageView

class RelatedLinkItemViewHolder(itemView: View)
    : BaseItemViewHolder<RelatedLinkItemViewModel>(itemView) {

    var iconIV: ProfileImageView = itemView.findViewById(R.id.row_related_link_icon_iv)
    var titleTV: TextView = itemView.findViewById(R.id.row_related_link_title_tv)

    override fun configureView(viewModel: RelatedLinkItemViewModel) {
        // When icon is null, showIcon is not called and the icon view is hidden instead.
        viewModel.icon?.let {
            iconIV.showIcon(it)
        }
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // a row has an icon.
        iconIV.visibility = if (viewModel.icon != null) View.VISIBLE else View.INVISIBLE

        titleTV.text = viewModel.displayName
        titleTV.isEnabled = viewModel.isEnabled
        // Disabling the item view as well as the title greys the text and makes the whole row
        // reject clicks.
        itemView.isEnabled = viewModel.isEnabled
    }
}
