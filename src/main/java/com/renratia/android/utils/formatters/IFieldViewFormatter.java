/*
 * Contract for turning a raw field value string into display text.
 */
package com.renratia.android.utils.formatters;

public interface IFieldViewFormatter {
    public String format(String value);
}
