/*
 * Edits a custom URL field as text and checks it with a website validator. Each edit stores the
 * new string in the custom field and copies the field into the entity. It then feeds the text to
 * the validator and signals the change. In view mode the row is clickable and opens the URL in a
 * browser.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.text.Editable
import android.text.InputType

import com.renratia.android.R
import com.renratia.android.clicklisteners.OpenBrowserIntentClickListener
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasCustomFields
import com.renratia.android.data.models.validators.WebsiteValidator
import com.renratia.android.utils.EntityFieldsUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldCustomUrlViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel,
    viewState: EntityFieldsViewState,
    private val model: IHasCustomFields?
) : EntityFieldTextViewModel(fieldDefinitionModel, viewState) {

    companion object {
        private const val URL_VALIDATOR_KEY = "url_validator"
    }

    private val customFieldModel = EntityFieldsUtil.createCustomFieldModel(
        model,
        EntityFieldsUtil.getCustomFieldId(fieldDefinitionModel)
    )

    override val icon: Int
        get() = R.drawable.ic_public_white_24dp
    /**
     * The text class plus the URI variation asks for a URL-suited keyboard.
     */
    override val inputType: Int = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_URI
    override val isClickable: Boolean = viewState == EntityFieldsViewState.VIEW

    init {
        onValueInitialized()

        // The validator starts with the value as it was at construction and gets the new text on
        // each edit.
        val validator = WebsiteValidator(customFieldModel.textValue)
        addValidator(URL_VALIDATOR_KEY, validator)

        val customUrlTextChangedListener = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                customFieldModel.value = s.toString()
                EntityFieldsUtil.setCustomField(model, customFieldModel)
                // text rereads the entity's stored field, so it must follow setCustomField above
                // to pass the new value.
                validator.setText(text)
                onValueChanged()
            }
        }
        textChangedListener = customUrlTextChangedListener

        if (viewState == EntityFieldsViewState.VIEW) {
            // The URL is read once here; the listener keeps that string.
            onClickListener = OpenBrowserIntentClickListener(text)
        }
    }

    /**
     * Reads from the entity, not the local copy; a null model or a missing field gives null.
     */
    override val text: String?
        get() = model?.getCustomFieldModel(customFieldModel.definitionId)?.textValue
}
