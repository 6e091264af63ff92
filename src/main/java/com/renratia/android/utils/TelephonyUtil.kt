/*
 * Builds an Intent for the given action whose data is the scheme followed by the phone number, or
 * returns null if parsing fails.
 */
package com.renratia.android.utils

import android.content.Intent
import android.net.Uri

object TelephonyUtil {
	fun getActionIntent(uriScheme: String, phoneNumber: String?, action: String): Intent? {
		val uri =
			try {
				// A null phoneNumber is appended as the text "null".
				Uri.parse(uriScheme + phoneNumber)
			} catch (e: Exception) {
				LogUtil.log(LogUtil.LogLevel.Info, "Exception parsing URI: ${e.localizedMessage}")
				null
			}

		var intent: Intent? = null
		if (uri != null) {
			intent = Intent(action)
			intent.data = uri
		}
		return intent
	}
}
