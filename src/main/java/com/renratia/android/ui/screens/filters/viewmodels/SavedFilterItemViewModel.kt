/*
 * Wraps a saved search as a selectable row labelled with its display name. A click passes the item
 * itself to the callback, so the receiver can read both the model and the selection state.
 */
package com.renratia.android.ui.screens.filters.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.SavedSearchModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel

class SavedFilterItemViewModel(val model: SavedSearchModel,
                               isSelected: Boolean,
                               private val onSavedFilterOptionClicked: (SavedFilterItemViewModel) -> Unit)
    : BaseSelectableItemViewModel(model.displayName, isSelected) {

    private val viewType: Int = R.layout.row_saved_filter_item

    override fun getViewType() = viewType

    override fun onItemClicked() {
        onSavedFilterOptionClicked(this)
    }

}
