/*
 * Shows and edits the contact group of a model as a dropdown whose options come from the session's
 * custom settings. Init seeds the label, the selected position and the options, then calls
 * onValueInitialized. Only after that does it attach the selection listener, which writes the
 * chosen group back into the model.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasContactGroup
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.EntityFieldsViewState

class EntityFieldContactTypeViewModel(companyUser: CompanyUserModel?, fieldDefinitionModel: EntityFieldDefinitionModel?, viewState: EntityFieldsViewState?, private val model: IHasContactGroup) :
        EntityFieldDropdownViewModel(companyUser, fieldDefinitionModel, viewState) {

    init {
        setInitialTextValue(model.contactGroupModel?.displayName)
        // When the session has no custom settings, the position falls back to 0.
        selectedItemPosition = Session.getCustomSettingsModel()?.getIndexOfContactGroup(model.contactGroupModel) ?: 0
        // Without custom settings the dropdown gets an empty option list.
        dropdownOptions = Session.getCustomSettingsModel()?.contactGroupsOptions ?: ArrayList()
        onValueInitialized()
        setOnItemSelectedListener(object : IDropdownItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // Maps the picked index back to a group through the same settings, and this yields
                // null when the settings are missing.
                model.contactGroupModel = Session.getCustomSettingsModel()?.getContactGroupAtIndex(index)
                onValueChanged()
            }

        })
    }

    override val icon: Int
        get() = R.drawable.ic_label_white_24dp
}
