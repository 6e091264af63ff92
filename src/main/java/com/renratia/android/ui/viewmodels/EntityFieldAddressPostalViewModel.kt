/*
 * Binds AddressModel.postal to a plain text field. The field starts from the value captured at
 * construction, and each edit writes the whole text back into the model and then calls
 * onValueChanged.
 */
package com.renratia.android.ui.viewmodels

import android.text.Editable
import android.text.InputType
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldAddressPostalViewModel(companyUser: CompanyUserModel, fieldDefinitionModel: EntityFieldDefinitionModel, viewState: EntityFieldsViewState, val addressModel: AddressModel) :
        EntityFieldTextViewModel(companyUser, fieldDefinitionModel, viewState) {

    /**
     * Captured once, so later edits change addressModel but not this value.
     */
    private val initialText: String? = addressModel.postal

    init {
        setTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // The model is updated before onValueChanged runs, so listeners see the new postal
                // value.
                addressModel.postal = s.toString()
                onValueChanged()
            }
        })
    }

    /**
     * Returns the construction-time snapshot, not the live value.
     */
    override val text: String? get() = initialText

    override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS

    /**
     * Zero instead of a drawable resource.
     */
    override val icon: Int
        get() = 0
}
