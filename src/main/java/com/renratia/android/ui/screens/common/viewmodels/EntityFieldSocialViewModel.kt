/*
 * Edits one social profile entry within a typed-property field. Reads and writes go to the model's
 * socials list through an IHasSocials cast. The label comes from the entry's category, falling
 * back to the base label. The input is configured as URI text. In VIEW state a tap opens the text
 * in a browser. During initialization the value is reported and then a social validator is
 * registered.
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
import com.renratia.android.data.models.interfaces.IHasSocials
import com.renratia.android.data.models.validators.SocialValidator
import com.renratia.android.utils.constants.EntityFieldsViewState

class EntityFieldSocialViewModel(
        fieldDefinitionModel: EntityFieldDefinitionModel,
        viewState: EntityFieldsViewState,
        typedPropertyModel: TypedPropertyModel,
        categoryOptions: List<TypedPropertyModel.Category>,
        model: IEntityContract?,
        viewType: Int? = null
) : EntityFieldTypedPropertyViewModel(
        model, typedPropertyModel, categoryOptions,
        fieldDefinitionModel, viewState, viewType) {

    override val propertyName: String =
            PWApp.get().getString(R.string.typed_property_model_social_profile)

    /**
     * When the category is null, the base label is used. Otherwise the category's toString() is
     * used.
     */
    override val label: String? = typedPropertyModel.category?.toString() ?: super.label

    override val icon = R.drawable.ic_share_white_24dp

    /**
     * Combines the text class, the auto-complete flag and the URI variation, so the keyboard suits
     * link entry.
     */
    override val inputType =
            InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
                    InputType.TYPE_TEXT_VARIATION_URI

    /**
     * Each access casts the model, which throws if the model is null or does not implement
     * IHasSocials.
     */
    override var typedProperties: List<TypedPropertyModel>
        get() = (model as IHasSocials).socials
        set(value) {
            (model as IHasSocials).socials = value
        }

    override fun onFieldClicked(view: View) {
        // In view mode the social profile link is opened in a browser
        if(viewState == EntityFieldsViewState.VIEW) {
            // The field's current text is used as the address to open.
            OpenBrowserIntentClickListener(text).onClick(view)
        } else {
            super.onFieldClicked(view)
        }
    }

    companion object {
        private const val SOCIAL_VALIDATOR_KEY = "social_validator"
    }

    init {
        onValueInitialized()
        // The validator is registered under a fixed key and receives the value of text at the
        // moment init runs.
        addValidator(SOCIAL_VALIDATOR_KEY, SocialValidator(text))
    }
}
