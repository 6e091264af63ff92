/*
 * Defines a phone-number field for an entity editor, reading and writing the model's phone list
 * through typedProperties. In VIEW state the text getter returns the stored number run through
 * FieldViewPhoneNumberFormatter. Tapping the field in that state opens a bottom sheet offering
 * call and message actions, and in other states the tap goes to the parent class. During
 * construction the init block runs onValueInitialized first and then registers a
 * PhoneNumberValidator, which is built from the text value read at that point.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.text.InputType
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.clicklisteners.OpenCallIntentClickListener
import com.renratia.android.clicklisteners.OpenSmsIntentClickListener
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.data.models.validators.PhoneNumberValidator
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.TelephonyActionType
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.formatters.FieldViewPhoneNumberFormatter

/**
 * Phone-number typed-property field. The model must implement IHasPhoneNumbers, or the casts in
 * typedProperties throw ClassCastException.
 */
class EntityFieldPhoneNumberViewModel(fieldDefinitionModel: EntityFieldDefinitionModel, viewState: EntityFieldsViewState, typedPropertyModel: TypedPropertyModel, categoryOptions: List<TypedPropertyModel.Category>, model: IEntityContract, viewType: Int? = null) : EntityFieldTypedPropertyViewModel(model, typedPropertyModel, categoryOptions, fieldDefinitionModel, viewState, viewType) {

    companion object {
        /**
         * Key under which the phone validator is registered with addValidator.
         */
        private const val PHONE_NUMBER_VALIDATOR_KEY = "phone_number_validator"
    }

    /**
     * Phone input class, so edit mode shows a phone keypad instead of a full keyboard.
     */
    override val inputType: Int
        get() = InputType.TYPE_CLASS_PHONE

    /**
     * Resolved once at construction through the application context, so a later locale change does
     * not update this instance.
     */
    override val propertyName: String = PWApp.get().getString(R.string.typed_property_model_phone_number)

    override val icon: Int = R.drawable.ic_call_white

    init {
        onValueInitialized()

        // Runs after onValueInitialized, so the validator is built from the text value that exists
        // once initialization has finished.
        addValidator(PHONE_NUMBER_VALIDATOR_KEY, PhoneNumberValidator(text))
    }

    /**
     * Both accessors go straight to the model with no copy held here, so an assignment replaces
     * the model's whole phoneNumbers list.
     */
    override var typedProperties: List<TypedPropertyModel>
        get() = (model as IHasPhoneNumbers).phoneNumbers
        set(typedProperties) {
            (model as IHasPhoneNumbers).phoneNumbers = typedProperties
        }

    override val text: String? get() {
        var text = super.text

        // Formatting is applied only for display. In CREATE or edit states the raw stored value is
        // returned, so editing and validation see the unformatted number.
        if (viewState == EntityFieldsViewState.VIEW) {
            text = FieldViewPhoneNumberFormatter().format(text)
        }

        return text
    }

    override val label: String? get() {
        val category = typedPropertyModel.category
        // With a category such as "Work", the label is the entity_field_phone_category string
        // filled with "Work". With a null category it falls back to the parent label.
        return category?.let { PWApp.get().getString(R.string.entity_field_phone_category, category) } ?: super.label
    }

    override fun onFieldClicked(view: View) {
        if (viewState == EntityFieldsViewState.VIEW) {
            // This branch only runs in VIEW state, so both listeners receive the formatted number
            // from text.
            val smsListener = OpenSmsIntentClickListener(view.context, text, null)
            val callListener = OpenCallIntentClickListener(view.context, text, null)

            // Call comes first and Message second. Each item calls its listener's onClick with a
            // null view, so the listeners rely only on the context and number given to them at
            // construction.
            val bottomSheetItems: MutableList<BottomSheetItemViewModel> = mutableListOf(
                    BottomSheetItemViewModel(view.context.getString(TelephonyActionType.CALL.title), imageDrawable = AppCompatResources.getDrawable(view.context, TelephonyActionType.CALL.icon), tintColor = R.color.black_3, onItemClicked = { callListener.onClick(null) }),
                    BottomSheetItemViewModel(view.context.getString(TelephonyActionType.MESSAGE.title), imageDrawable = AppCompatResources.getDrawable(view.context, TelephonyActionType.MESSAGE.icon), tintColor = R.color.black_3, onItemClicked = { smsListener.onClick(null) })
            )


            // Each tap builds a new sheet with the tapped view's context. None is cached between
            // clicks.
            DialogUtil.setupBottomSheetDialog(view.context, R.layout.bottom_sheet_item_view_medium, null, null, bottomSheetItems).show()

        } else {
            // Outside VIEW state the tap falls through to the parent's handling instead of showing
            // the sheet.
            super.onFieldClicked(view)
        }
    }
}
