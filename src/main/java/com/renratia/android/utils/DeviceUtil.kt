/*
 * Supplies device and build facts and lists the phone and messaging apps the user can pick from.
 * The two list builders each resolve the system default app through PackageManager and add it
 * first when its label loads. They then append fixed third-party packages whose presence is
 * checked by the private install probes, and the lookup by package name reuses both builders. The
 * constant fields and isTablet are set once, when the object is first used.
 */
package com.renratia.android.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Vibrator
import android.provider.Telephony
import android.telecom.TelecomManager

import androidx.appcompat.content.res.AppCompatResources

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.PhoneAppModel

import java.util.Locale

object DeviceUtil {

    /**
     * Example: on API level 34 this reads "API_Level_34".
     */
    val oSVersion: String = "API_Level_${Build.VERSION.SDK_INT}"
    const val PLATFORM = "Android"
    const val APP_VERSION = "5.53.1"
    const val BUILD_NUMBER = 553013
    /**
     * Read from a boolean resource, so it follows the resource qualifiers in effect when the
     * object is first initialised and is not refreshed after that.
     */
    val isTablet: Boolean = PWApp.getContext().resources.getBoolean(R.bool.isTablet)

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix test is case-sensitive. Example: manufacturer "Maker" with model "Maker X1"
        // gives "MAKER X1". With model "X1" it also gives "MAKER X1", but in that branch only the
        // manufacturer part is uppercased, so model "x1" stays "MAKER x1".
        if (model.startsWith(manufacturer)) {
            return model.uppercase(Locale.ROOT)
        } else {
            return manufacturer.uppercase(Locale.ROOT) + " " + model
        }
    }

    fun vibrate(durationInMillis: Long) {
        val vibrator =
            PWApp.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(durationInMillis)
    }

    fun getAvailableCallerApps(
        context: Context,
        installedOnly: Boolean
    ): MutableList<PhoneAppModel> {
        val list = mutableListOf<PhoneAppModel>()
        val pm: PackageManager? = context.packageManager
        val telecomManager: TelecomManager =
            context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        // May be null when no default dialer is set. Failures in the icon and label lookups below
        // are swallowed, and the check after them leaves out the default entry when either the
        // package or the label is missing.
        val packageName = telecomManager.defaultDialerPackage
        var defaultDialerIcon: Drawable? = null
        try {
            defaultDialerIcon = pm?.getApplicationIcon(packageName)
        } catch (e: Exception) {
        }
        var defaultDialerName: CharSequence? = null
        try {
            val ai: ApplicationInfo? = pm?.getApplicationInfo(packageName, 0)
            if (ai != null) {
                defaultDialerName = pm?.getApplicationLabel(ai)
            }
        } catch (ignore: Exception) {
        }
        // The icon may still be null here, since only the package name and label are required.
        // When added, the default entry is always first and marked true.
        if (packageName != null && defaultDialerName != null) {
            list.add(
                PhoneAppModel(
                    defaultDialerIcon, defaultDialerName.toString(), packageName, true
                )
            )
        }
        // With installedOnly false every fixed entry is added, and its last argument records
        // whether it is actually installed; with true, absent packages are skipped. Example:
        // installedOnly true, a default dialer that resolves and only the second fixed package
        // installed gives a list of two. If the default dialer is one of these packages, it
        // appears twice.
        if (!installedOnly || isRingCentralInstalled(context)) {
            list.add(
                PhoneAppModel(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ring_central_logo
                    ),
                    context.getString(R.string.settings_phone_call_from_ring_central),
                    "com.glip.mobile",
                    isRingCentralInstalled(context)
                )
            )
        }
        if (!installedOnly || isJustCallInstalled(context)) {
            list.add(
                PhoneAppModel(
                    AppCompatResources.getDrawable(context, R.drawable.ic_just_call),
                    context.getString(R.string.settings_phone_call_from_just_call),
                    "com.saaslabs.justcall",
                    isJustCallInstalled(context)
                )
            )
        }
        if (!installedOnly || isGoogleVoiceInstalled(context)) {
            list.add(
                PhoneAppModel(
                    AppCompatResources.getDrawable(context, R.drawable.ic_google_voice),
                    context.getString(R.string.settings_phone_call_from_google_voice),
                    "com.google.android.apps.googlevoice",
                    isGoogleVoiceInstalled(context)
                )
            )
        }
        return list
    }

    fun getAvailableSMSApps(context: Context, installedOnly: Boolean): MutableList<PhoneAppModel> {
        val list = mutableListOf<PhoneAppModel>()
        val pm: PackageManager? = context.packageManager
        // Follows the same pattern as the caller list: the default messaging app comes first when
        // both its package and label resolve, followed by the single fixed package.
        val packageName = Telephony.Sms.getDefaultSmsPackage(context)
        var defaultSMSAppIcon: Drawable? = null
        try {
            defaultSMSAppIcon = pm?.getApplicationIcon(packageName)
        } catch (e: Exception) {
        }
        var defaultSMSAppName: CharSequence? = null
        try {
            val ai: ApplicationInfo? = pm?.getApplicationInfo(packageName, 0)
            if (ai != null) {
                defaultSMSAppName = pm?.getApplicationLabel(ai)
            }
        } catch (ignore: Exception) {
        }
        if (packageName != null && defaultSMSAppName != null) {
            list.add(
                PhoneAppModel(
                    defaultSMSAppIcon, defaultSMSAppName.toString(), packageName, true
                )
            )
        }
        if (!installedOnly || isJustCallInstalled(context)) {
            list.add(
                PhoneAppModel(
                    AppCompatResources.getDrawable(context, R.drawable.ic_just_call),
                    context.getString(R.string.settings_phone_call_from_just_call),
                    "com.saaslabs.justcall",
                    isJustCallInstalled(context)
                )
            )
        }
        return list
    }

    fun getAppFromPackageName(
        context: Context,
        packageName: String?
    ): PhoneAppModel? {
        // Both lists are built with installedOnly false, so uninstalled fixed apps can still be
        // matched. Caller entries come before messaging entries and the first match wins, so a
        // package found in both lists returns its caller entry.
        return (getAvailableCallerApps(context, false) + getAvailableSMSApps(
            context,
            false
        )).firstOrNull {
            it.packageName == packageName
        }
    }

    private fun isJustCallInstalled(context: Context?): Boolean {
        // getPackageInfo throws when the package is absent, which maps to false. A null context or
        // package manager makes the safe calls skip the lookup without throwing, so the result is
        // true.
        return try {
            context?.packageManager?.getPackageInfo("com.saaslabs.justcall", 1)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun isRingCentralInstalled(context: Context?): Boolean {
        return try {
            context?.packageManager?.getPackageInfo("com.glip.mobile", 1)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun isGoogleVoiceInstalled(context: Context?): Boolean {
        return try {
            context?.packageManager?.getPackageInfo("com.google.android.apps.googlevoice", 1)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns null instead of throwing when the package is not installed; other exceptions still
     * propagate.
     */
    private fun getInstalledAppIcon(context: Context, packageName: String): Drawable? {
        var appIcon: Drawable? = null
        val packageManager = context.packageManager
        try {
            val pInfo = packageManager.getApplicationInfo(packageName, 0)
            appIcon = packageManager.getApplicationIcon(pInfo)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return appIcon
    }
}
