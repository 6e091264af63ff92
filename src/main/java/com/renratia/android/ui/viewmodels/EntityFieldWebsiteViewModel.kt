/*
 * Presents one website entry of an entity as a field row that reads and writes the entity's
 * website list through its IHasWebsites contract. Construction first runs onValueInitialized,
 * which decides whether the icon is shown (only for the first website or a lone one), and then
 * registers a validator seeded with the current text. In VIEW mode a click opens the URL in a
 * browser; in other states it falls back to the shared edit dialog, whose result the base class
 * writes back through setTypedProperties.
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
import com.renratia.android.data.models.interfaces.IHasWebsites
import com.renratia.android.data.models.validators.WebsiteValidator
import com.renratia.android.ui.viewmodels.clicklisteners.OpenBrowserIntentClickListener
import com.renratia.android.utils.constants.EntityFieldsViewState

class EntityFieldWebsiteViewModel(companyUser: CompanyUserModel?,
                                  fieldDefinitionModel: EntityFieldDefinitionModel,
                                  viewState: EntityFieldsViewState,
                                  typedPropertyModel: TypedPropertyModel,
                                  categoryOptions: List<TypedPropertyModel.Category>,
                                  model: IEntityContract,
                                  viewType: Int? = null)
    : EntityFieldTypedPropertyViewModel(model, typedPropertyModel, categoryOptions, companyUser, fieldDefinitionModel, viewState, viewType) {

    /**
     * Combines the URI keyboard variation with autocomplete; the base class passes this value to
     * the edit dialog.
     */
    override val inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
    override val propertyName: String = PWApp.get().getString(R.string.typed_property_model_website)

    override val icon: Int = R.drawable.ic_public_white_24dp

    init {
        // This needs getTypedProperties, so the model must already implement IHasWebsites;
        // otherwise the cast there throws ClassCastException during construction.
        onValueInitialized()

        // The validator receives the text as it is at construction, which may be null when the
        // property has no value yet.
        addValidator(WEBSITE_VALIDATOR_KEY, WebsiteValidator(text))
    }

    /**
     * The base class uses this list to choose the icon and to find this property's index when an
     * edit is saved.
     */
    override fun getTypedProperties(): List<TypedPropertyModel> {
        return (model as IHasWebsites).websites
    }

    /**
     * Replaces the entity's whole website list; the base class passes the list returned by
     * PWTypedPropertyUtil.setTypedProperty.
     */
    override fun setTypedProperties(typedProperties: List<TypedPropertyModel>) {
        (model as IHasWebsites).websites = typedProperties
    }


    /**
     * Unlike the base label, which turns blank once a value exists, this one stays visible
     * whenever a category is set, formatted through the category string resource; the base label
     * is used only when the category is null.
     */
    override val label: String
        get() {
            val categoryName = typedPropertyModel.category
                    ?.let { PWApp.get().getString(R.string.entity_field_website_category, it) }
            return categoryName ?: super.label
        }

    // ---------------------------------------------------------------------------------------------
    // View Clicking
    // ---------------------------------------------------------------------------------------------

    /**
     * Clicking the Website fields opens a browser intent when in VIEW mode, and
     * otherwise proceeds with the normal procedure for editing typed properties.
     */
    override fun onFieldClicked(view: View) {
        if (viewState == EntityFieldsViewState.VIEW) {
            // Passes the raw property value, which may be null.
            OpenBrowserIntentClickListener(text).onClick(view)
        } else {
            super.onFieldClicked(view)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Statics
    // ---------------------------------------------------------------------------------------------

    companion object {
        /**
         * Registers the validator under this key; the base dialog receives every registered
         * validator.
         */
        private const val WEBSITE_VALIDATOR_KEY = "website_validator"
    }
}
