/*
 * Edits the street of a shared AddressModel as a text field. The initial text is read from the
 * model once, at construction, and each edit is written back to addressModel.street before
 * onValueChanged is called.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.text.Editable
import android.text.InputType

import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldAddressStreetViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel,
    viewState: EntityFieldsViewState,
    val addressModel: AddressModel
) : EntityFieldTextViewModel(fieldDefinitionModel, viewState) {

    override val text: String? = addressModel.street

    override val inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

    override val icon = 0

    init {
        // Replaces the inherited watcher; the model is written first, so the new street is already
        // stored when onValueChanged runs.
        textChangedListener = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)

                // Update the entity model.
                addressModel.street = s.toString()
                onValueChanged()
            }
        }
    }
}
