/*
 * Holds device and build facts read from the platform Build values and app resources, plus a short
 * vibration helper.
 */
package com.renratia.android.utils

import android.content.Context
import android.os.Build
import android.os.Vibrator
import com.renratia.android.PWApp
import com.renratia.android.R
import java.util.Locale

/**
 * A place for Building meta and constants and grouping it.
 */
object PWDeviceUtil {
    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoids repeating the maker when the model already begins with it (case-sensitive):
            // maker "ACME" with model "ACME X1" gives "ACME X1", and with model "X1" gives "ACME
            // X1" too.
            return if (model.startsWith(manufacturer)) {
                model.toUpperCase(Locale.ROOT)
            } else {
                manufacturer.toUpperCase(Locale.ROOT) + " " + model
            }
        }

    fun vibrate(durationInMillis: Long) {
        (PWApp.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
            durationInMillis
        )
    }

    /**
     * Evaluated once when the object is first used, not on each read; the same holds for oSVersion
     * and isTablet.
     */
    val isOreoOrHigher: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    val oSVersion: String = "API_Level_" + Build.VERSION.SDK_INT

    const val platform = "Android"
    const val appVersion = "5.11.0"
    const val buildNumber = 61006
    val isTablet: Boolean = PWApp.getContext().getResources().getBoolean(R.bool.isTablet)
}
