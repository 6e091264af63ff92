/*
 * Bottom toolbar button that shows its view model's text, optional icon and selected state. Taps
 * are forwarded to the view model.
 */
package com.renratia.android.ui.viewholders

import android.view.View

import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.BottomToolbarItemViewModel
import com.renratia.android.utils.DrawableUtil

open class BottomToolbarItemViewHolder(itemView: View)
    : BaseItemViewHolder<BottomToolbarItemViewModel>(itemView) {

    var toolbarButton: MaterialButton = itemView.findViewById(R.id.bottom_toolbar_btn)

    override fun configureView(viewModel: BottomToolbarItemViewModel) {
        toolbarButton.text = viewModel.text

        // The icon is cleared when there is none, so a reused button never keeps its previous one.
        if (viewModel.hasIcon()) {
            toolbarButton.icon = DrawableUtil.getDrawable(itemView.context, viewModel.icon)
        } else {
            toolbarButton.icon = null
        }
        // Selection is copied on every bind, so a reused button shows only the current item's
        // state.
        toolbarButton.isSelected = viewModel.isSelected

        // The listener is replaced on each bind, so taps reach the most recently bound view model.
        toolbarButton.setOnClickListener {
            viewModel.onItemClicked()
        }
    }
}
