/*
 * Binds a saved filter row. After the parent binding, configureView fills the title from the
 * item's label and checks the radio button to match its selected state. The setters are public, so
 * callers can also update a row that is already bound.
 */
package com.renratia.android.ui.screens.filters.viewholders

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.SavedFilterItemViewModel
import com.renratia.android.utils.ViewUtil

class SavedFilterItemViewHolder(itemView: View) : BaseItemViewHolder<SavedFilterItemViewModel>(itemView) {

    var titleTV: TextView = itemView.findViewById(R.id.saved_filter_title_tv)
    var descriptionTV: TextView = itemView.findViewById(R.id.saved_filter_description_tv)
    var radioButton: RadioButton = itemView.findViewById(R.id.saved_filter_radio_button)

    override fun configureView(viewModel: SavedFilterItemViewModel) {
        super.configureView(viewModel)
        setTitle(viewModel.label)
        setSelected(viewModel.isSelected)
    }

    fun setTitle(title: String?) {
        titleTV.text = title
    }

    fun setDescription(description: String?) {
        // The view is hidden for null or blank text, and the text is still assigned, so null or an
        // empty string clears the old description.
        ViewUtil.setVisibility(descriptionTV, !description.isNullOrBlank())
        descriptionTV.text = description
    }

    fun setSelected(selected: Boolean) {
        radioButton.isChecked = selected
    }
}
