/*
 * Edits a URL-valued custom field on an entity as a text field. Each edit updates the custom field
 * model, writes it into the entity, refreshes the website validator and calls onValueChanged. In
 * VIEW state the field is clickable and opens a browser.
 */
package com.renratia.android.ui.viewmodels

import android.text.Editable
import android.text.InputType
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasCustomFields
import com.renratia.android.data.models.validators.WebsiteValidator
import com.renratia.android.ui.viewmodels.clicklisteners.OpenBrowserIntentClickListener
import com.renratia.android.utils.PWEntityFieldsUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldCustomUrlViewModel(companyUser: CompanyUserModel?, fieldDefinitionModel: EntityFieldDefinitionModel, viewState: EntityFieldsViewState, private val entityModel: IHasCustomFields?) :
        EntityFieldTextViewModel(companyUser, fieldDefinitionModel, viewState) {

    /**
     * Working copy of the custom field, and edits reach the entity through setCustomField.
     */
    private val customFieldModel = PWEntityFieldsUtil.createCustomFieldModel(entityModel, PWEntityFieldsUtil.getCustomFieldId(fieldDefinitionModel))
    /**
     * Snapshot taken at construction. The browser link below keeps this value after edits.
     */
    private val initialText: String? = customFieldModel.textValue

    init {
        onValueInitialized()
        // Created with the initial value and kept current by the text watcher below, so validation
        // runs against the latest text.
        val validator = WebsiteValidator(customFieldModel.textValue)
        addValidator(URL_VALIDATOR_KEY, validator)
        setTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                customFieldModel.textValue = s.toString()
                PWEntityFieldsUtil.setCustomField(entityModel, customFieldModel)
                // Updated after the model, so the validator sees the same string that was just
                // stored.
                validator.text = customFieldModel.textValue
                onValueChanged()
            }
        })
        // The click listener is attached only in VIEW state, consistent with isClickable.
        if (viewState == EntityFieldsViewState.VIEW) {
            // The text value at construction is passed here.
            setOnClickListener(OpenBrowserIntentClickListener(text))
        }
    }

    /**
     * Reads the live value, so it reflects edits as soon as they are made.
     */
    override val text: String? get() = customFieldModel.textValue
    override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
    override val icon: Int
        get() = R.drawable.ic_public_white_24dp

    /**
     * Evaluated once at construction from the view state passed in.
     */
    override val isClickable: Boolean = viewState == EntityFieldsViewState.VIEW

    companion object {
        private const val URL_VALIDATOR_KEY = "url_validator"
    }
}
