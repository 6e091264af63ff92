/*
 * Holds the view state for one sort option wrapping a nullable SortFieldModel. It keeps its own
 * selected flag and direction, "a" or "d", and copies both back into the model after every change.
 * With a null model, the label and key are null and the item starts unselected and ascending.
 */
package com.renratia.android.ui.screens.sorting

import com.renratia.android.data.models.SortFieldModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

data class SortItemViewModel(
        val sortFieldModel: SortFieldModel?,
        private val onSortOptionClicked: (SortItemViewModel) -> Unit = {}
) : BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.SORT_ITEM_VIEW

    // variables to configure view
    val sortName: String?
        get() = sortFieldModel?.sortLabel
    val sortKey: String?
        get() = sortFieldModel?.sortKey
    val isMostRecent: Boolean
        get() = sortFieldModel?.isMostRecent ?: false

    // variables to indicate the view state
    var isSelected: Boolean = sortFieldModel?.isSelected ?: false
    // The direction starts from the model's direction, or "a" when the model or its direction is
    // null.
    var sortDirection: String = sortFieldModel?.sortDirection ?: "a"

    fun select(sortDirection: String?) {
        this.isSelected = true
        // A null direction falls back to ascending.
        this.sortDirection = sortDirection ?: "a"

        updateSortFieldModel()
    }

    fun deselect() {
        this.isSelected = false
        // Deselecting resets the direction to "a", so the next click on this item selects it
        // ascending.
        this.sortDirection = "a"

        updateSortFieldModel()
    }

    // A click on an unselected item keeps its direction and selects it. Each later click flips the
    // direction: "a" becomes "d", then "a" again. The callback runs after the model is updated, so
    // the listener sees the new state.
    override fun onItemClicked() {
        if (isSelected) switchSortDirection()

        isSelected = true
        updateSortFieldModel()

        onSortOptionClicked(this)
    }

    private fun switchSortDirection() {
        sortDirection = if (sortDirection == "a") "d" else "a"
    }

    private fun updateSortFieldModel() {
        sortFieldModel?.let {
            it.sortDirection = sortDirection
            it.isSelected = isSelected
        }
    }
}
