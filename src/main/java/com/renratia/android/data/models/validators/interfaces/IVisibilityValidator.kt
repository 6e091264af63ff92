/*
 * Validator that judges a nullable entity passed in through setEntity.
 */
package com.renratia.android.data.models.validators.interfaces

import com.renratia.android.data.models.interfaces.IEntityContract

interface IVisibilityValidator : IValidator {
    fun setEntity(model: IEntityContract?)
}
