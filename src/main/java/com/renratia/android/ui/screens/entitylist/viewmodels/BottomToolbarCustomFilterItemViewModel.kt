/*
 * Builds the bottom toolbar label for a custom filter group in the form "name : value". The text
 * is computed once in init, so later changes to filterGroupModel do not update it.
 */
package com.renratia.android.ui.screens.entitylist.viewmodels

import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.data.models.FilterMultiSelectItemListModel

class BottomToolbarCustomFilterItemViewModel(
    val filterGroupModel: FilterGroupModel,
    isSelected: Boolean,
    onClick: () -> Unit
) : BottomToolbarItemViewModel(
    isSelected = isSelected,
    onClick = onClick
) {
    init {
        text = "${filterGroupModel.name} : ${getCustomFilterValue(filterGroupModel)}"
    }


    /**
     * For a multi-select option, more than one selected item shows the count (three selections
     * give "3"). Zero or one selection falls back to the description, as do all other option
     * types.
     */
    private fun getCustomFilterValue(filterGroupModel: FilterGroupModel): String {
        var value = filterGroupModel.description
        if (filterGroupModel.selectedOptionObject is FilterMultiSelectItemListModel) {
            val selectedCount = filterGroupModel.filterMultiSelectModel.selected.count()
            value = if (selectedCount > 1) {
                selectedCount.toString()
            } else {
                filterGroupModel.description
            }
        }

        return value
    }
}
