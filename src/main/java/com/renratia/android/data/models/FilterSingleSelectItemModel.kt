/*
 * Tracks which entry of a fixed option list is selected by storing its index, where -1 means none.
 * setFilterOption finds the entry by matching displayName, which is the option's label.
 * selectedFilterOption maps the stored index back to that option.
 */
package com.renratia.android.data.models

class FilterSingleSelectItemModel (
    private val filterOptions: List<FilterOptionModel>
) {
    companion object {
        private const val NOT_FOUND = -1
    }

    val selectedFilterOption: FilterOptionModel?
        get() {
            val foundIndex = selectedFilterOptionIndex
            return if (foundIndex == NOT_FOUND) null else filterOptions[foundIndex]
        }

    var selectedFilterOptionIndex: Int = NOT_FOUND

    fun setFilterOption(selectedFilterOption: FilterOptionModel?) {
        if (selectedFilterOption == null) {
            this.selectedFilterOptionIndex = NOT_FOUND
            return
        }
        val size = filterOptions.size
        // The loop does not stop early, so the last option with an equal label wins. If nothing
        // matches, the previous index is kept.
        for (i in 0 until size) {
            if (filterOptions[i].displayName == selectedFilterOption.displayName) {
                this.selectedFilterOptionIndex = i
            }
        }
    }
}
