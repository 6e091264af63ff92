/*
 * Classifies boxed numbers by exact class: only Integer is an integer value and only Double or
 * Float a decimal; Long, BigDecimal and null are neither.
 */
package com.renratia.android.utils;

public class PWNumberUtil {
    public static boolean isWholeNumber(Object numberObject) {
        boolean isWhole = isIntegerValue(numberObject);
        if (!isWhole) {
            // A decimal is whole when its parsed value leaves no remainder mod 1: 4.0 is whole and
            // 4.5 is not.
            isWhole = isDecimalValue(numberObject) && Double.parseDouble(numberObject.toString()) % 1 == 0;
        }

        return isWhole;
    }

    public static boolean isDecimalValue(Object numberObject) {
        Class<? extends Object> type = null;
        if (numberObject != null) {
            type = numberObject.getClass();
        }

        return type == Double.class || type == Float.class;
    }

    public static boolean isIntegerValue(Object numberObject) {
        Class<? extends Object> type = null;
        if (numberObject != null) {
            type = numberObject.getClass();
        }

        return type == Integer.class;
    }
}
