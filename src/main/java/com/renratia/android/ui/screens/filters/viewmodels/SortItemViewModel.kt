/*
 * Holds the selection and direction of one sort option. They start from the optional sort field
 * model, or from unselected and ascending when it is null. Each change is written back into the
 * model so that the model and the item stay in step.
 */
package com.renratia.android.ui.screens.filters.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.SortFieldModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

data class SortItemViewModel(val sortFieldModel: SortFieldModel?,
                             private val onSortOptionClicked: (SortItemViewModel) -> Unit = {}) : BaseItemViewModel() {

    private val viewType: Int = R.layout.row_list_sort_item

    var isSelected: Boolean = sortFieldModel?.isSelected ?: false
    var sortDirection: String = sortFieldModel?.sortDirection ?: "a"

    override fun getViewType() = viewType

    fun select(sortDirection: String?) {
        isSelected = true
        this.sortDirection = sortDirection ?: "a"
        updateSortFieldModel()
    }

    // Clears the selection and resets the direction, and updates the model to match.
    fun deselect() {
        isSelected = false
        this.sortDirection = "a"
        updateSortFieldModel()
    }

    override fun onItemClicked() {
        // Clicking an option that is already selected flips its direction. Clicking an unselected
        // one selects it and keeps its current direction, so an item cleared by deselect becomes
        // selected ascending.
        if (isSelected) {
            switchSortDirection()
        }
        isSelected = true
        updateSortFieldModel()

        // The callback runs after the model is updated, so it sees the new state.
        onSortOptionClicked(this)
    }

    // Toggles between ascending ("a") and descending ("d")
    private fun switchSortDirection() {
        sortDirection = if (sortDirection == "a") ("d") else ("a")
    }

    private fun updateSortFieldModel() {
        sortFieldModel?.let {
            it.sortDirection = sortDirection
            it.isSelected = isSelected
        }
    }

    fun getSortName(): String? = sortFieldModel?.sortLabel

    fun isMostRecent(): Boolean = sortFieldModel?.isMostRecent ?: false

    fun getSortKey(): String? = sortFieldModel?.sortKey

}
