/*
 * Represents one email address of an entity as a typed-property field, reading and writing the
 * entity's email list through IHasEmailAddresses. The label names the address category when one is
 * set, the keyboard is set up for email input, and an EmailValidator is registered at
 * construction. In VIEW state a tap opens a mailto intent for the address; in other states the
 * base class handles the click.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.text.InputType
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.clicklisteners.OpenMailToIntentClickListener
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.validators.EmailValidator
import com.renratia.android.utils.constants.EntityFieldsViewState

class EntityFieldEmailAddressViewModel(
  fieldDefinitionModel: EntityFieldDefinitionModel,
  viewState: EntityFieldsViewState,
  typedPropertyModel: TypedPropertyModel,
  categoryOptions: List<TypedPropertyModel.Category>,
  model: IEntityContract?,
  viewType: Int? = null
) : EntityFieldTypedPropertyViewModel(model, typedPropertyModel, categoryOptions, fieldDefinitionModel, viewState, viewType) {

  override var typedProperties: List<TypedPropertyModel>
    get() = (model as IHasEmailAddresses?)!!.emails
    set(models) {
      (model as IHasEmailAddresses).emails = models
    }

  override val propertyName: String = PWApp.get().getString(R.string.typed_property_model_email_address)

  override val inputType: Int
    get() = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
        InputType.TYPE_CLASS_TEXT or
        InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE

  override val label: String?
    get() {
      val category = typedPropertyModel.category
      return category?.let { PWApp.get().getString(R.string.entity_field_email_category, category) } ?: super.label
    }

  override val icon: Int
    get() = R.drawable.ic_email

  init {
    onValueInitialized()
    // The validator is built from text as it stands at construction.
    addValidator(EMAIL_VALIDATOR_KEY, EmailValidator(text))
  }

  override fun onFieldClicked(view: View) {
    if (viewState === EntityFieldsViewState.VIEW) {
      OpenMailToIntentClickListener(text).onClick(view)
    } else {
      super.onFieldClicked(view)
    }

  }

  companion object {
    private val EMAIL_VALIDATOR_KEY = "email_validator"
  }
}
