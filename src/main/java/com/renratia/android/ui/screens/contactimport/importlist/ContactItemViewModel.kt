/*
 * Wraps one ContactModel2 for the import list. Selection is written to the shared contact object,
 * so it outlasts this view model, which the adapter rebuilds on every reload. Each change is also
 * reported to the listener.
 */
package com.renratia.android.ui.screens.contactimport.importlist

import com.renratia.android.data.models.ContactModel2
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ContactItemViewModel(val contact: ContactModel2,
                           val onContactSelectedListener: (selected: Boolean) -> Unit) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.CONTACT_ITEM_VIEW

    fun isSelected(): Boolean {
        return contact.isSelected
    }

    fun select(selected: Boolean) {
        contact.isSelected = selected
        // Runs on every checkbox change, including changes made while a row is being bound.
        onContactSelectedListener(selected)
    }
}
