/*
 * Holds one date-filter option, its mode and label, and sends itself to the owner's callback when
 * clicked. It is passed false as its initial selection value.
 */
package com.renratia.android.ui.screens.filters.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.utils.constants.AppConstants

class FilterDateItemViewModel(label: String?, val optionType: AppConstants.DateFilterMode, private val onFilterDateItemSelected: (FilterDateItemViewModel) -> Unit) : BaseSelectableItemViewModel(label, false) {
    
    /**
     * Builds an option with an empty label, so the row shows the mode's plain title.
     */
    constructor(optionType: AppConstants.DateFilterMode, onFilterDateItemSelected: (FilterDateItemViewModel) -> Unit) : this("", optionType, onFilterDateItemSelected)

    override fun onItemClicked() {
        onFilterDateItemSelected(this)
    }

}
