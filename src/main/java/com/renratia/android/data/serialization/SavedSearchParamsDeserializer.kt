/*
 * Restores saved search filter parameters from a JSON object into a SavedSearchParamsSerializer,
 * one entry per top-level key. deserialize builds a Gson with three filter adapters and passes it
 * with the object to updateParams. updateParams picks a shape for each key in a single when: fixed
 * keys first, then value-shape checks from isDateField and isNumberRangeField, then constant key
 * sets, and a raw fallback. A key that fails to parse is logged, skipped, and causes the
 * "SavedFilterCacheV2" preference to be removed, while the remaining keys are still processed.
 */
package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.FilterMultiSelectModel
import com.renratia.android.data.models.FilterNumberRangeModel
import com.renratia.android.modules.ApiModule
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.Country
import com.renratia.android.utils.constants.FilterConstants
import java.lang.reflect.Type

class SavedSearchParamsDeserializer : JsonDeserializer<SavedSearchParamsSerializer> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SavedSearchParamsSerializer {
        // A null element yields an empty result, but a non-object element makes asJsonObject throw
        // here, outside any catch.
        val jsonObject = json?.asJsonObject
        // create a gson with models type adapters
        val gson = ApiModule.getGsonBuilder()
                .registerTypeAdapter(FilterDateModel::class.java, FilterDateDeserializer())
                .registerTypeAdapter(FilterNumberRangeModel::class.java, FilterNumberRangeDeserializer())
                .registerTypeAdapter(FilterMultiSelectModel::class.java, FilterMultiSelectDeserializer())
                .create()
        return updateParams(jsonObject, gson)
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateParams(jsonObject: JsonObject?, gson: Gson): SavedSearchParamsSerializer {
        val params = SavedSearchParamsSerializer()
        val keys = jsonObject?.keySet() ?: setOf()
        for (key in keys) {
            try {
                // Branches are tried top to bottom, so order decides the shape. A date-like object
                // must be caught before the looser number-range test. Any object with "from" or
                // "to" is taken by those two branches before the priority, tags, integer-range and
                // special-value checks are reached.
                when {
                    // Followed filter
                    // "followed": 0
                    key == "followed" -> {
                        // A value that is not a number makes asInt throw, which ends in the catch
                        // below.
                        val value = jsonObject?.get(key)?.asInt
                        if(null != value) {
                            params[key] = value
                        }
                    }
                    // Opportunity status filter with integer values
                    // for example: "status": [ 0, 1, 4, 5 ]
                    // supports multi filter & single filter selection
                    key == "status" -> {
                        val statusValue = jsonObject?.get(key)
                        // An array becomes a list of Ints, for example [0, 1, 4, 5]. A single
                        // value such as 3 is stored as one Int.
                        if(statusValue != null && statusValue.isJsonArray){
                            val jsonArray = statusValue.asJsonArray
                            val items = ArrayList<Any>()
                            for (i in 0 until jsonArray.size()) {
                                items.add(jsonArray.get(i).asInt)
                            }
                            params[key] = items
                        } else if(statusValue != null){
                            params[key] = statusValue.asInt
                        }
                    }
                    // Country filter
                    key == "country" -> {
                        val countryValue = jsonObject?.get(key)
                        if(countryValue != null && countryValue.isJsonArray){
                            // save an array of country names matching to selected values
                            // instead of array of country codes
                            val jsonArray = countryValue.asJsonArray
                            val items = ArrayList<Any>()
                            for (i in 0 until jsonArray.size()) {
                                // Each element is matched against both code and displayName, so
                                // input holding either one ends up stored as names.
                                val country = Country.getCountries().firstOrNull { country->
                                    country?.code == jsonArray.get(i).asString
                                            || country?.displayName == jsonArray.get(i).asString
                                }
                                // Elements that match no country are dropped, so an array with no
                                // matches is stored as an empty list.
                                country?.displayName?.let {
                                    items.add(it)
                                }
                            }
                            params[key] = items
                        } else if(countryValue != null){
                            // a single value is saved as is
                            countryValue.asString?.let {
                                params[key] = it
                            }
                        }
                    }
                    // Filter values, saved without the "user_entered:" prefix
                    key == "filterValues" -> {
                        val filterValue = jsonObject?.get(key)
                        if(filterValue != null && filterValue.isJsonArray){
                            val jsonArray = filterValue.asJsonArray
                            val items = ArrayList<Any>()
                            for (i in 0 until jsonArray.size()) {
                                // Every occurrence of the prefix is removed, for example
                                // "user_entered:abc" becomes "abc".
                                items.add(jsonArray.get(i).asString.replace("user_entered:", ""))
                            }
                            params[key] = items
                        } else if(filterValue != null){
                            filterValue.asString?.let{
                                params[key] = it
                            }
                        }
                    }
                    // Pipeline filter is saved as big integer value
                    key == "pipeline_id" -> {
                        val pipelineValue = jsonObject?.get(key)
                        if(pipelineValue != null){
                            // asBigInteger keeps the number without the range limits of Int or
                            // Long.
                            pipelineValue.asBigInteger?.let {
                                params[key] = it
                            }
                        }
                    }
                    // Sort fields are saved as string values
                    key == "sort_name" || key == "sort_dir" -> {
                        // Both sort keys share this branch and are stored as plain strings.
                        val sortNameValue = jsonObject?.get(key)
                        if(sortNameValue != null){
                            sortNameValue.asString?.let {
                                params[key] = it
                            }
                        }
                    }
                    // Date filters are parsed into FilterDateModel
                    isDateField(jsonObject?.get(key)) -> {
                        // Parsed through the registered FilterDateDeserializer.
                        params[key] = gson.fromJson(jsonObject?.get(key), FilterDateModel::class.java)
                    }

                    // Number range filters are parsed into FilterNumberRangeModel
                    isNumberRangeField(jsonObject?.get(key)) -> {
                        // Parsed through the registered FilterNumberRangeDeserializer.
                        params[key] = gson.fromJson(jsonObject?.get(key), FilterNumberRangeModel::class.java)
                    }
                    key == "priority" -> {
                        val priority = jsonObject?.get(key)
                        // A non-array value throws and ends in the catch. Otherwise every element
                        // is read as an Int.
                        val priorityArray = priority?.asJsonArray
                        val items = ArrayList<Any>()
                        for (i in 0 until (priorityArray?.size() ?: 0)) {
                            priorityArray?.get(i)?.asInt?.let {
                                items.add(it)
                            }
                        }
                        params[key] = items
                    }
                    key == "tags" -> {
                        // Parsed through the registered FilterMultiSelectDeserializer.
                        val tags = gson.fromJson(jsonObject?.get(key), FilterMultiSelectModel::class.java)
                        params[key] = tags
                    }
                    FilterConstants.INTEGER_RANGE_PARAMS.contains(key) -> {
                        val rangeValue = jsonObject?.get(key)
                        // Each member of the object becomes an Int in a map under the same name,
                        // for example {"a": 2, "b": 7} gives a=2, b=7. A non-object or non-numeric
                        // member throws.
                        val rangeValueObject = rangeValue?.asJsonObject
                        val items = HashMap<String, Any>()
                        val subKeys = rangeValueObject?.keySet() ?: setOf()
                        for (subKey in subKeys) {
                            rangeValueObject?.get(subKey)?.asInt?.let {
                                items[subKey] = it
                            }
                        }
                        params[key] = items
                    }

                    // Special value fields hold selection value ids, either as an array
                    // or as an object with a "value" array
                    FilterConstants.SPECIAL_VALUE_PARAMS.contains(key) -> {
                        val specialValue = jsonObject?.get(key)
                        // The array form stores a flat list of BigIntegers.
                        if(specialValue?.isJsonArray == true) {
                            // array of selection value ids
                            val selectionValueArray: JsonArray? = specialValue.asJsonArray
                            val items = ArrayList<Any>()
                            for (i in 0 until (selectionValueArray?.size() ?: 0)) {
                                val selectionValue = selectionValueArray?.get(i)?.asBigInteger
                                items.add(selectionValue!!)
                            }
                            params[key] = items
                        } else {
                            // object with a "value" array of selection value ids
                             val innerValue = HashMap<String, Any>()
                             val specialValueObject = jsonObject?.get(key)?.asJsonObject
                             val valueElement = specialValueObject?.get("value")
                             val selectionValueArray: JsonArray? = valueElement?.asJsonArray
                             val items = ArrayList<Any>()
                             for (i in 0 until (selectionValueArray?.size() ?: 0)) {
                                 val selectionValue = selectionValueArray?.get(i)?.asBigInteger
                                 selectionValue?.let {
                                     items.add(it)
                                 }
                             }
                             innerValue["value"] = items
                             params[key] = innerValue
                        }
                    }
                    // Interaction types are saved as the json element
                    key == "interaction_types" -> {
                        val interactionTypes = jsonObject?.get(key)
                        if (interactionTypes != null) {
                            // The element is stored unconverted, as a JsonElement.
                            params[key] = interactionTypes
                        }
                    }

                    // Restore the cached values
                    else -> {
                        // Unknown keys keep their JSON form. Arrays become a list of the
                        // JsonElements themselves, not unwrapped values, and anything else is
                        // stored as the element.
                        val filterArray = jsonObject?.get(key)
                        if (filterArray is JsonArray) {
                            val items = mutableListOf<Any>()
                            for (item in filterArray) {
                                if (item != null) {
                                    items.add(item)
                                }
                            }
                            params[key] = items
                        } else if (filterArray != null) {
                            params[key] = filterArray
                        }
                    }
                }
            } catch (e: Exception) {
                val crash = if (StringUtil.isBlank(e.message)) e.toString() else e.message
                // The loop continues after this, so one bad key does not stop later keys. The
                // cache removal runs once for each failing key.
                LogUtil.log(LogUtil.LogLevel.Assert, "$crash\nparamKey: $key value in jsonObject: ${jsonObject?.get(key)}")
                // remove the saved filter cache from shared preference
                SharedPreferencesUtil.removeSharedPreferences("SavedFilterCacheV2")
            }
        }
        return params
    }

    /**
     * True only for an object with "mode" and at least one of "from" or "to". For example,
     * {"mode": …, "to": …} qualifies, while {"from": …} alone does not.
     */
    private fun isDateField(jsonElement: JsonElement?): Boolean {
        if(jsonElement != null && jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            return jsonObject.has("mode") && (jsonObject.has("from") || jsonObject.has("to"))
        }
        return false
    }

    /**
     * Any object with "from" or "to" qualifies, so this test also matches date objects. That is
     * why the date branch is checked first.
     */
    private fun isNumberRangeField(jsonElement: JsonElement?): Boolean {
        if(jsonElement != null && jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            return jsonObject.has("from") || jsonObject.has("to")
        }
        return false
    }
}
