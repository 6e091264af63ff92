/*
 * Turns a saved search's parameter map into JSON, picking an encoding for each key by its name.
 * Integer keys are written as ints, large id keys as BigInteger so long ids keep every digit,
 * country entries as country codes, and any other value is handed to a nested Gson. That nested
 * Gson carries serializers for the date, number range and multi-select filter models, so those
 * values are encoded by their own serializers. The map itself is the data, and the companion
 * serializer only takes effect once it is registered on a GsonBuilder.
 */
package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.FilterMultiSelectModel
import com.renratia.android.data.models.FilterNumberRangeModel
import com.renratia.android.modules.ApiModule
import com.renratia.android.utils.constants.Country
import com.renratia.android.utils.constants.FilterConstants
import java.math.BigInteger

class SavedSearchParamsSerializer: HashMap<String, Any>() {

    /**
     * Uses a bare Gson with no adapters registered, so the per-key encoding in getSerializer is
     * not applied here.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun getSerializer()
                = JsonSerializer<SavedSearchParamsSerializer> { src, type, context ->

            val gson = ApiModule.getGsonBuilder()
                    .registerTypeAdapter(FilterDateModel::class.java, FilterDateSerializer.getSerializer())
                    .registerTypeAdapter(FilterNumberRangeModel::class.java, FilterNumberRangeSerializer.getSerializer())
                    .registerTypeAdapter(FilterMultiSelectModel::class.java, FilterMultiSelectSerializer.getSerializer())
                    .create()

            val json = JsonObject()
            src.keys.forEach { k ->
                if (k == "followed") {
                    // Goes through the value's string form, so both an Int and a numeric string
                    // become an int; any other text makes toInt throw NumberFormatException.
                    json.add(k, JsonPrimitive("${src.get(k)}".toInt()))
                } else if (k == "status") {
                    val v = src[k]
                    if (v is List<*>) {
                        val a = JsonArray()
                        v.forEach {
                            a.add(JsonPrimitive("$it".toInt()))
                        }
                        json.add(k, a)
                    } else {
                        json.add(k, JsonPrimitive("$v".toInt()))
                    }
                } else if (listOf(*FilterConstants.BIG_INT_ARRAY_PARAMS).contains(k)) {
                    val v = src[k]
                    if (v is List<*>) {
                        val a = JsonArray()
                        v.forEach {
                            a.add(JsonPrimitive(BigInteger("${it}")))
                        }
                        json.add(k, a)

                    }  else if (v is JsonArray) {
                        val a = JsonArray()
                        v.forEach {
                            a.add(JsonPrimitive(BigInteger(it.toString())))
                        }
                        json.add(k, a)
                    } else {
                        // A single value stays a single number and is not wrapped in an array.
                        json.add(k, JsonPrimitive(BigInteger("${v}")))
                    }
                } else if (k == "pipeline_id") {
                    json.add(k, JsonPrimitive(BigInteger("${src.get(k)}")))
                } else if (k == "sort_name" || k == "sort_dir") {
                    json.add(k, JsonPrimitive("${src.get(k)}"))
                } else if (k == "priority") {
                    // The value must be a List, or the cast throws ClassCastException.
                    val a = JsonArray()
                    (src.get(k) as List<*>).forEach {
                        a.add(JsonPrimitive("$it".toInt()))
                    }
                    json.add(k, a)
                } else if (k == "country") {
                    val a = JsonArray()
                    (src.get(k) as List<*>).forEach {
                        // Matches on either the country code or the display name, and writes
                        // the code; a value that matches no country is written as it was saved.
                        a.add(JsonPrimitive(
                                Country.getCountries().firstOrNull { country ->
                                    country.code == it || country.displayName == it
                                }?.code ?: "$it"))
                    }
                    json.add(k, a)
                } else if (listOf(*FilterConstants.SPECIAL_VALUE_PARAMS).contains(k)) {
                    (src[k] as? List<*>)?.let {
                        val a = JsonArray()
                        it.forEach {
                            a.add(JsonPrimitive(BigInteger("$it")))
                        }
                        json.add(k, a)
                    } ?: run {
                        // The map must be non-null and must contain a "value" array, or these
                        // calls throw.
                        val jsonObj = gson.toJsonTree(src[k] as Map<*, *>?).asJsonObject
                        val values = jsonObj["value"].asJsonArray
                        val size = values.size()
                        for (index in 0 until size) {
                            // Replaces each element in place and keeps the map's other fields, so
                            // {"value": ["7"]} becomes {"value": [7]}.
                            values.set(index, JsonPrimitive(values.get(index).asBigInteger))
                        }
                        json.add(k, jsonObj)
                    }
                } else {
                    // Delegates to the nested Gson, so the registered filter model serializers
                    // apply here.
                    json.add(k, gson.toJsonTree(src[k]))
                }
            }
            json
        }
    }


}
