/*
 * Edits the country of a shared AddressModel as an autocomplete field. The initial text comes from
 * the model at construction, each edit is written to addressModel.country before onValueChanged,
 * and suggestions come from the display names of Country.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.widget.ArrayAdapter

import com.renratia.android.R
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.validators.CountryValidator
import com.renratia.android.utils.constants.Country
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldAddressCountryViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel,
    viewState: EntityFieldsViewState,
    val addressModel: AddressModel
) : EntityFieldAutocompleteTextViewModel(fieldDefinitionModel, viewState) {

    override val text: String? = addressModel.country

    override val inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
            InputType.TYPE_TEXT_FLAG_CAP_WORDS

    override val icon = 0

    init {
        // The validator is built with the country held when the field is created and is registered
        // under a fixed key.
        this.addValidator(COUNTRY_VALIDATOR_KEY, CountryValidator(addressModel.country))

        textChangedListener = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)

                // Update the entity model.
                addressModel.country = s.toString()
                onValueChanged()
            }
        }
    }

    /**
     * Needs a Context, so the adapter is built here rather than in init; each call makes a new
     * ArrayAdapter with the dropdown row layout and replaces the previous adapter.
     */
    override fun initializeAdapter(context: Context) {
        val adapter = ArrayAdapter(
            context,
            R.layout.view_simple_spinner_dropdown_item,
            Country.getDisplayNames()
        )
        this.adapter = adapter
    }

    companion object {
        private const val COUNTRY_VALIDATOR_KEY = "country_validator"
    }
}
