/*
 * Shows one saved filter row: it binds the title and radio selection from the view model and shows
 * or hides the default marker and menu button based on the filter model's flags. Row and menu
 * clicks are forwarded to the view model, which passes the filter on to adapter-supplied
 * callbacks.
 */
package com.renratia.android.ui.screens.filters.savedfilters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class SavedFilterItemViewHolder(itemView: View) : BaseItemViewHolder<SavedFilterItemViewModel>(itemView) {

    private val titleTV: TextView = itemView.findViewById(R.id.tv_saved_filter_title)
    private val radioButton: RadioButton = itemView.findViewById(R.id.rbtn_saved_filter)
    private val defaultIV: ImageView = itemView.findViewById(R.id.iv_default_filter)
    private val menuButton: ImageView = itemView.findViewById(R.id.iv_filter_menu)
    private val clickableArea: LinearLayout = itemView.findViewById(R.id.clickable_view)

    override fun configureView(viewModel: SavedFilterItemViewModel) {
        titleTV.text = viewModel.label
        radioButton.isChecked = viewModel.isSelected
        // The default marker appears only for filters that are both editable and default, so a
        // non-editable default filter shows no marker.
        defaultIV.visibility = if (viewModel.model.isEditiable && viewModel.model.isDefault) View.VISIBLE else View.GONE

        clickableArea.setOnClickListener {
            viewModel.onItemClicked()
        }

        // Non-editable filters hide the menu button, so its click listener is set but cannot be
        // reached for them.
        menuButton.visibility = if (viewModel.model.isEditiable) View.VISIBLE else View.GONE
        menuButton.setOnClickListener {
            viewModel.onMenuButtonClicked()
        }
    }
}
