/*
 * Shows one social-profile entry of an entity as a typed-property field. It is labeled by its
 * category, or by the inherited label when the category is null. The list being edited is the
 * model's socials, reached by casting the model to IHasSocials on every read and write, so a model
 * lacking that interface fails at that point. In VIEW state a tap opens the text as a link in a
 * browser; other states keep the inherited click handling.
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
import com.renratia.android.data.models.interfaces.IHasSocials
import com.renratia.android.data.models.validators.SocialValidator
import com.renratia.android.ui.viewmodels.clicklisteners.OpenBrowserIntentClickListener
import com.renratia.android.utils.constants.EntityFieldsViewState

class EntityFieldSocialViewModel(
        companyUser: CompanyUserModel?,
        fieldDefinitionModel: EntityFieldDefinitionModel,
        viewState: EntityFieldsViewState,
        typedPropertyModel: TypedPropertyModel,
        categoryOptions: List<TypedPropertyModel.Category>,
        model: IEntityContract,
        viewType: Int? = null
) : EntityFieldTypedPropertyViewModel(
    model, typedPropertyModel, categoryOptions, companyUser, fieldDefinitionModel, viewState, viewType
) {

    /**
     * This is read from app resources once, at construction.
     */
    override val propertyName: String = PWApp.get().getString(R.string.typed_property_model_social_profile)

    override val label: String? = typedPropertyModel.category?.toString() ?: super.label

    override val icon: Int
        get() = R.drawable.ic_share_white_24dp

    override val inputType: Int
        get() = InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
                InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_URI

    override var typedProperties: List<TypedPropertyModel>
        get() = (model as IHasSocials).socials
        set(value) {
            (model as IHasSocials).socials = value
        }

    init {

        onValueInitialized()
        // The validator is built with the text as it stands after onValueInitialized and is
        // registered under a fixed key.
        addValidator(SOCIAL_VALIDATOR_KEY, SocialValidator(text))
    }

    override fun onFieldClicked(view: View) {
        if (viewState === EntityFieldsViewState.VIEW) {
            OpenBrowserIntentClickListener(text).onClick(view)
        } else {
            super.onFieldClicked(view)
        }
    }

    companion object {
        private const val SOCIAL_VALIDATOR_KEY = "social_validator"
    }
}
