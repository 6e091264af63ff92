/*
 * Turns a JSON object whose every member is itself an object into a PipelineSettingsModel, stored
 * under the same key names. Gson calls deserialize, which hands the object to updateParams. That
 * method builds one PipelineConfigModel per key from up to four optional fields. A key whose entry
 * cannot be read is logged and left out, and the other keys are still parsed.
 */
package com.renratia.android.data.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.renratia.android.data.models.PipelineConfigModel
import com.renratia.android.data.models.PipelineSettingsModel
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.StringUtil
import java.lang.reflect.Type

class PipelineConfigDeserializer : JsonDeserializer<PipelineSettingsModel> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PipelineSettingsModel {
        // A null element gives a null object and so an empty result, but a non-object element
        // makes asJsonObject throw out of deserialize, since the try only wraps the per-key work.
        return updateParams(json?.asJsonObject)
    }

    private fun updateParams(configs: JsonObject?): PipelineSettingsModel {
        val params = PipelineSettingsModel()
        // With no object there are no keys, so the loop is skipped and an empty settings model is
        // returned.
        val keys = configs?.keySet() ?: setOf()

        for (key in keys) {
            try {
                val param = PipelineConfigModel()

                // getAsJsonObject casts the member, so a value that is not an object throws, and
                // the catch below skips the key.
                val json = configs?.getAsJsonObject(key)
                // Each field found in an entry is read. An entry holding both display fields and
                // a slipping threshold keeps both the card fields and the threshold.
                if (json != null && json.has(DISPLAY_FIELDS)) {
                    val fields = json.get(DISPLAY_FIELDS)
                    if (null != fields && fields.isJsonArray) {
                        val jsonArray = fields.asJsonArray
                        val items = ArrayList<String>()
                        for (elem in jsonArray) {
                            // One element that asString cannot read, such as a nested object,
                            // throws and drops the whole entry, not just its card fields.
                            items.add(elem.asString)
                        }
                        param.cardFields = items
                    }
                }
                if (json != null && json.has(HIGH_VAL_NOTIFICATION)) {
                    param.highValueDisabled = json.get(HIGH_VAL_NOTIFICATION).asBoolean
                }
                if (json != null && json.has(SLIPPING_DEAL_NOTIFICATION)) {
                    param.slippingDisabled = json.get(SLIPPING_DEAL_NOTIFICATION).asBoolean
                }
                if (json != null && json.has(SLIPPING_DEAL_THRESHOLD)) {
                    param.slippingThreshold = json.get(SLIPPING_DEAL_THRESHOLD).asInt
                }
                // Stored only after every present field was read, so a bad boolean or int leaves
                // no partial entry; absent fields keep whatever PipelineConfigModel starts with.
                params[key] = param

            } catch (e: Exception) {
                // Some exceptions carry no message, so the exception's own string is logged
                // instead.
                val crash = if (StringUtil.isBlank(e.message)) e.toString() else e.message
                LogUtil.log(LogUtil.LogLevel.Assert, "$crash paramKey: $key value in jsonObject: ${configs?.get(key)}")
            }
        }
        return params
    }

    /**
     * JSON member names read from each entry.
     */
    companion object {
        private const val DISPLAY_FIELDS = "opportunity_card_display_fields"
        private const val HIGH_VAL_NOTIFICATION = "high_value_deal_disabled"
        private const val SLIPPING_DEAL_THRESHOLD = "slipping_deal_threshold_days"
        private const val SLIPPING_DEAL_NOTIFICATION = "slipping_deal_disabled"
    }
}
