/*
 * Writes a FilterNumberRangeModel as an object holding only the bounds that are set, the inverse
 * of FilterNumberRangeDeserializer.
 */
package com.renratia.android.data.serialization

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.renratia.android.data.models.FilterNumberRangeModel

object FilterNumberRangeSerializer {

  fun getSerializer(): JsonSerializer<FilterNumberRangeModel> {
    val serializer =
      JsonSerializer<FilterNumberRangeModel> { t, type, jsonSerializationContext ->
        val jsonObject = JsonObject()
        val from = t?.fromNumber
        val to = t?.toNumber
        // A null bound is left out rather than written as JSON null. For example, fromNumber 5
        // with no toNumber gives {"from":5}, which reads back unchanged.
        from?.let {
          jsonObject.add(
            "from",
            JsonPrimitive(it)
          )
        }
        to?.let {
          jsonObject.add(
            "to",
            JsonPrimitive(it)
          )
        }

        return@JsonSerializer jsonObject
      }
    return serializer
  }
}
