/*
 * Holds the state of one entity form field row, taking editability, focus, required status and
 * enablement from the view state and from the field definition's admin-only flags. Values are
 * checked by string-keyed validators. onValueInitialized adds a presence validator for required
 * fields in CREATE mode. onValueChanged first pushes the current text into that validator, then
 * recomputes hasError and errorMessage from every validator, and only then notifies the listener.
 */
package com.renratia.android.ui.screens.base.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IEntityFieldValueChangeListener
import com.renratia.android.data.models.validators.PresenceValidator
import com.renratia.android.data.models.validators.ValidationResult
import com.renratia.android.data.models.validators.interfaces.IValidator
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Both constructor values may be null; a null viewState makes the field non-editable,
 * non-focusable and not required, and turns validation off.
 */
abstract class BaseEntityFieldViewModel(
    val fieldDefinitionModel: EntityFieldDefinitionModel?,
    val viewState: EntityFieldsViewState?
) : BaseItemViewModel() {

    companion object {
        const val REQUIRED_FIELD_VALIDATOR_KEY: String = "required_field"
        /**
         * Rows whose viewType is listed here return early from updateErrorMessage, so hasError and
         * errorMessage keep whatever values they held before.
         */
        private val NO_VALIDATION_TYPES = listOf(
            ViewTypeConstants.ENTITY_ENTRY_ROW,
            ViewTypeConstants.ENTITY_FIELD_HEADER,
            ViewTypeConstants.ENTITY_FIELD_ADD_TYPED_PROPERTY
        )
    }

    var errorMessage: String? = null
    var hasError: Boolean = false

    open val label: String?
        get() = fieldDefinitionModel?.attributes?.label

    open val displayLabel: String?
        get() = label

    open val text: String? get() = null

    var validators: MutableMap<String, IValidator> = mutableMapOf()

    var onValueChangedListener: IEntityFieldValueChangeListener? = null

    open val isHintAnimationEnabled: Boolean get() {
        return isEditable
    }

    open val isReadOnly: Boolean = false

    open val isFocusable: Boolean get() {
        return (viewState == EntityFieldsViewState.CREATE || viewState == EntityFieldsViewState.UPDATE)
                && isEditable
    }

    /**
     * Only CREATE mode can make a field required, so UPDATE never registers the presence
     * validator.
     */
    open val isRequired: Boolean get() {
        return viewState == EntityFieldsViewState.CREATE && fieldDefinitionModel?.isRequired == true
    }

    /**
     * An admin-only flag must be exactly false to open the field to everyone; true, or null from a
     * missing definition or attributes, falls back to the session's admin capability. VIEW or null
     * state is never editable.
     */
    open val isEditable: Boolean get() {
        return when (viewState) {
            EntityFieldsViewState.CREATE -> {
                if (fieldDefinitionModel?.attributes?.isAdminOnlyOnCreate == false) true else
                    Session.hasAdminCapabilities
            }
            EntityFieldsViewState.UPDATE -> {
                if (fieldDefinitionModel?.attributes?.isAdminOnlyOnUpdate == false) true else
                    Session.hasAdminCapabilities
            }
            else -> false
        }
    }

    /**
     * In VIEW mode a clickable row is enabled even though it is not editable.
     */
    val isEnabled: Boolean
        get() = if (viewState == EntityFieldsViewState.VIEW) isClickable else isEditable

    val fieldKey: String?
        get() = fieldDefinitionModel?.fieldKey

    open val isClickable: Boolean get() {
        return false
    }

    /**
     * The stored listener is kept but hidden while isClickable is false, so it reappears if a
     * subclass later reports clickable.
     */
    var onClickListener: View.OnClickListener? = null
        get() = if (isClickable) field else null
        set(value) {
            field = value
        }

    var onLongClickListener: View.OnLongClickListener? = null
        get() = if (isClickable) field else null
        set(value) {
            field = value
        }

    /**
     * The validator is built from the text and label as they are now, and the fixed key means a
     * repeated call replaces it.
     */
    open fun onValueInitialized() {
        if (isRequired && shouldPerformValidation()) {
            addValidator(
                REQUIRED_FIELD_VALIDATOR_KEY,
                PresenceValidator(
                    text,
                    label,
                    isRequired
                )
            )
        }
    }

    open fun getHelperText(context: Context): String {
        return ""
    }

    /**
     * Returns a color resource ID, not a color value; accent is used only for clickable rows in
     * VIEW mode.
     */
    open val textColor: Int get() {
        return if (isClickable && viewState == EntityFieldsViewState.VIEW) {
            R.color.accent
        } else {
            R.color.black_3
        }
    }

    /**
     * The listener runs after updateErrorMessage, so it sees hasError and errorMessage as updated
     * by this change.
     */
    fun onValueChanged() {
        if (shouldPerformValidation()) {
            performValidation()
            updateErrorMessage()
        }
        onValueChangedListener?.onValueChanged()
    }

    /**
     * An existing validator under the same key is overwritten.
     */
    fun addValidator(key: String, validator: IValidator) {
        validators[key] = validator
    }

    fun getValidator(key: String): IValidator? {
        return validators[key]
    }

    private fun shouldPerformValidation(): Boolean {
        return viewState == EntityFieldsViewState.UPDATE || viewState == EntityFieldsViewState.CREATE
    }

    /**
     * Passes the current text to the required-field validator, if one is registered
     */
    open fun performValidation() {
        (getValidator(REQUIRED_FIELD_VALIDATOR_KEY) as PresenceValidator?)?.setText(text)
    }

    /**
     * Validators are visited in insertion order. The first error wins and stops the loop, and each
     * warning overwrites the previous message. Example: [warning A, error B] yields B's message,
     * and [warning A, warning C] yields C's.
     */
    fun updateErrorMessage() {
        if (NO_VALIDATION_TYPES.contains(viewType)) {
            return
        }
        val validationResult = ValidationResult()
        for (validator in validators.values) {
            if (validator.isError) {
                validationResult.errorString = validator.validationFailedMessage
                break
            }
            if (validator.isWarning) {
                validationResult.errorString = validator.validationFailedMessage
            }
        }
        // When no message was collected, the error state and message are both cleared.
        if (validationResult.hasError()) {
            hasError = !validationResult.isPass()
            errorMessage = validationResult.validationError
        } else {
            hasError = false
            errorMessage = null
        }
    }
}
