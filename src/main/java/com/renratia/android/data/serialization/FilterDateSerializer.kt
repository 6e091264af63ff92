/*
 * Writes a FilterDateModel by hand as a JSON object. "version" and "mode" are always written,
 * while "from" and "to" appear only when that side holds a range model or a non-blank string. This
 * is the writing side of the format FilterDateDeserializer reads.
 */
package com.renratia.android.data.serialization

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.FilterDateRangeModel

object FilterDateSerializer {

    fun getSerializer(): JsonSerializer<FilterDateModel> {
        val serializer = JsonSerializer<FilterDateModel> { t, type, jsonSerializationContext ->
            val jsonObject = JsonObject()
            jsonObject.add("version", JsonPrimitive(t?.version))
            // A null mode is written as an explicit JSON null rather than left out.
            jsonObject.add(
                "mode",
                if (t?.mode == null) JsonNull.INSTANCE else JsonPrimitive(t.mode)
            )
            val from = t?.fromDateRange
            val to = t?.toDateRange
            if (from != null && !(from is String && from.isBlank())) {
                // A blank string side is omitted like a null one. Any non-string side is cast
                // to FilterDateRangeModel.
                if (from is String && !from.isBlank()) {
                    jsonObject.add("from", JsonPrimitive(from))
                } else {
                    jsonObject.add("from", (from as FilterDateRangeModel).toJsonObject())
                }
            }
            // The "to" side follows the same rules as "from". For example, "" as to gives no "to"
            // key, and reading that back yields "" again.
            if (to != null && !(to is String && to.isBlank())) {
                if (to is String && !to.isBlank()) {
                    jsonObject.add("to", JsonPrimitive(to))
                } else {
                    jsonObject.add("to", (to as FilterDateRangeModel).toJsonObject())
                }
            }
            return@JsonSerializer jsonObject
        }
        return serializer
    }
}
