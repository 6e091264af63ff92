/*
 * Reads the numeric "entity_type" field to choose the concrete entity class, then has the given
 * Gson parse the whole JSON as that class.
 */
package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.utils.constants.EntityType
import java.lang.reflect.Type

class BaseEntityModelDeserializer(var gson: Gson) :
  JsonDeserializationWrapper<BaseEntityModel>() {

  override fun deserializeInternal(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): BaseEntityModel? {
    val jsonObject = json?.asJsonObject
    val elem = jsonObject?.get("entity_type") ?: return null
    // When EntityType.fromValue finds no match, null is returned instead of a model, just as for a
    // missing field.
    val entityType = EntityType.fromValue(elem.asInt) ?: return null
    return gson.fromJson(json, EntityType.getClass(entityType))
  }
}
