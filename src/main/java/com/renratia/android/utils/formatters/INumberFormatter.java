/*
 * Contract for rendering a long as display text, such as abbreviated counts.
 */
package com.renratia.android.utils.formatters;

public interface INumberFormatter {
    public String format(long value);
}
