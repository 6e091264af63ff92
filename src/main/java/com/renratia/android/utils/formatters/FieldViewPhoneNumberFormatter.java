/*
 * Formats a phone number string with Android's PhoneNumberUtils.formatNumber, and passes blank
 * input back unchanged without formatting it.
 */
package com.renratia.android.utils.formatters;

import android.telephony.PhoneNumberUtils;

import com.renratia.android.utils.StringUtil;

public class FieldViewPhoneNumberFormatter implements IFieldViewFormatter {
    @Override
    public String format(String phoneNumber) {
        return StringUtil.INSTANCE.isBlank(phoneNumber) ? phoneNumber : PhoneNumberUtils.formatNumber(phoneNumber);
    }
}
