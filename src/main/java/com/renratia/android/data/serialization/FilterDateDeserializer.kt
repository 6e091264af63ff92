/*
 * Reads a date filter whose "from" and "to" can each be a plain string or a range object, and
 * picks the FilterDateModel constructor to match. A missing "mode" becomes an empty string and a
 * missing "version" becomes 1.
 */
package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.FilterDateRangeModel
import com.renratia.android.modules.ApiModule
import java.lang.reflect.Type

class FilterDateDeserializer : JsonDeserializer<FilterDateModel> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FilterDateModel {
        val jsonObject = json?.asJsonObject
        // A new Gson is built from ApiModule's builder on each call, only to parse the range
        // objects.
        val gson: Gson = ApiModule.getGsonBuilder().create()
        val mode = jsonObject?.get("mode")?.asString ?: ""
        val version = jsonObject?.get("version")?.asInt ?: 1
        var fromJsonElement: JsonElement? = jsonObject?.get("from")
        var toJsonElement: JsonElement? = jsonObject?.get("to")
        var from: String = ""
        var to: String = ""
        var fromRange: FilterDateRangeModel? = null
        var toRange: FilterDateRangeModel? = null
        // A missing or JSON null side leaves its string as "" and its range as null.
        if (fromJsonElement != null && !fromJsonElement.isJsonNull) {
            if (fromJsonElement.isJsonPrimitive) {
                from = fromJsonElement.asString
            } else {
                fromRange =
                    gson.fromJson(fromJsonElement.asJsonObject, FilterDateRangeModel::class.java)
            }
        }
        if (toJsonElement != null && !toJsonElement.isJsonNull) {
            if (toJsonElement.isJsonPrimitive) {
                to = toJsonElement.asString
            } else {
                toRange =
                    gson.fromJson(toJsonElement.asJsonObject, FilterDateRangeModel::class.java)
            }
        }
        // The range constructor is used only when both sides are range objects. A mixed input,
        // such as a range "from" with a string "to", goes to the string constructor with from set
        // to "" and the range dropped.
        return if (fromRange != null && toRange != null) {
            FilterDateModel(version, mode, fromRange, toRange)
        } else {
            FilterDateModel(version, mode, from, to)
        }
    }
}
