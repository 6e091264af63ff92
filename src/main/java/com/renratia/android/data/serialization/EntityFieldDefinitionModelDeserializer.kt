/*
 * Prepares the "attributes" object of an entity field definition before Gson parses it. A
 * "connect_field_target_types" value that is neither null nor an array is dropped, so the model
 * never sees it in that shape. The object is edited in place and then parsed from its string form.
 */
package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.renratia.android.data.models.EntityFieldDefinitionModel
import java.lang.reflect.Type

class EntityFieldDefinitionModelDeserializer(
  private var gson: Gson
) : JsonDeserializationWrapper<EntityFieldDefinitionModel>() {

  override fun deserializeInternal(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): EntityFieldDefinitionModel {
    val jsonObject = json?.asJsonObject
    val attributes = jsonObject?.getAsJsonObject("attributes")

    val keys = attributes?.keySet().orEmpty()
    for (key in keys) {
      when (key) {
        "connect_field_target_types" -> {
          val targetTypes = attributes?.get("connect_field_target_types")

          // Drop target types that are sent as a single value instead of an array
          if (targetTypes?.isJsonNull == false && !targetTypes.isJsonArray) {
            attributes?.apply { remove("connect_field_target_types") }
            jsonObject?.apply { remove("attributes") }
            jsonObject?.apply { add("attributes", attributes) }
            // The loop walks the live key set of attributes, so it stops right after removing a
            // key instead of going on over a changed set.
            break
          }
        }
        else -> {
        }
      }
    }

    return gson.fromJson("$jsonObject", EntityFieldDefinitionModel::class.java)
  }
}
