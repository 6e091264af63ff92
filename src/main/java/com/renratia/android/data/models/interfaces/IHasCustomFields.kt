/*
 * Reads and writes custom field values keyed by BigInteger definition ids. Every id and model
 * parameter is nullable, so implementers must handle null input.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.CustomFieldDefinitionModel
import com.renratia.android.data.models.CustomFieldModel

import java.math.BigInteger

interface IHasCustomFields {
    fun getCustomFieldModel(fieldId: BigInteger?): CustomFieldModel?
    fun setCustomFieldModel(customFieldDefinitionId: BigInteger?, customFieldModel: CustomFieldModel?)
    fun getCustomFieldDefinitionModel(fieldId: BigInteger?): CustomFieldDefinitionModel?
    fun addCustomFieldModel(customFieldModel: CustomFieldModel?)
    /**
     * Takes a value of any type, so each implementer decides which types it accepts.
     */
    fun setCustomFieldValue(customFieldModel: CustomFieldModel?, newValue: Any?)
    /**
     * Dates come in as a String through this separate setter, not through the general one above.
     */
    fun setCustomFieldDateValue(customFieldModel: CustomFieldModel?, newDate: String?)
}
