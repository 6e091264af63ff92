/*
 * Wraps a filter group model as an unselected list item named after the group. It uses the filter
 * group row layout and passes the group model to the supplied callback on click.
 */
package com.renratia.android.ui.screens.filters.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel

class FilterGroupViewModel(
        val filterGroupModel: FilterGroupModel,
        private val onFilterGroupItemClicked: (FilterGroupModel) -> Unit) : BaseSelectableItemViewModel(filterGroupModel.name, false) {

    private val viewType: Int = R.layout.row_filter_group_item

    override fun getViewType() = viewType

    override fun onItemClicked() {
        onFilterGroupItemClicked(filterGroupModel)
    }
}
