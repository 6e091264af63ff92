/*
 * Shared base for validators: holds the validator kind enum and supplies isError, isWarning and
 * isValid from private flags, with isValid always negating whichever isError a subclass provides.
 */
package com.renratia.android.data.models.validators

import com.renratia.android.data.models.validators.interfaces.IValidator

abstract class BaseValidator : IValidator {
    enum class ValidatorType {
        STRING,
        NUMERIC,
        DECIMAL,
        VISIBILITY,
        DUE_DATE
    }

    private var error: Boolean = false
    private var warning: Boolean = false

    // IValidator
    override val isError get() = error
    override val isWarning get() = warning
    override val isValid get() = !isError
    override abstract val type: String
    override abstract val validationFailedMessage: String
}
