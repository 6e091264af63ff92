/*
 * Classifies untyped values as Int, Double or Float, or whole numbers.
 */
package com.renratia.android.utils

object NumberUtil {

    fun isWholeNumber(value: Any?): Boolean {
        // Any Int passes; 4.0 passes, 4.5 fails.
        return isIntegerValue(value) || isDecimalValue(value) && value.toString().toDouble() % 1 == 0.0
    }

    fun isDecimalValue(value: Any?): Boolean {
        return value is Double || value is Float
    }

    fun isIntegerValue(value: Any?): Boolean {
        return value is Int
    }
}
