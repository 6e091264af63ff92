/*
 * Email-address variant of the typed-property row. It reads and writes the entity model's email
 * list, labels the row with the address's category when one is set, and validates the entered text
 * as an email. In VIEW state a tap hands the address to a mail-to click listener; in other states
 * the tap goes to the base class. The model must implement IHasEmailAddresses, since both the
 * property accessors and the click handler cast to it.
 */
package com.renratia.android.ui.viewmodels

import android.text.InputType
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.validators.EmailValidator
import com.renratia.android.ui.viewmodels.clicklisteners.OpenMailToIntentClickListener
import com.renratia.android.utils.constants.EntityFieldsViewState

class EntityFieldEmailAddressViewModel(companyUser: CompanyUserModel?,
                                       fieldDefinitionModel: EntityFieldDefinitionModel,
                                       viewState: EntityFieldsViewState,
                                       typedPropertyModel: TypedPropertyModel,
                                       categoryOptions: List<TypedPropertyModel.Category>,
                                       model: IEntityContract,
                                       viewType: Int? = null) : EntityFieldTypedPropertyViewModel(model,
        typedPropertyModel, categoryOptions, companyUser, fieldDefinitionModel, viewState, viewType) {

    companion object {
        private const val EMAIL_VALIDATOR_KEY = "email_validator"
    }

    override val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE

    override val icon: Int = R.drawable.ic_email_white_24dp

    override val propertyName = PWApp.get().getString(R.string.typed_property_model_email_address)

    /**
     * Without a category, the base label is used unchanged.
     */
    override val label: String
        get() {
            return typedPropertyModel.category?.let {
                PWApp.get().getString(R.string.entity_field_email_category, it)
            } ?: super.label
        }

    /**
     * Reads and writes go straight through to the model's emails list. A model that lacks
     * IHasEmailAddresses fails with a ClassCastException here.
     */
    override var typedProperties: List<TypedPropertyModel>
        get() {
            return (model as IHasEmailAddresses).emails
        }
        set(models) {
            (model as IHasEmailAddresses).emails = models
        }

    /**
     * The validator is built with text as it stands right after onValueInitialized has run.
     */
    init {
        onValueInitialized()
        addValidator(EMAIL_VALIDATOR_KEY, EmailValidator(text))
    }

    override fun onFieldClicked(view: View) {
        if(viewState == EntityFieldsViewState.VIEW) {
            OpenMailToIntentClickListener(text, model as IHasEmailAddresses).onClick(view)
        } else {
            super.onFieldClicked(view)
        }
    }
}
