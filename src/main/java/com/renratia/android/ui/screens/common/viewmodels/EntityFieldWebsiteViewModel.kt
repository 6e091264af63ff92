/*
 * Website entry in an entity's typed-property list, read from and written to the model as
 * IHasWebsites. In VIEW state a click opens the text in a browser; otherwise it falls through to
 * the inherited edit dialog. The label prefers a string formatted with the entry's category. A
 * website validator is registered at construction.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.text.InputType
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.clicklisteners.OpenBrowserIntentClickListener
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasWebsites
import com.renratia.android.data.models.validators.WebsiteValidator
import com.renratia.android.utils.constants.EntityFieldsViewState

class EntityFieldWebsiteViewModel(fieldDefinitionModel: EntityFieldDefinitionModel,
                                  viewState: EntityFieldsViewState,
                                  typedPropertyModel: TypedPropertyModel,
                                  categoryOptions: List<TypedPropertyModel.Category>,
                                  model: IEntityContract?,
                                  viewType: Int? = null)
    : EntityFieldTypedPropertyViewModel(model, typedPropertyModel, categoryOptions, fieldDefinitionModel, viewState, viewType) {

    override val propertyName: String = PWApp.get().getString(R.string.typed_property_model_website)

    override val inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE

    override var typedProperties: List<TypedPropertyModel>
        get() = (model as? IHasWebsites)?.websites ?: emptyList()
        set(models) {
            (model as IHasWebsites).websites = models
        }

    override val icon = R.drawable.ic_public_white_24dp

    override val label: String?
        get() {
            val category = typedPropertyModel.category
            if (category != null) {
                val mappedLabel = PWApp.get().getString(R.string.entity_field_website_category, category)
                if (mappedLabel != null) {
                    return mappedLabel
                }
            }
            return super.label
        }

    init {
        onValueInitialized()

        // The validator gets the text as it stands at construction, after onValueInitialized.
        addValidator(WEBSITE_VALIDATOR_KEY, WebsiteValidator(text))
    }

    override fun onFieldClicked(view: View) {
        // VIEW hands the current text to the browser listener; other states edit through the
        // dialog.
        if (viewState == EntityFieldsViewState.VIEW) {
            OpenBrowserIntentClickListener(text).onClick(view)
        } else {
            super.onFieldClicked(view)
        }
    }

    companion object {
        private const val WEBSITE_VALIDATOR_KEY = "website_validator"
    }
}
