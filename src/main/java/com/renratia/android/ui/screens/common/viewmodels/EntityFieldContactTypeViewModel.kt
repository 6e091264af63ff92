/*
 * Drives the dropdown that picks a contact's group. It reads the options, the starting position
 * and the group at a chosen index from Session's custom settings. It writes the picked group back
 * to the model.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasContactGroup
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.EntityFieldsViewState

import java.util.ArrayList

class EntityFieldContactTypeViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel?,
    viewState: EntityFieldsViewState?,
    private val model: IHasContactGroup)
    : EntityFieldDropdownViewModel(fieldDefinitionModel, viewState) {

    override val icon: Int = R.drawable.ic_label_white_24dp

    init {
        initialTextValue = model.contactGroupModel?.displayName
        // When no custom settings are loaded, the selection falls back to index 0 and the option
        // list is empty.
        selectedItemPosition =
            Session.customSettingsModel?.getIndexOfContactGroup(model.contactGroupModel) ?: 0
        setDropdownOptions(Session.customSettingsModel?.getContactGroupsOptions() ?: ArrayList())
        onValueInitialized()
        onItemSelectedListener = object : EntityFieldDropdownViewModel.IDropdownItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // Without a settings object this sets the group to null.
                model.contactGroupModel = Session.customSettingsModel?.getContactGroupAtIndex(index)
                onValueChanged()
            }
        }

    }
}
