/*
 * Backs a deal's loss-reason dropdown. The options and the starting selection come from the
 * session's custom settings, and picking an item writes the matching loss-reason id back onto the
 * deal. Position 0 counts as no reason, so the required-field check treats it as empty.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.validators.PresenceValidator
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.EntityFieldsViewState

class EntityFieldLossReasonViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel?,
    viewState: EntityFieldsViewState?,
    private val model: DealModel?)
    : EntityFieldDropdownViewModel(fieldDefinitionModel, viewState) {

    companion object {
        private const val NO_LOSS_REASON_POSITION = 0
    }

    init {
        // The !! throws if the session has no custom settings model, so this view model can only
        // be built after those settings are loaded.
        val customSettings = Session.getCustomSettingsModel()!!
        selectedItemPosition = customSettings.indexOfLossReasonId(model?.lossReasonId)
        setDropdownOptions(customSettings.getLossReasonsOptions())

        onValueInitialized()

        onItemSelectedListener = object : EntityFieldDropdownViewModel.IDropdownItemSelectedListener {
            override fun onItemSelected(position: Int) {
                model?.lossReasonId = customSettings.getLossReasonIdAtIndex(position)
                onValueChanged()
            }
        }

        // Runs once, after the listener is set, so the starting selection is checked before any
        // user input.
        performValidation()
    }

    override val icon: Int
        get() = R.drawable.ic_announcement_white_24dp

    override fun performValidation() {
        val validator = getValidator("required_field") as PresenceValidator?
        if(validator != null) {
            if(selectedItemPosition == NO_LOSS_REASON_POSITION) {
                validator.setText("")
            } else {
                validator.setText(text)
            }
        }
    }

}
