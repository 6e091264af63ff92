/*
 * Keeps app settings in the SharedPreferences file named by SETTINGS_CACHE_NAME, through
 * SharedPreferencesUtil, and applies the chosen theme through AppCompatDelegate. Most keys pass
 * through getCacheKey, which builds the key with CacheUtil.createCacheKey and falls back to the
 * raw name. The disclaimer, language and theme entries are stored under raw keys. Reading any of
 * the four auto-log flags first runs migrateAutoLogCallCache, which moves values from two older
 * key names to the current keys and deletes the old entries. The theme is saved as its enum name
 * and read back with DEFAULT as the fallback.
 */
package com.renratia.android.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

object SettingsUtil {

    private const val SELECTED_LANGUAGE = "selectedLanguage"

    enum class Theme {
        DEFAULT,
        LIGHT,
        DARK,
    }

    /**
     * Name of the SharedPreferences file that holds every setting here.
     */
    private const val SETTINGS_CACHE_NAME = "SettingsCache"
    private const val DEFAULT_CALL_APP = "DefaultCallApp"
    private const val DEFAULT_SMS_APP = "DefaultSMSApp"
    private const val AUTO_LOG_CALL_ENABLED = "AutoLogCallEnabled"
    private const val AUTO_LOG_CALL_DIALOG_NOT_INTERESTED = "AutoLogCallDialogNotInterested"
    private const val AUTO_LOG_SMS_ENABLED = "AutoLogSMSEnabled"
    private const val AUTO_LOG_SMS_DIALOG_NOT_INTERESTED = "AutoLogSMSDialogNotInterested"
    private const val LOLLIPOP_DEPRECATION = "LollipopDeprecation"

    private const val SEND_REPLY_EMAIL_ENABLED = "SendReplyEmailEnabled"
    private const val SEND_REPLY_EMAIL_DIALOG_NOT_INTERESTED = "SendReplyEmailDialogNotInterested"

    val defaultCallApp: String?
        get() = SharedPreferencesUtil.getSharedPreferencesString(SETTINGS_CACHE_NAME, getCacheKey(DEFAULT_CALL_APP))

    /**
     * A null packageName reaches putString, which Android treats as removing the entry, so
     * defaultCallApp then reads null.
     */
    fun setDefaultCallApp(packageName: String?) {
        val key = getCacheKey(DEFAULT_CALL_APP)
        SharedPreferencesUtil.putSharedPreferences(SETTINGS_CACHE_NAME, key, packageName)
    }

    val defaultSMSApp: String?
        get() = SharedPreferencesUtil.getSharedPreferencesString(SETTINGS_CACHE_NAME, getCacheKey(DEFAULT_SMS_APP))

    fun setDefaultSMSApp(packageName: String?) {
        val key = getCacheKey(DEFAULT_SMS_APP)
        SharedPreferencesUtil.putSharedPreferences(SETTINGS_CACHE_NAME, key, packageName)
    }

    /**
     * A missing key reads as false, because getSharedPreferencesBoolean defaults to false.
     */
    val isAutoLogCallEnabled: Boolean
        get() {
            // The migration has to run before the read, so that a value still stored under the old
            // key name is copied to the current key first. Without it, a setting saved under the
            // old name would read as false.
            migrateAutoLogCallCache()

            return SharedPreferencesUtil.getSharedPreferencesBoolean(
                SETTINGS_CACHE_NAME,
                getCacheKey(AUTO_LOG_CALL_ENABLED)
            )
        }

    fun setAutoLogCallEnabled(enabled: Boolean) {
        val key = getCacheKey(AUTO_LOG_CALL_ENABLED)
        SharedPreferencesUtil.putSharedPreferences(SETTINGS_CACHE_NAME, key, enabled)
    }

    val isAutoLogCallNotInterested: Boolean
        get() {
            migrateAutoLogCallCache()

            return SharedPreferencesUtil.getSharedPreferencesBoolean(
                SETTINGS_CACHE_NAME,
                getCacheKey(AUTO_LOG_CALL_DIALOG_NOT_INTERESTED)
            )
        }

    fun setAutoLogCallNotInterested(notInterested: Boolean) {
        val key = getCacheKey(AUTO_LOG_CALL_DIALOG_NOT_INTERESTED)
        SharedPreferencesUtil.putSharedPreferences(SETTINGS_CACHE_NAME, key, notInterested)
    }

    val isAutoLogSmsEnabled: Boolean
        get() {
            // The SMS getters run the same call-key migration, so the move happens on whichever
            // auto-log flag is read first.
            migrateAutoLogCallCache()

            return SharedPreferencesUtil.getSharedPreferencesBoolean(
                SETTINGS_CACHE_NAME,
                getCacheKey(AUTO_LOG_SMS_ENABLED)
            )
        }

    fun setAutoLogSmsEnabled(enabled: Boolean) {
        val key = getCacheKey(AUTO_LOG_SMS_ENABLED)
        SharedPreferencesUtil.putSharedPreferences(SETTINGS_CACHE_NAME, key, enabled)
    }

    val isAutoLogSmsNotInterested: Boolean
        get() {
            migrateAutoLogCallCache()

            return SharedPreferencesUtil.getSharedPreferencesBoolean(
                SETTINGS_CACHE_NAME,
                getCacheKey(AUTO_LOG_SMS_DIALOG_NOT_INTERESTED)
            )
        }

    fun setAutoLogSmsNotInterested(notInterested: Boolean) {
        val key = getCacheKey(AUTO_LOG_SMS_DIALOG_NOT_INTERESTED)
        SharedPreferencesUtil.putSharedPreferences(SETTINGS_CACHE_NAME, key, notInterested)
    }

    /**
     * Reads and writes the raw LOLLIPOP_DEPRECATION key, not a key built by getCacheKey as the
     * other flags use.
     */
    val isDisclaimerDismissed: Boolean
        get() = SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, LOLLIPOP_DEPRECATION)

    fun setDisclaimerDismissed(dismissed: Boolean) {
        SharedPreferencesUtil.putSharedPreferences(SETTINGS_CACHE_NAME, LOLLIPOP_DEPRECATION, dismissed)
    }

    val isSendReplyEmailNotInterested: Boolean
        get() = SharedPreferencesUtil.getSharedPreferencesBoolean(
            SETTINGS_CACHE_NAME,
            getCacheKey(SEND_REPLY_EMAIL_DIALOG_NOT_INTERESTED)
        )

    fun setSendReplyEmailNotInterested(notInterested: Boolean) {
        val key = getCacheKey(SEND_REPLY_EMAIL_DIALOG_NOT_INTERESTED)
        SharedPreferencesUtil.putSharedPreferences(SETTINGS_CACHE_NAME, key, notInterested)
    }

    /**
     * These are the older key names, and only migrateAutoLogCallCache reads them.
     */
    private val oldAutoLogCallEnabledKey: String
        get() = "AutoCallLogEnabled"

    private val oldAutoLogCallDialogNotInterestedKey: String
        get() = "AutoCallDialogNotInterested"


    val isSendReplyEmailEnabled: Boolean
        get() = SharedPreferencesUtil.getSharedPreferencesBoolean(
            SETTINGS_CACHE_NAME,
            getCacheKey(SEND_REPLY_EMAIL_ENABLED)
        )


    fun setSendReplyEmailEnabled(enabled: Boolean) {
        val key = getCacheKey(SEND_REPLY_EMAIL_ENABLED)
        SharedPreferencesUtil.putSharedPreferences(SETTINGS_CACHE_NAME, key, enabled)
    }

    /**
     * Create cacheKey using [CacheUtil.createCacheKey] or just return key.
     */
    private fun getCacheKey(stringKey: String): String {
        // If createCacheKey returns null or blank, the plain stringKey is used instead, so the key
        // is non-blank whenever stringKey is.
        var key = CacheUtil.createCacheKey(listOf(stringKey))
        if (key.isNullOrBlank()) {
            key = stringKey
        }
        return key
    }

    private fun migrateAutoLogCallCache() {
        // The old names go through the same getCacheKey step as the current ones.
        val autoLogCallKey = getCacheKey(oldAutoLogCallEnabledKey)
        val autoLogCallDialogKey = getCacheKey(oldAutoLogCallDialogNotInterestedKey)
        // Each old entry is copied to its current key and then removed. After removal, contains
        // returns false and later calls skip the copy. Because apply updates the in-memory map at
        // once, even an immediate second read sees the removal.
        if (SharedPreferencesUtil.containsInSharedPreferences(
                SETTINGS_CACHE_NAME,
                autoLogCallKey
            )
        ) {
            val autoCallLogChecked =
                SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, autoLogCallKey)
            setAutoLogCallEnabled(autoCallLogChecked)
            SharedPreferencesUtil.removeSharedPreferences(SETTINGS_CACHE_NAME, autoLogCallKey)
        }
        if (SharedPreferencesUtil.containsInSharedPreferences(
                SETTINGS_CACHE_NAME,
                autoLogCallDialogKey
            )
        ) {
            val dialogNotInterestedChecked =
                SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, autoLogCallDialogKey)
            setAutoLogCallNotInterested(dialogNotInterestedChecked)
            SharedPreferencesUtil.removeSharedPreferences(SETTINGS_CACHE_NAME, autoLogCallDialogKey)
        }
    }

    /**
     * Get preference for selected language.
     */

    fun getSelectedLanguage(context: Context, defaultLanguage: String): String {
        // Takes an explicit Context, unlike most members here. A missing key yields
        // defaultLanguage, and the elvis operator also maps a null result to defaultLanguage.
        return SharedPreferencesUtil.getSharedPreferencesString(
            context,
            SETTINGS_CACHE_NAME,
            SELECTED_LANGUAGE,
            defaultLanguage
        ) ?: defaultLanguage
    }

    /**
     * Set preference for selected language.
     */
    fun setSelectedLanguage(context: Context, language: String) {
        SharedPreferencesUtil.putSharedPreferences(context, SETTINGS_CACHE_NAME, SELECTED_LANGUAGE, language)
    }

    fun isLanguageKeySet(context: Context?): Boolean {
        // A null context fails the !! check with a NullPointerException rather than returning
        // false.
        return SharedPreferencesUtil.containsInSharedPreferences(context!!, SETTINGS_CACHE_NAME, SELECTED_LANGUAGE)
    }

    fun isDarkTheme(context: Context): Boolean {
        // LIGHT and DARK ignore the system setting. DEFAULT masks uiMode down to its night bits:
        // UI_MODE_NIGHT_YES gives true, while UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED gives
        // false.
        return when (SettingsUtil.getCurrentTheme()) {

            SettingsUtil.Theme.LIGHT -> false
            SettingsUtil.Theme.DEFAULT -> {
                val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                currentNightMode == Configuration.UI_MODE_NIGHT_YES
            }
            SettingsUtil.Theme.DARK -> true

        }
    }

    fun getCurrentTheme(): Theme {
        val themeString = SharedPreferencesUtil.getSharedPreferencesString(
            SETTINGS_CACHE_NAME,
            "pref_selected_theme"
        )
        // A missing value reads as DEFAULT. A stored string that is not exactly an enum name, such
        // as lower-case "dark", makes valueOf throw IllegalArgumentException and also yields
        // DEFAULT. Renaming a constant therefore resets anyone who had chosen it.
        return try {
            SettingsUtil.Theme.valueOf(themeString ?: SettingsUtil.Theme.DEFAULT.name)

        } catch (e: IllegalArgumentException) {
            SettingsUtil.Theme.DEFAULT
        }
    }

    fun setTheme(theme: SettingsUtil.Theme) {
        // Saves the enum name that getCurrentTheme parses back, then applies the theme right away.
        SharedPreferencesUtil.putSharedPreferences(SETTINGS_CACHE_NAME, "pref_selected_theme", theme.name)
        applyTheme(theme)
    }

    private fun applyTheme(theme: SettingsUtil.Theme) {
        // DEFAULT falls into the else branch and follows the system night mode, which matches how
        // isDarkTheme treats DEFAULT. setDefaultNightMode applies to every AppCompat activity in
        // the process.
        val nightMode = when (theme) {
            SettingsUtil.Theme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            SettingsUtil.Theme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

}
