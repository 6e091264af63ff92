/*
 * Wraps a contact association as a list row with view type CONTACT_SHARING_FILE_VIEW; it overrides
 * no click handling of its own.
 */
package com.renratia.android.ui.screens.files.viewmodels

import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ContactSharingFileRowViewModel(val contactAssociationModel: ContactAssociationModel) : BaseItemViewModel() {
    override val viewType = ViewTypeConstants.CONTACT_SHARING_FILE_VIEW
}
