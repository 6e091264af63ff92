/*
 * Builds a Gson serializer for ContactSuggestionModel that parses the model's own toJson string
 * into a JsonObject and renames its "id" field to "contact_suggestion_id".
 */
package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializer
import com.renratia.android.data.models.ContactSuggestionModel

object ContactSuggestionModelSerializer {

    fun getSerializer(gson: Gson): JsonSerializer<ContactSuggestionModel> {
        return JsonSerializer { src: ContactSuggestionModel, _, _ ->
            val jsonObject = gson.fromJson(src.toJson(), JsonElement::class.java).asJsonObject

            // An absent or JSON-null "id" leaves the object unchanged; a non-numeric id makes
            // asBigInteger throw.
            val jsonId = jsonObject.get("id")
            if (jsonId != null && !jsonId.isJsonNull) {
                // The id is copied before "id" is removed, so {"id":42,"name":"a"} becomes
                // {"name":"a","contact_suggestion_id":42}.
                jsonObject.addProperty("contact_suggestion_id", jsonId.asBigInteger)
                jsonObject.remove("id")
            }
            jsonObject
        }
    }

}
