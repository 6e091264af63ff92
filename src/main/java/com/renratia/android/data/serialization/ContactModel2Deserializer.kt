/*
 * Renames the server's "id" field to "idStr" on the incoming object, then parses it as
 * ContactModel2. ContactModel2Serializer does the reverse.
 */
package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.renratia.android.data.models.ContactModel2
import java.lang.reflect.Type

class ContactModel2Deserializer(
  private var gson: Gson
) : JsonDeserializationWrapper<ContactModel2>() {

  override fun deserializeInternal(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): ContactModel2 {
    val jsonObject = json?.asJsonObject
    // The model keeps the server id in "idStr"
    jsonObject?.add("idStr", jsonObject?.get("id"))
    // The copy is added before "id" is removed. With no "id" key, "idStr" is set to JSON null.
    jsonObject?.remove("id")
    return gson.fromJson("$jsonObject", ContactModel2::class.java)
  }
}
