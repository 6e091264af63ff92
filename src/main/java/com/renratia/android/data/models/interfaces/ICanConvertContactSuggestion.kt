/*
 * Declares converting a contact suggestion into an entity model, where the result may be null.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactSuggestionModel

interface ICanConvertContactSuggestion {
    fun convertSuggestion(suggestion: ContactSuggestionModel): BaseEntityModel?
}
