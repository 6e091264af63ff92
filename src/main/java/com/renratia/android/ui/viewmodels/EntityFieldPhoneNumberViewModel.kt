/*
 * Phone-number variant of the typed-property row. It reads and writes the entity model's
 * phone-number list, labels the row with the number's category when present, and validates input
 * as a phone number. In VIEW state, text is passed through a phone formatter and a tap opens a
 * telephony bottom sheet for that number. In other states, text is the raw base value and taps go
 * to the base class. The model must implement IHasPhoneNumbers, because the property accessors
 * cast to it.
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
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.data.models.validators.PhoneNumberValidator
import com.renratia.android.ui.dialogs.TelephonyBottomSheetDialog
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.formatters.FieldViewPhoneNumberFormatter

class EntityFieldPhoneNumberViewModel(companyUser: CompanyUserModel?,
                                      fieldDefinitionModel: EntityFieldDefinitionModel,
                                      viewState: EntityFieldsViewState,
                                      typedPropertyModel: TypedPropertyModel,
                                      categoryOptions: List<TypedPropertyModel.Category>,
                                      model: IEntityContract,
                                      viewType: Int? = null) : EntityFieldTypedPropertyViewModel(model, typedPropertyModel,
                                                                                                 categoryOptions,
                                                                                                 companyUser,
                                                                                                 fieldDefinitionModel,
                                                                                                 viewState,
                                                                                                 viewType) {
    companion object {
        private const val PHONE_NUMBER_VALIDATOR_KEY = "phone_number_validator"
    }

    override val inputType: Int = InputType.TYPE_CLASS_PHONE

    override val propertyName = PWApp.get().getString(R.string.typed_property_model_phone_number)

    override val icon = R.drawable.ic_phone_white_24dp

    /**
     * Only VIEW state formats, so a user who is editing always sees and edits the unformatted
     * value held by the base class.
     */
    override val text: String?
        get() {
            if (viewState == EntityFieldsViewState.VIEW) {
                return FieldViewPhoneNumberFormatter().format(super.text)
            } else {
                return super.text
            }
        }

    override val label: String
        get() {
            return typedPropertyModel.category?.let {
                PWApp.get().getString(R.string.entity_field_phone_category, it)
            } ?: super.label
        }

    /**
     * Passes straight through to the model's phoneNumbers. A model without IHasPhoneNumbers throws
     * a ClassCastException.
     */
    override var typedProperties: List<TypedPropertyModel>
        get() {
            return (model as IHasPhoneNumbers).phoneNumbers
        }
        set(models) {
            (model as IHasPhoneNumbers).phoneNumbers = models
        }

    init {
        onValueInitialized()
        // text here goes through the override above. In VIEW state the validator is built with the
        // formatted number; in other states it gets the raw one.
        addValidator(PHONE_NUMBER_VALIDATOR_KEY, PhoneNumberValidator(text))
    }

    override fun onFieldClicked(view: View) {
        if (viewState == EntityFieldsViewState.VIEW) {
            // The dialog gets the formatted number, because text is formatted in this state.
            TelephonyBottomSheetDialog(view.context, text).show()
        } else {
            super.onFieldClicked(view)
        }
    }
}
