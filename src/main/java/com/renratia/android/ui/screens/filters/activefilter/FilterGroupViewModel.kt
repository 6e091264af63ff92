/*
 * Wraps a FilterGroupModel as a selectable row. Its view type sends binding to the
 * FILTER_ITEM_VIEW branch of ActiveFilterRecyclerAdapter, and a click passes the wrapped model to
 * the adapter's callback.
 */
package com.renratia.android.ui.screens.filters.activefilter

import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * [BaseSelectableItemViewModel] used to display a [FilterGroupModel] element inside a RecyclerView
 */
class FilterGroupViewModel(
    val filterGroupModel: FilterGroupModel,
    private val onFilterGroupItemClicked: (FilterGroupModel) -> Unit) :
    BaseSelectableItemViewModel(filterGroupModel.name, false) {
    override val viewType: Int = ViewTypeConstants.FILTER_ITEM_VIEW

    override fun onItemClicked() = onFilterGroupItemClicked(filterGroupModel)
}
