/*
 * Selectable row for one saved search, labelled with its display name; a click passes this row
 * back to the callback given at construction.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.SavedSearchModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel

class SavedFilterViewModel(
    val model: SavedSearchModel,
    isSelected: Boolean,
    private val onSavedFilterOptionClicked: (SavedFilterViewModel) -> Unit
) : BaseSelectableItemViewModel(model.displayName, isSelected) {

    override val viewType = R.layout.row_saved_filter_item

    override fun onItemClicked() {
        onSavedFilterOptionClicked(this)
    }
}
