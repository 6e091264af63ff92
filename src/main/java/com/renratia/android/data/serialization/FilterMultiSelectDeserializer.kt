/*
 * Reads a multi-select filter: the "option" string is mapped through FilterOperatorType.fromValue,
 * and the "value" array becomes a list of strings.
 */
package com.renratia.android.data.serialization

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renratia.android.data.models.FilterMultiSelectModel
import com.renratia.android.modules.ApiModule
import com.renratia.android.utils.constants.FilterOperatorType
import java.lang.reflect.Type

class FilterMultiSelectDeserializer : JsonDeserializer<FilterMultiSelectModel> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FilterMultiSelectModel {
        val jsonObject = json?.asJsonObject
        ApiModule.getGsonBuilder().create()
        val operatorTypeJSONElement = jsonObject?.get("option")
        // A missing or JSON null "option" gives a null operator type.
        val operatorType: FilterOperatorType? =
            if (operatorTypeJSONElement != null && !operatorTypeJSONElement.isJsonNull) {
                FilterOperatorType.fromValue(operatorTypeJSONElement.asString)
            } else {
                null
            }

        // A missing or JSON null "value" leaves this list empty rather than null, so the model
        // always gets a list.
        val list: MutableList<String> = mutableListOf()

        val valuesJSONElement = jsonObject?.get("value")
        if (valuesJSONElement != null && !valuesJSONElement.isJsonNull) {
            // The value must be a JSON array. Each item is read with asString, so a number such as
            // 3 comes through as "3".
            val it = valuesJSONElement as JsonArray
            for (item in it) {
                list.add(item.asString)
            }
        }

        return FilterMultiSelectModel(operatorType, list)
    }
}
