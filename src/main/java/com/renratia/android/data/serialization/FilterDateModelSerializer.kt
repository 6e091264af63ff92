/*
 * Supplies a Gson serializer that writes a FilterDateModel as an object with version and mode,
 * plus optional "from" and "to" keys. Each of those is written as text or as a nested range
 * object, chosen by its runtime type.
 */
package com.renratia.android.data.serialization

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.FilterDateRangeModel

object FilterDateModelSerializer {
    fun getSerializer() = JsonSerializer<FilterDateModel> { src, typeOfSrc, context ->
        val jsonObj = JsonObject()

        jsonObj.add("version", JsonPrimitive(src?.version))
        // A null mode still writes the key, with the value JSON null. Blank dates instead leave
        // their key out entirely.
        jsonObj.add("mode", if (src?.mode == null) JsonNull.INSTANCE else JsonPrimitive(src.mode))

        val fromDate: Any? = src?.fromDateRange
        val toDate: Any? = src?.toDateRange

        // Non-blank strings go out as primitives and blank strings are left out. Any other
        // non-null value must be a FilterDateRangeModel, or the cast throws.
        if (fromDate != null && !(fromDate is String && fromDate.isBlank())) {
            if (fromDate is String && fromDate.isNotBlank()) {
                jsonObj.add("from", JsonPrimitive(fromDate))
            } else {
                jsonObj.add("from", (fromDate as FilterDateRangeModel).toJsonObject())
            }
        }

        // Follows the same rules as "from": "  " omits "to", "x" becomes a JSON string, and a
        // range model becomes its toJsonObject() output.
        if (toDate != null && !(toDate is String && toDate.isBlank())) {
            if (toDate is String && toDate.isNotBlank()) {
                jsonObj.add("to", JsonPrimitive(toDate))
            } else {
                jsonObj.add("to", (toDate as FilterDateRangeModel).toJsonObject())
            }
        }

        jsonObj
    }
}
