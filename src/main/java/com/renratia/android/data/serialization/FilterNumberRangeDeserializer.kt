/*
 * Reads a numeric range filter whose "from" and "to" bounds are both optional. Each bound is kept
 * as a BigDecimal, so decimal values are not rounded through a double.
 */
package com.renratia.android.data.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renratia.android.data.models.FilterNumberRangeModel
import java.lang.reflect.Type

class FilterNumberRangeDeserializer : JsonDeserializer<FilterNumberRangeModel> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FilterNumberRangeModel {
        val jsonObject = json?.asJsonObject
        val fromValueJSONElement: JsonElement? = jsonObject?.get("from")
        // A missing or JSON null bound becomes null; for example, {"from": 5} gives fromNumber 5
        // and toNumber null. asBigDecimal also accepts a numeric string such as "5".
        val fromValue = if (fromValueJSONElement != null && !fromValueJSONElement.isJsonNull) {
            fromValueJSONElement.asBigDecimal
        } else {
            null
        }
        val toValueJSONElement: JsonElement? = jsonObject?.get("to")
        val toValue = if (toValueJSONElement != null && !toValueJSONElement.isJsonNull) {
            toValueJSONElement.asBigDecimal
        } else {
            null
        }

        return FilterNumberRangeModel(fromNumber = fromValue, toNumber = toValue)
    }
}
