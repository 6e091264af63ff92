/*
 * Declares converting an organization suggestion into an entity model, with a non-null result
 * type.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.OrganizationSuggestionModel

interface ICanConvertOrganizationSuggestion {
    fun convertSuggestion(suggestion: OrganizationSuggestionModel): BaseEntityModel
}
