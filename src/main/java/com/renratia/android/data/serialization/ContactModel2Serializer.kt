/*
 * Builds the outgoing form of ContactModel2 from its own toJson, moving "idStr" back to "id" so
 * the server gets the key that ContactModel2Deserializer reads.
 */
package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializer
import com.renratia.android.data.models.ContactModel2

object ContactModel2Serializer {

    fun getSerializer(gson: Gson): JsonSerializer<ContactModel2> {
        val serializer = JsonSerializer<ContactModel2> { t, type, jsonSerializationContext ->
            val jsonObject = gson.fromJson(t.toJson(), JsonElement::class.java).asJsonObject
            // If toJson wrote no "idStr", "id" becomes JSON null.
            jsonObject.add("id", jsonObject.get("idStr"))
            jsonObject.remove("idStr")
            return@JsonSerializer jsonObject
        }
        return serializer
    }
}
