/*
 * Models a suggested contact as a ContactModel of the CONTACT_SUGGESTION type that is never
 * editable and shows its primary email when no description is set. Its companion supplies a Gson
 * serializer that renames the inherited id key and a placeholder instance for loading states.
 */
package com.renratia.android.data.models

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import kotlin.jvm.Transient

data class ContactSuggestionModel(
    @SerializedName("contact_suggestion_id")
    var contactSuggestionId: BigInteger? = null,
    @SerializedName("reason")
    var suggestionReason: String? = null
) : ContactModel(EntityType.CONTACT_SUGGESTION) {

    /**
     * Marked transient so Gson's default exclusion leaves it out of the JSON.
     */
    @Transient
    override val isEditable = false

    /**
     * Falls back to primaryEmail when the inherited description is null or blank. A value set
     * here is stored but not read.
     */
    @Transient
    override var displayDescription: String? = null
        get() {
            var displayDescription = super.displayDescription
            // Whitespace-only counts as blank, so "  " also yields primaryEmail.
            return if (displayDescription == null || displayDescription.isBlank()) primaryEmail
            else super.displayDescription
        }


    companion object {


        // Serializes the model with its "id" renamed to "contact_suggestion_id".
        fun getSerializer(
            gson: Gson
        ): JsonSerializer<ContactSuggestionModel> {
            // Builds from src.toJson() rather than through the supplied context.
            return JsonSerializer { src, typeOfSrc, context ->
                val json =
                    gson.fromJson<JsonElement>(src!!.toJson(), JsonElement::class.java).asJsonObject

                val idProperty = json.get("id")
                // A present id overwrites any contact_suggestion_id already in the object, while
                // an absent or JSON-null id leaves the object as is.
                if (idProperty != null && !idProperty.isJsonNull) {
                    json.addProperty("contact_suggestion_id", idProperty.asBigInteger)
                    json.remove("id")
                }

                json
            }
        }

        fun createDummyModel(): ContactSuggestionModel {
            val contact =
                ContactSuggestionModel()
            // No id is set.
            contact.name = "Loading Contact Name"
            contact.title = "Loading Contact Title"
            contact.suggestionReason = "Loading Contact Desc.."
            return contact
        }
    }
}
