/*
 * A selectable reminder choice built either from a plain label or from an IItemSelectable item.
 * When clicked, it reports itself to a callback.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.data.models.interfaces.IItemSelectable
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel

open class ReminderOptionViewModel<T : IItemSelectable> : BaseSelectableItemViewModel {

    var selectableItem: T? = null

    private val onReminderOptionClicked: (ReminderOptionViewModel<T>) -> Unit

    /**
     * True when the option was built from a label alone; otherwise the item decides. The var
     * cannot be smart-cast after the null check, hence the !!.
     */
    val isPresetView: Boolean
        get() = selectableItem == null || selectableItem!!.isPresetOption()

    constructor(label: String?, isSelected: Boolean, onSelectableOptionClicked: (ReminderOptionViewModel<T>) -> Unit = { }) : super(label, isSelected) {
        onReminderOptionClicked = onSelectableOptionClicked
    }

    constructor(selectable: T, isSelected: Boolean, onSelectableOptionClicked: (ReminderOptionViewModel<T>) -> Unit) : this(selectable.label, isSelected,
        onSelectableOptionClicked) {
        // This is set after delegation, because the label constructor leaves it null.
        selectableItem = selectable
    }

    override fun onItemClicked() {
        onReminderOptionClicked.invoke(this)
    }

}
