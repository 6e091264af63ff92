/*
 * Contract shared by validators: kind, failure message, and error, valid and warning states.
 */
package com.renratia.android.data.models.validators.interfaces

interface IValidator {
    val type: String
    val validationFailedMessage: String
    val isError: Boolean
    val isValid: Boolean
    val isWarning: Boolean
}
