/*
 * Wraps a saved filter model for the list, taking its label and initial selection from the model
 * and passing the model to the click and menu callbacks it was given.
 */
package com.renratia.android.ui.screens.filters.savedfilters

import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class SavedFilterItemViewModel(val model: SavedFilterModel, private val onSavedFilterClicked: (SavedFilterModel) -> Unit, private val onSavedFilterMenuClicked: (SavedFilterModel) -> Unit)
    : BaseSelectableItemViewModel(model.displayName, model.isSelected) {

    /**
     * The adapter reads this to choose the saved filter row layout and binding branch.
     */
    override val viewType get() = ViewTypeConstants.SAVED_FILTER_ITEM_VIEW

    override fun onItemClicked() {
        onSavedFilterClicked.invoke(model)
    }
    
    fun onMenuButtonClicked() {
        onSavedFilterMenuClicked.invoke(model)
    }
}
