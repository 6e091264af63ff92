/*
 * Checks an optional phone number against the platform phone pattern plus an optional extension.
 * The number is trimmed both on construction and through setText, and an empty value is never an
 * error.
 */
package com.renratia.android.data.models.validators

import android.util.Patterns
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.validators.interfaces.IStringValidator
import java.util.regex.Pattern

class PhoneNumberValidator(phoneNumber: String?) : BaseValidator(), IStringValidator {
    var phoneNumber: String? = null

    // IStringValidator
    override fun setText(text: String?) {
        // Trims every character at or below a space, so leading and trailing control characters go
        // too, the same as in the constructor.
        this.phoneNumber = text?.trim { it <= ' ' }
    }

    init {
        this.phoneNumber = phoneNumber?.trim { it <= ' ' }
    }

    // IValidator
    override val isError: Boolean
        get() {
            return if (phoneNumber.isNullOrBlank()) false else {
                var isInvalid = false
                // Phone number optionally followed by an extension such as ";123"
                val pattern: Pattern = Pattern.compile("${Patterns.PHONE.pattern()}(;\\d+)?")
                // matches() needs the whole string to fit, so 555-1234;12 passes only if 555-1234
                // alone fits the phone pattern.
                if (!pattern.matcher(phoneNumber!!).matches()) {
                    isInvalid = true
                }
                return isInvalid
            }
        }


    override val type: String get() = ValidatorType.STRING.toString()
    override val validationFailedMessage: String
        get() {
            return PWApp.get().getString(R.string.validation_entity_entry_invalid_phone_number)
        }

}
