/*
 * Selectable option row that wraps an optional selectable item and reports each click through the
 * callback passed at construction. The secondary constructor takes its label from the item and
 * stores the item, while the primary one leaves the item null.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.data.models.interfaces.IItemSelectable
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel

open class SelectableOptionViewModel<T : IItemSelectable>(
        label: String?,
        isSelected: Boolean,
        private val onSelectableOptionClicked: ((selectableOptionViewModel: SelectableOptionViewModel<T>) -> Unit) = {}
) : BaseSelectableItemViewModel(label, isSelected) {

    var selectableItem: T? = null

    constructor(
            selectable: T,
            isSelected: Boolean,
            onSelectableOptionClicked: ((selectableOptionViewModel: SelectableOptionViewModel<T>) -> Unit)
    ) : this(selectable.label, isSelected, onSelectableOptionClicked) {
        this.selectableItem = selectable
    }

    override fun onItemClicked() {
        onSelectableOptionClicked.invoke(this)
    }

    // With no wrapped item, the option counts as a preset.
    val isPresetView: Boolean
        get() = selectableItem?.isPresetOption() ?: true
}
