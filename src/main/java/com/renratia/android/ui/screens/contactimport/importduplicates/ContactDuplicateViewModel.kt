/*
 * Item model for one duplicate row. It holds the device and copper contacts and the merge and
 * dismiss callbacks, which the view holder calls with the row position, and it reports a fixed
 * view type.
 */
package com.renratia.android.ui.screens.contactimport.importduplicates

import com.renratia.android.data.models.ContactModel2
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ContactDuplicateViewModel(
    val deviceContact: ContactModel2,
    val copperContact: ContactModel2,
    val onMergeDuplicate: (Int) -> Unit,
    val onDismissDuplicate: (Int) -> Unit
) : BaseItemViewModel() {
    private val viewTypeValue: Int = ViewTypeConstants.CONTACT_DUPLICATE_VIEW

    override val viewType: Int
        get() = viewTypeValue
}
