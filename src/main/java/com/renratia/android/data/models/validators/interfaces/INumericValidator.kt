/*
 * Validator that takes a whole number as text, as a Long or as a BigInteger, all nullable.
 */
package com.renratia.android.data.models.validators.interfaces

import java.math.BigInteger

interface INumericValidator : IValidator {
    fun setValue(value: String?)
    fun setValue(value: Long?)
    fun setValue(value: BigInteger?)
}
