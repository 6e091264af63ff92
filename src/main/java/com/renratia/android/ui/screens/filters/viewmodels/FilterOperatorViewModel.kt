/*
 * Holds the current filter operator for the operator-picker row and reports each change to the
 * owner's callback.
 */
package com.renratia.android.ui.screens.filters.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.FilterOperatorType
import com.renratia.android.utils.constants.ViewTypeConstants

class FilterOperatorViewModel(var filterOperatorType: FilterOperatorType?, private val onOperatorTypeChanged: (FilterOperatorType) -> Unit) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.FILTER_OPERATOR_SELECTION_VIEW


    /**
     * Stores the new operator before calling the callback, so a rebind during or after the
     * callback shows the new choice.
     */
    fun onOperatorChanged(filterOperatorType: FilterOperatorType) {
        this.filterOperatorType = filterOperatorType
        onOperatorTypeChanged(filterOperatorType)
    }

}
