/*
 * Adapts the generic entity text field for editing the city of an AddressModel. Each edit is
 * written straight into addressModel.city and then reported through onValueChanged. The text given
 * to the field comes from the city captured at construction, not from later edits.
 */
package com.renratia.android.ui.viewmodels

import android.text.Editable
import android.text.InputType

import androidx.annotation.DrawableRes

import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldAddressCityViewModel(companyUser: CompanyUserModel,
                                      fieldDefinitionModel: EntityFieldDefinitionModel,
                                      viewState: EntityFieldsViewState,
                                      val addressModel: AddressModel)
    : EntityFieldTextViewModel(companyUser, fieldDefinitionModel, viewState) {

    // City as it was when the view model was created
    private val initialText = addressModel.city

    init {
        setTextChangedListener(object : SimpleTextWatcher() {
            // The city is written before onValueChanged runs, so anything reacting to the change
            // reads the new value from addressModel.
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                addressModel.city = s.toString()
                onValueChanged()
            }
        })
    }

    override fun getInputType() = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
            InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE

    override val text: String? get() = initialText
    @DrawableRes
    override fun getIcon() = 0
}
