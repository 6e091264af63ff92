/*
 * Parses an entity twice: first as CoreEntityModel, whose tree is stored under "client_only_data"
 * in the incoming object, and then as the requested class, which thus receives that copy.
 */
package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renratia.android.data.models.CoreEntityModel
import java.lang.reflect.Type

class EntityDeserializer<T>(private val gson: Gson, private val clazz: Class<T>) : JsonDeserializer<T> {

  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): T? {
    json?.asJsonObject?.let {
      val coreEntityModel = gson.fromJson(json, CoreEntityModel::class.java)
      // This changes the caller's JsonElement in place and replaces any "client_only_data" it
      // already had.
      it.add("client_only_data", gson.toJsonTree(coreEntityModel))
    }

    return gson.fromJson(json, clazz)
  }
}
