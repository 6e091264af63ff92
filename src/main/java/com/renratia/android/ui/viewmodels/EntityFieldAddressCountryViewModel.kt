/*
 * Binds the country part of an AddressModel to an autocomplete text field whose suggestions are
 * country display names. The text shown is the country captured at construction. After that, each
 * edit is written into addressModel.country and reported through onValueChanged. A country
 * validator is registered under a fixed key, and the suggestion adapter exists only once
 * initializeAdapter has been called with a non-null Context.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.widget.ArrayAdapter
import com.renratia.android.R
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.validators.CountryValidator
import com.renratia.android.utils.constants.Country
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldAddressCountryViewModel(companyUser: CompanyUserModel, fieldDefinitionModel: EntityFieldDefinitionModel, viewState: EntityFieldsViewState, val addressModel: AddressModel) :
        EntityFieldAutocompleteTextViewModel(companyUser, fieldDefinitionModel, viewState) {

    /**
     * Captured once, so later edits change addressModel but not this value.
     */
    private val initialText: String? = addressModel.country

    init {
        // The validator receives the country value held at construction time.
        addValidator(COUNTRY_VALIDATOR_KEY, CountryValidator(addressModel.country))
        setTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // The field's full current text replaces the model's country, and an empty field
                // stores an empty string.
                addressModel.country = s.toString()
                onValueChanged()
            }
        })
    }

    /**
     * Always returns the construction-time value rather than the live model value.
     */
    override val text: String? get() = initialText

    override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE

    /**
     * Zero instead of a drawable resource.
     */
    override val icon: Int
        get() = 0

    public override fun initializeAdapter(context: Context?) {
        // With a null context no adapter is assigned, so the field offers no suggestions.
        if (context != null) {
            adapter = ArrayAdapter(context, R.layout.pw_simple_spinner_dropdown_item, Country.getDisplayNames())
        }
    }

    companion object {
        private const val COUNTRY_VALIDATOR_KEY = "country_validator"
    }
}
