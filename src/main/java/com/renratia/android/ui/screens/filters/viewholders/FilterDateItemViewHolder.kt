/*
 * Binds a date-filter option row: the row's radio button and highlight follow the option's
 * selected flag, and its title is built from the option's mode and label. A blank label gives a
 * mode-only title, and a non-blank label is formatted into the mode's title string.
 */
package com.renratia.android.ui.screens.filters.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseSelectableItemViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.FilterDateItemViewModel
import com.renratia.android.utils.constants.AppConstants

class FilterDateItemViewHolder(itemView: View) : BaseSelectableItemViewHolder<FilterDateItemViewModel>(itemView) {

    override fun configureView(viewModel: FilterDateItemViewModel) {
        super.configureView(viewModel)
        // The radio button is hidden first, and showRadioButton then receives the selected flag,
        // so the visible state depends on that call.
        radioButton.visibility = View.INVISIBLE
        showRadioButton(viewModel.isSelected)
        highlight(viewModel.isSelected)
        // For example, CUSTOM with a blank label shows filter_custom, while a non-blank label
        // fills filter_custom_with_value; any other mode shows the raw label.
        titleTV.text =  when (viewModel.optionType) {
            AppConstants.DateFilterMode.FIXED -> if (viewModel.label.isNullOrBlank()) itemView.context.getString(R.string.filter_fixed_dates) else itemView.context.getString(R.string.filter_fixed_dates_with_value, viewModel.label)
            AppConstants.DateFilterMode.CUSTOM -> if (viewModel.label.isNullOrBlank()) itemView.context.getString(R.string.filter_custom) else itemView.context.getString(R.string.filter_custom_with_value, viewModel.label)
            AppConstants.DateFilterMode.RECURRING -> if (viewModel.label.isNullOrBlank()) itemView.context.getString(R.string.filter_recurring_dates) else itemView.context.getString(R.string.filter_recurring_dates_with_value, viewModel.label)
            else -> viewModel.label
        }
    }
}
