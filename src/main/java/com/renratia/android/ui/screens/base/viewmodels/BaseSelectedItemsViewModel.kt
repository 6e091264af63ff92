/*
 * Presents a multi-select list as one chip-container row. getSelectedItems reads the list's
 * current selection. onItemRemoved removes the entry at the given position from the list model,
 * then passes the removed value to onItemUnselected.
 */
package com.renratia.android.ui.screens.base.viewmodels

import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasStringId
import com.renratia.android.data.models.interfaces.IMultiSelectList
import com.renratia.android.utils.constants.ViewTypeConstants

@Deprecated("")
class BaseSelectedItemsViewModel<out T>(
    private val selectedItemsListModel: IMultiSelectList<T>,
    private val onItemUnselected: (T) -> Unit
) : BaseItemViewModel()
        where T : IHasDisplayName, T : IHasStringId {

    override val viewType = ViewTypeConstants.CHIP_CONTAINER_ITEM

    fun getSelectedItems() = selectedItemsListModel.selected

    /**
     * The removal happens before the callback, so the callback gets the value that removeValue
     * returned.
     */
    fun onItemRemoved(position: Int) {
        onItemUnselected(selectedItemsListModel.removeValue(position))
    }
}
