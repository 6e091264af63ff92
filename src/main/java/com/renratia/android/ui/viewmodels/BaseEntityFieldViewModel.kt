/*
 * Base for a form-field row whose behaviour follows the view state (CREATE, UPDATE, VIEW), the
 * field definition and whether the company user has admin capabilities. Those inputs decide
 * whether the field is editable, focusable, required and clickable. Validators are kept by string
 * key. Subclasses call onValueInitialized to add the required-field check and onValueChanged after
 * each edit. That call refreshes the validators, recomputes hasError and errorMessage from the
 * first failing validator, and notifies the value-change listener.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IEntityFieldValueChangeListener
import com.renratia.android.data.models.validators.PresenceValidator
import com.renratia.android.data.models.validators.ValidationResult
import com.renratia.android.data.models.validators.interfaces.IValidator
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.EntityFieldsViewState

abstract class BaseEntityFieldViewModel(
    companyUser: CompanyUserModel?,
    val fieldDefinitionModel: EntityFieldDefinitionModel?,
    val viewState: EntityFieldsViewState?,
) : BaseItemViewModel() {

    open val text: String? = null
    var errorMessage: String? = null
    var hasError: Boolean = false
    /**
     * A null companyUser counts as not admin.
     */
    private val isAdmin = companyUser?.hasAdminCapabilities() == true
    /**
     * Adding under an existing key replaces that validator; the default map keeps insertion order,
     * which decides which error is reported first.
     */
    var validators: MutableMap<String, IValidator> = mutableMapOf()
    private var onValueChangedListener: IEntityFieldValueChangeListener? = null

    // Click listeners are only exposed while the field is clickable.
    var onClickListener: View.OnClickListener? = null
        get() = if (isClickable()) field else null

    var onLongClickListener: View.OnLongClickListener? = null
        get() = if (isClickable()) field else null

    open fun getLabel(): String? {
        return fieldDefinitionModel?.attributes?.label
    }

    open fun getDisplayLabel(): String? = getLabel()

    open fun isHintAnimationEnabled(): Boolean {
        return isEditable()
    }

    open fun isFocusable(): Boolean {
        // In VIEW or a null state this is false, even if a subclass makes isEditable return true.
        return (viewState == EntityFieldsViewState.CREATE || viewState == EntityFieldsViewState.UPDATE)
                && isEditable()
    }

    open fun isRequired(): Boolean {
        // Only CREATE can require a field; in UPDATE and VIEW this is false whatever the
        // definition says, so no presence validator is added there.
        return (viewState == EntityFieldsViewState.CREATE && fieldDefinitionModel?.isRequired == true)
    }

    open fun isEditable(): Boolean {
        return when (viewState) {
            // Example: in CREATE with isAdminOnlyOnCreate true, a non-admin gets false and an
            // admin gets true; with null attributes only an admin gets true.
            EntityFieldsViewState.CREATE -> fieldDefinitionModel?.attributes?.let { !it.isAdminOnlyOnCreate } == true || isAdmin
            EntityFieldsViewState.UPDATE -> fieldDefinitionModel?.attributes?.let { !it.isAdminOnlyOnUpdate } == true || isAdmin
            else -> false
        }
    }

    open fun isClickable(): Boolean {
        return false
    }

    /**
     * A null state is not VIEW, so it falls through to isEditable, which returns false.
     */
    fun isEnabled(): Boolean {
        return if (viewState == EntityFieldsViewState.VIEW) {
            isClickable()
        } else {
            isEditable()
        }
    }

    fun getFieldKey(): String? {
        return fieldDefinitionModel?.fieldKey
    }

    protected open fun onValueInitialized() {
        // isRequired already implies CREATE; the validator is created with the text value current
        // at this moment.
        if (isRequired() && shouldPerformValidation()) {
            addValidator(REQUIRED_FIELD_VALIDATOR_KEY, PresenceValidator(text, getLabel(), isRequired()))
        }
    }

    /**
     * The listener is notified in every state, including VIEW, even though validation is skipped
     * there.
     */
    protected fun onValueChanged() {
        if (shouldPerformValidation()) {
            performValidation()
            updateErrorMessage()
        }
        onValueChangedListener?.onValueChanged()
    }

    open fun performValidation() {
        (getValidator(REQUIRED_FIELD_VALIDATOR_KEY) as PresenceValidator?)?.let {
            it.setText(text)
        }
    }

    fun setOnValueChangedListener(onValueChangedListener: IEntityFieldValueChangeListener?) {
        this.onValueChangedListener = onValueChangedListener
    }

    fun addValidator(key: String, validator: IValidator) {
        validators[key] = validator
    }

    fun getValidator(key: String): IValidator? {
        return validators[key]
    }

    private fun shouldPerformValidation(): Boolean {
        return viewState == EntityFieldsViewState.UPDATE || viewState == EntityFieldsViewState.CREATE
    }

    open fun getHelperText(context: Context): String {
        // Returns an empty string when the field is not required, so callers never get null.
        return if (viewState != EntityFieldsViewState.VIEW && isRequired()) context.getString(R.string.required) else ""
    }

    open fun getTextColor(context: Context?): Int {
        // Throws if context is null; the accent colour is used only for clickable fields in VIEW.
        return if (isClickable() && viewState == EntityFieldsViewState.VIEW) ContextCompat.getColor(context!!, R.color.accent)
        else ContextCompat.getColor(context!!, R.color.woodsmoke)
    }

    companion object {
        const val REQUIRED_FIELD_VALIDATOR_KEY = "required_field"

        /**
         * Rows whose view type is listed here never update hasError or errorMessage.
         */
        private val NO_VALIDATION_TYPES = listOf(
            R.layout.row_entity_entry,
            R.layout.view_edit_header_field,
            R.layout.row_entity_detail_button,
        )
    }

    fun updateErrorMessage() {
        if (viewType in NO_VALIDATION_TYPES) return

        val validationResult = ValidationResult()
        for (validator in validators.values) {
            // The loop stops at the first validator in error; warnings from earlier validators are
            // recorded but do not affect the result below.
            if (validator.isError) {
                validationResult.setError(validator.validationFailedMessage)
                break

                // TODO : Warning not handled yet.
            } else if (validator.isWarning) {
                validationResult.setWarning(validator.validationFailedMessage)
            }
        }
        // Only an error is shown; a warning on its own clears hasError and errorMessage.
        if (validationResult.hasError()) {
            hasError = validationResult.isPass.not()
            errorMessage = validationResult.validationError
        } else {
            hasError = false
            errorMessage = null
        }
    }
}
