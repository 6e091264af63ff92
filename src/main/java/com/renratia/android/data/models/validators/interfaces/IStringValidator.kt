/*
 * Validator that is given nullable text through setText before its checks are read.
 */
package com.renratia.android.data.models.validators.interfaces

interface IStringValidator : IValidator {
    fun setText(text: String?)
}
