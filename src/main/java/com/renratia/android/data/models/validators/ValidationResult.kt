/*
 * Holds the error and warning text from a validation pass. Only errors decide whether it passes,
 * while warnings still count toward hasError and the message shown.
 */
package com.renratia.android.data.models.validators

class ValidationResult {
    var errorString: String? = ""
    var warningString: String? = ""

    // Getters
    fun isPass(): Boolean = (errorString.isNullOrBlank())

    val validationError: String?
        get() {
            return when {
                !errorString.isNullOrBlank() -> errorString
                !warningString.isNullOrBlank() -> warningString
                else -> ""
            }
        }

    fun hasError(): Boolean = (errorString.isNullOrBlank() && warningString.isNullOrBlank()).not()
}
