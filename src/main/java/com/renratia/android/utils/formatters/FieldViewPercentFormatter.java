/*
 * Appends a percent sign to a rate string, so "12.5" becomes "12.5%"; blank input passes back
 * unchanged.
 */
package com.renratia.android.utils.formatters;

import com.renratia.android.utils.StringUtil;

public class FieldViewPercentFormatter implements IFieldViewFormatter {
    @Override
    public String format(String rate) {
        return StringUtil.INSTANCE.isBlank(rate) ? rate : rate + "%";
    }
}
