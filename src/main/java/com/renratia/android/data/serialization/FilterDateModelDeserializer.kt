/*
 * Turns JSON into a FilterDateModel where "from" and "to" can each be a nested object or plain
 * text. Each side is read separately. Range models are used only when both sides parsed as
 * objects; otherwise the model is built from the strings.
 */
package com.renratia.android.data.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.FilterDateRangeModel
import com.renratia.android.modules.ApiModule
import java.lang.reflect.Type

class FilterDateModelDeserializer: JsonDeserializer<FilterDateModel?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): FilterDateModel? {
        // A null element makes every read below fall back, giving version 1, an empty mode and
        // empty strings. An element that is not an object makes asJsonObject throw.
        val jsonObject = json?.asJsonObject
        val gson = ApiModule.getGsonBuilder().create()

        val mode = jsonObject?.get("mode")?.asString ?: ""
        val version = jsonObject?.get("version")?.asInt ?: 1

        var fromString: String = ""
        val fromJson: JsonElement? = jsonObject?.get("from")
        // A missing or JSON-null side leaves both the range and the text empty. An object is
        // parsed as a range, and any primitive is kept as text.
        val fromRangeModel: FilterDateRangeModel? = if (fromJson != null && !fromJson.isJsonNull) {
            if (!fromJson.isJsonPrimitive) {
                gson.fromJson(fromJson.asJsonObject, FilterDateRangeModel::class.java)
            } else {
                fromString = fromJson.asString
                null
            }
        } else {
            null
        }

        var toString: String = ""
        val toJson: JsonElement? = jsonObject?.get("to")
        val toRangeModel: FilterDateRangeModel? = if (toJson != null && !toJson.isJsonNull) {
            if (!toJson.isJsonPrimitive) {
                gson.fromJson(toJson.asJsonObject, FilterDateRangeModel::class.java)
            } else {
                toString = toJson.asString
                null
            }
        } else {
            null
        }

        // For {"from":{...},"to":"x"}, only one side is a range, so the parsed range is dropped
        // and the string constructor gets "" and "x".
        return if (fromRangeModel != null && toRangeModel != null) {
            FilterDateModel(version, mode, fromRangeModel, toRangeModel)
        } else {
            FilterDateModel(version, mode, fromString, toString)
        }
    }
}
