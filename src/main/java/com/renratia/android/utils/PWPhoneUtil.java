/*
 * Looks up a phone number's contact name through the device contacts provider, and strips the
 * country code from a number using libphonenumber with the region of the current locale. For blank
 * input both methods return an empty string without any lookup.
 */
package com.renratia.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class PWPhoneUtil {

    public static String getContactName(String phoneNumber, Context context) {
        if (StringUtil.INSTANCE.isBlank(phoneNumber)) {
            return "";
        }

        String name = "";
        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.HAS_PHONE_NUMBER};
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor contactLookup = null;
        try {
            // Any exception from the query is logged at Debug level, and the name keeps what was
            // found so far, empty if nothing was found; the cursor is closed in finally either
            // way.
            contactLookup = context.getContentResolver().query(uri, projection, null, null, null);

            if (contactLookup != null && contactLookup.moveToFirst()) {
                do {
                    name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    // Keep looking until a non-blank name is found.
                } while (contactLookup.moveToNext() && StringUtil.INSTANCE.isBlank(name));
            }

        } catch (Exception e) {
            PWLogUtil.log(PWLogUtil.LogLevel.Debug, "Unable to find contact name! " + e.toString());
        } finally {
            if (contactLookup != null) {
                contactLookup.close();
            }
        }

        return name;
    }

    public static String getNumberWithoutCountryCode(String phoneNumber, Context context) {
        if (StringUtil.INSTANCE.isBlank(phoneNumber)) {
            return "";
        }

        String numberWithoutCountryCode;

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        String userCountryCode = PWLocaleUtils.INSTANCE.getLocale(context).getCountry();
        try {
            // The national number is a long, so the result is bare digits with the country code
            // and formatting removed, e.g. +1 650-253-0000 gives 6502530000; numbers without a
            // plus sign are read against the locale's country.
            final long nationalNumber = phoneUtil.parse(phoneNumber, userCountryCode).getNationalNumber();
            numberWithoutCountryCode = Long.toString(nationalNumber);
        } catch (NumberParseException e) {
            PWLogUtil.log(PWLogUtil.LogLevel.Error, "Could not parse number! NumberParseException was thrown: " + e.toString());
            // A number that cannot be parsed is returned as given.
            numberWithoutCountryCode = phoneNumber;
        }

        return numberWithoutCountryCode;
    }
}
