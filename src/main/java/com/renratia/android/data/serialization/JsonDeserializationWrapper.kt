package com.renratia.android.data.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.renratia.android.utils.LogUtil
import java.lang.reflect.Type

/**
 * Base of the custom deserializers: subclasses implement deserializeInternal, and any failure in
 * it is logged and reported to Gson as a JsonParseException.
 */
abstract class JsonDeserializationWrapper<T> : JsonDeserializer<T> {

    abstract fun deserializeInternal(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T?

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T? {
        return try {
            deserializeInternal(json, typeOfT, context)
        } catch (e: JsonParseException) {
            LogUtil.log(LogUtil.LogLevel.Error, e, "Unable to deserialize $typeOfT")
            throw e
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Error, e, "Unable to deserialize $typeOfT")
            throw JsonParseException(e)
        }
    }
}
