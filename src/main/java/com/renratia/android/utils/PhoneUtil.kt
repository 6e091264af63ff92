/*
 * Reduces a phone number to its national part with libphonenumber, using the locale country as the
 * region; blank input yields an empty string.
 */
package com.renratia.android.utils

import android.content.Context
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

object PhoneUtil {
    fun getNumberWithoutCountryCode(number: String?, context: Context?): String? {
        return if (number.isNullOrBlank()) {
            ""
        } else {
            val libPhoneUtil = PhoneNumberUtil.createInstance(context)
            try {
                // The region only applies to numbers without a leading plus; a null context throws
                // here.
                val phoneNumber = libPhoneUtil.parse(number, LocaleUtils.getLocale(context!!).country)
                phoneNumber.nationalNumber.toString()
            } catch (e: NumberParseException) {
                // This should only happen if the input is garbage.
                // So just return the caller's input.
                LogUtil.log(LogUtil.LogLevel.Error, "Could not parse number! NumberParseException was thrown: $e")
                number
            }
        }
    }
}
