/*
 * Represents a labelled row with a mutable selection flag. A click hands the row itself to the
 * supplied callback, which defaults to doing nothing.
 */
package com.renratia.android.ui.screens.base.viewmodels

import com.renratia.android.utils.constants.ViewTypeConstants

open class BaseSelectableItemViewModel(
    open var label: String?,
    open var isSelected: Boolean,
    private val onSelectableItemClick: (BaseSelectableItemViewModel) -> Unit = {}
) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.ROW_SELECTABLE_ITEM

    override fun onItemClicked() {
        onSelectableItemClick(this)
    }
}
