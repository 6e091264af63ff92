/*
 * Builds an Intent for the given action whose data is the URI formed by prepending scheme to the
 * number. If parsing throws, the exception is logged at Info level and null is returned.
 */
package com.renratia.android.utils;

import android.content.Intent;
import android.net.Uri;

public class PWTelephonyUtil {
    public static Intent getActionIntent(final String scheme, final String contactNumber, final String action) {
        String phoneNumberUriString = scheme + contactNumber;
        Uri uri = null;
        try {
            uri = Uri.parse(phoneNumberUriString);
        } catch(Exception e) {
            PWLogUtil.log(PWLogUtil.LogLevel.Info, "Exception parsing URI: " + e.getLocalizedMessage());
        }
        if (uri != null) {
            Intent intent = new Intent(action);
            intent.setData(uri);
            return intent;
        }
        return null;
    }
}
