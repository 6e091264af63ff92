/*
 * Writes a FilterMultiSelectModel as "option" and "value", leaving out either one when it is null.
 * The output has the shape FilterMultiSelectDeserializer reads.
 */
package com.renratia.android.data.serialization

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.renratia.android.data.models.FilterMultiSelectModel

object FilterMultiSelectSerializer {

  fun getSerializer(): JsonSerializer<FilterMultiSelectModel> {
    val serializer =
      JsonSerializer<FilterMultiSelectModel> { t, type, jsonSerializationContext ->
        val jsonObject = JsonObject()
        t?.filterOperatorType?.let {
          // The operator is written with toString, while reading maps it back with
          // FilterOperatorType.fromValue.
          jsonObject.add(
            "option",
            JsonPrimitive(it.toString())
          )
        }

        val list = t?.filterValues
        // An empty list is still written, as "value": [].
        if (list != null) {
          val jsonArray = JsonArray()
          for (item in list) {
            jsonArray.add(item)
          }
          jsonObject.add("value", jsonArray)
        }

        return@JsonSerializer jsonObject
      }
    return serializer
  }
}
