/*
 * Shortens a long to a one-decimal figure with a K, M, B or T suffix, choosing the largest
 * threshold not above the value from a sorted map. Negative values recurse on their magnitude
 * behind a minus sign, and values under 1000 print as plain digits.
 */
package com.renratia.android.utils.formatters;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class AbbreviatedNumberFormatter implements INumberFormatter {

    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "K");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "B");
        suffixes.put(1_000_000_000_000L, "T");
    }

    public String format(long value) {
        if (value < 0) return "-" + format(-value);
        if (value < suffixes.firstKey()) return Long.toString(value);

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // For example, 1_500 gives 1.5, so "#.#" prints "1.5K", while 2_000 gives a whole 2.0 and
        // "#" prints "2K".
        double truncated = value / Long.valueOf(divideBy).doubleValue();


        DecimalFormat formatter;
        if (truncated % 1 == 0) {
            formatter = new DecimalFormat("#");
        } else {
            formatter = new DecimalFormat("#.#");
        }

        String formatted = formatter.format(truncated);
        // A quotient that rounds up to 1000 moves to the next suffix, so 999_999 gives "1M".
        Map.Entry<Long, String> next = suffixes.higherEntry(divideBy);
        // The exact quotient is rounded to one place with the formatter's own rounding mode, so
        // this test agrees with the printed text.
        if (next != null && new BigDecimal(truncated).setScale(1, formatter.getRoundingMode())
                .compareTo(BigDecimal.valueOf(1000)) >= 0) {
            return format(next.getKey());
        }
        return formatted + suffix;
    }
}
