/*
 * Shows a saved filter as a title and a radio button for its selection, running the base holder's
 * configuration first. configureView sets title and selection only; setDescription is a separate
 * public setter.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.SavedFilterViewModel
import com.renratia.android.utils.PWViewUtil

class SavedFilterItemViewHolder(itemView: View) : BaseItemViewHolder<SavedFilterViewModel>(itemView) {

    var titleTV: TextView = itemView.findViewById(R.id.saved_filter_title_tv)
    var descriptionTV: TextView = itemView.findViewById(R.id.saved_filter_description_tv)
    var radioButton: RadioButton = itemView.findViewById(R.id.saved_filter_radio_button)

    override fun configureView(viewModel: SavedFilterViewModel) {
        super.configureView(viewModel)

        setTitle(viewModel.label)
        setSelected(viewModel.isSelected)
    }

    fun setTitle(title: String?) {
        titleTV.text = title
    }

    fun setDescription(description: String?) {
        // The description view shows only for non-blank text: null gives null == true, which is
        // false, and "  " fails isNotBlank.
        PWViewUtil.setVisibility(descriptionTV, description?.isNotBlank() == true)
        descriptionTV.text = description
    }

    fun setSelected(selected: Boolean) {
        radioButton.isChecked = selected
    }

}
