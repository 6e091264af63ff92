/*
 * Holds one custom field value as exchanged with the server through Gson, along with its
 * definition, option, date and multi-select ids. The untyped value field drives the derived
 * properties: isChecked reads it as a flag, textValue renders it by type, and setDateValue writes
 * the formatted date into both dateValueStr and value so they stay in step.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.FormatterUtil
import com.renratia.android.utils.NumberUtil
import java.math.BigInteger
import java.util.Date

data class CustomFieldModel(
    @SerializedName("id")
    var id: BigInteger? = null,
    @SerializedName("value")
    var value: Any? = null,
    @SerializedName("custom_field_definition_id")
    var definitionId: BigInteger? = null,
    @SerializedName("option_id")
    var optionId: BigInteger? = null,
    @SerializedName("date_value")
    var dateValueStr: String? = null,
    @SerializedName("multi_select_ids")
    var multiSelectIds: List<BigInteger> = listOf()
) : BaseDataModel() {

    constructor(definitionId: BigInteger?) : this(
        null,
        null,
        definitionId,
        null,
        null,
        listOf()
    )

    constructor(value: Any?, definitionId: BigInteger?) : this(
        null,
        value,
        definitionId,
        null,
        null,
        listOf()
    )

    @Transient
    var isChecked: Boolean = false
        get() {
            // The getter ignores the backing field and reads value, which Gson fills with a Double
            // for JSON numbers when the target type is Any, so 1 arrives as 1.0; the setter writes
            // the Boolean into value as well.
            return (this.value == 1.0 || this.value == true)
        } set(v) {
            field = v
            value = v
        }

    // Returns the value as display text; list values show their "target_name" entries joined by commas
    val textValue: String get() {
        if (this.value == null) return ""
        return when {
            NumberUtil.isDecimalValue(this.value) -> getFloatValue()?.let { FormatterUtil.format(it) } ?: ""
            NumberUtil.isWholeNumber(this.value) -> getIntegerValue().toString()
            // Gson gives JSON objects as LinkedTreeMap; elements of any other type, or without a
            // String target_name, are dropped, so [{"target_name":"A"},{"target_name":"B"}]
            // becomes "A, B".
            this.value is List<*> -> (this.value as List<*>).mapNotNull { if (it is LinkedTreeMap<*, *>) (it as Map<*, *>)["target_name"] as? String else null }.joinToString(", ")
            else -> this.value.toString()
        }
    }

    val dateDisplayString: String get() {
        // A blank or unparseable date string both yield "" rather than null.
        return if (dateValueStr.isNullOrBlank()) {
            ""
        } else {
            val date = DateUtil.parseServerDate(dateValueStr)
            date?.let {
                DateUtil.displayDateFormat.format(it)
            } ?: ""
        }
    }

    private fun getIntegerValue(): Int? {
        return when {
            NumberUtil.isIntegerValue(this.value) -> this.value as Int?
            this.value?.javaClass == Boolean::class.javaPrimitiveType -> if (this.value as Boolean) 1 else 0
            else -> null
        }
    }

    fun getFloatValue(): Double? {
        if (!NumberUtil.isDecimalValue(this.value)) {
            return null
        }
        // Parsing the string form avoids casting whatever numeric class value holds.
        return this.value.toString().toDouble()
    }

    fun getDateValue(): Date? = DateUtil.parseServerDate(dateValueStr)

    fun setDateValue(date: Date?) {
        // A null date clears both dateValueStr and value to "".
        this.dateValueStr = date?.let {
            DateUtil.getDateFormat("MM/dd/yyyy").format(it) ?: ""
        } ?: ""
        value = dateValueStr
    }
}
