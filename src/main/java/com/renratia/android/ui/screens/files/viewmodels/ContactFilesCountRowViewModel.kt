/*
 * Wraps a contact association as a list row with view type CONTACT_FILES_COUNT_VIEW, and a tap on
 * the row hands that model to the callback given at construction.
 */
package com.renratia.android.ui.screens.files.viewmodels

import com.renratia.android.data.models.AssociationModel2
import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ContactFilesCountRowViewModel(val contactAssociationModel: ContactAssociationModel,
                                    private val onItemClicked: (AssociationModel2) -> Unit) : BaseItemViewModel() {
    override val viewType = ViewTypeConstants.CONTACT_FILES_COUNT_VIEW
    override fun onItemClicked() {
        // The model is passed as an AssociationModel2, the same callback type that
        // FileRowViewModel uses.
        onItemClicked.invoke(contactAssociationModel)
    }
}
