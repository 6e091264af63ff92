/*
 * A selectable list row with a label and a selected flag; clicking it passes this row to the given
 * callback, which by default does nothing.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

open class BaseSelectableItemViewModel(
    open var label: String?,
    open var isSelected: Boolean,
    private val onSelectableItemClick: (BaseSelectableItemViewModel) -> Unit = {},
) : BaseItemViewModel() {

    override val viewType: Int = R.layout.row_selectable_item

    override fun onItemClicked() {
        onSelectableItemClick.invoke(this)
    }
}
