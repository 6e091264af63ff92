/*
 * Edits the postal code of a shared AddressModel as a text field. The initial text is read from
 * the model once, at construction, and each edit is written back to addressModel.postal before
 * onValueChanged is called.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.text.Editable
import android.text.InputType

import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldAddressPostalViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel,
    viewState: EntityFieldsViewState,
    val addressModel: AddressModel
) : EntityFieldTextViewModel(fieldDefinitionModel, viewState) {

    override val text: String? = addressModel.postal

    /**
     * Uses the postal-address text variation with no autocomplete or capitalisation flags, unlike
     * the other address fields.
     */
    override val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS

    override val icon = 0

    init {
        textChangedListener = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)

                // Update the entity model.
                addressModel.postal = s.toString()
                onValueChanged()
            }
        }
    }
}
