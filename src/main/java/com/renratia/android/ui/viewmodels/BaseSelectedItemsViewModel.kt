/*
 * Shows the chosen values of a multi-select list model as one row. selectedItems reads straight
 * from the model each time, so it always reflects the model's current state. Removing a position
 * deletes that value from the model and passes the removed value to the callback.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasStringId
import com.renratia.android.data.models.interfaces.IMultiSelectList
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

@Deprecated("")
class BaseSelectedItemsViewModel<T>(
    private val selectedItemsListModel: IMultiSelectList<T>,
    private val callback: IBaseItemSelectionCallback<T>,
) : BaseItemViewModel() where T : IHasDisplayName, T : IHasStringId {

    override val viewType: Int = R.layout.row_selected_items

    val selectedItems: MutableList<T?>
        get() = selectedItemsListModel.selectedItems

    fun onItemRemoved(position: Int) {
        callback.onItemUnselected(selectedItemsListModel.removeValue(position))
    }

    interface IBaseItemSelectionCallback<T> {
        fun onItemUnselected(item: T?)
    }
}
