/*
 * Serializes a DealModel through BaseEntityModelSerializer after rewriting its related contact
 * when that contact is a contact suggestion. The rewrite mutates the DealModel passed in, so the
 * caller's object keeps the changed ids after serialization.
 */
package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.ContactSuggestionModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.utils.constants.EntityType
import java.lang.reflect.Type

class DealModelSerializer(gson: Gson) : BaseEntityModelSerializer(gson) {

    /**
     * Only DealModel instances may be passed, because any other BaseEntityModel fails the cast
     * below with ClassCastException.
     */
    override fun serialize(
        src: BaseEntityModel,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {

        // Move contact suggestion id to "contact_suggestion_id"
        // Set the contact suggestion id to be null
        (src as DealModel).let {
            val contactSuggestion = it.relatedContact
            if (contactSuggestion?.entityType == EntityType.CONTACT_SUGGESTION) {
                (it.relatedContact as ContactSuggestionModel?)?.apply {
                    // A null id leaves contactSuggestionId as it was.
                    if (id != null) {
                        contactSuggestionId = id
                        id = null
                    }
                }

                // This cast requires the related contact to be a ContactModel and throws
                // otherwise.
                it.relatedContact = (it.relatedContact as ContactModel?)
            }
        }

        return super.serialize(src, typeOfSrc, context)
    }
}
