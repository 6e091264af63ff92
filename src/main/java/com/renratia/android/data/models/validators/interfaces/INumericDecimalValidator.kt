/*
 * Validator that takes a decimal value either as text or as a Double.
 */
package com.renratia.android.data.models.validators.interfaces

interface INumericDecimalValidator : IValidator {
    fun setValue(value: String?)
    fun setValue(value: Double?)
}
