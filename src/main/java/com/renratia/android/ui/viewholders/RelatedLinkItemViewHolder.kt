/*
 * Binds a related link row's icon and title, with one enabled flag from the view model driving
 * both the title and the row.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.RelatedLinkItemViewModel
import com.renratia.android.ui.views.ProfileImageView

class RelatedLinkItemViewHolder(itemView: View) : BaseItemViewHolder<RelatedLinkItemViewModel>(itemView) {

    var iconIV: ProfileImageView = itemView.findViewById(R.id.row_related_link_icon_iv)
    var titleTV: TextView = itemView.findViewById(R.id.row_related_link_title_tv)

    override fun configureView(viewModel: RelatedLinkItemViewModel) {
        iconIV.showIcon(viewModel.getIcon())
        titleTV.text = viewModel.getDisplayName()
        titleTV.isEnabled = viewModel.isEnabled
        // Disabling the row itself, not only the title, stops it reacting to taps while the title
        // shows its disabled style.
        itemView.isEnabled = viewModel.isEnabled
    }
}
