/*
 * Supplies a Gson deserializer that turns a JSON object into an AssociationsCountModel built from
 * that object's key-value entries.
 */
package com.renratia.android.data.sources.database.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.renratia.android.data.models.AssociationsCountModel
import com.renratia.android.data.serialization.JsonDeserializationWrapper
import java.lang.reflect.Type

object AssociationsCountModelDeserializer {

    /**
     * The getter builds a new wrapper object each time it is read.
     */
    val deserializer: JsonDeserializationWrapper<AssociationsCountModel?>
        get() = object : JsonDeserializationWrapper<AssociationsCountModel?>() {
            override fun deserializeInternal(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): AssociationsCountModel? {
                // A null json gives null. asJsonObject throws for an element that is not a JSON
                // object, so it does not return null in that case.
                return json
                    ?.asJsonObject
                    ?.entrySet()
                    ?.let { entries -> AssociationsCountModel(entries) }
            }
        }

}
