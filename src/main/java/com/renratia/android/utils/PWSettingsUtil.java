/*
 * Reads and writes user settings as booleans and strings in the SettingsCache preferences file.
 * The auto-log call, auto-log SMS and send-reply-email settings each have an enabled flag and a
 * dialog not-interested flag, stored under keys that pass through getCacheKey. The disclaimer flag
 * and the selected language use their constants as raw keys, and the language methods go through
 * the Context-taking overloads. Each auto-log reader first runs migrateAutoLogCallCache, which
 * moves values from the two older call keys to the current ones before the read.
 */
package com.renratia.android.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PWSettingsUtil {

    public static final String SELECTED_LANGUAGE = "selectedLanguage";
    public static final String SETTINGS_CACHE_NAME = "SettingsCache";

    public static final String AUTO_LOG_CALL_ENABLED = "AutoLogCallEnabled";
    public static final String AUTO_LOG_CALL_DIALOG_NOT_INTERESTED = "AutoLogCallDialogNotInterested";
    public static final String SEND_REPLY_EMAIL_ENABLED = "SendReplyEmailEnabled";
    public static final String SEND_REPLY_EMAIL_DIALOG_NOT_INTERESTED = "SendReplyEmailDialogNotInterested";
    public static final String AUTO_LOG_SMS_ENABLED = "AutoLogSMSEnabled";
    public static final String AUTO_LOG_SMS_DIALOG_NOT_INTERESTED = "AutoLogSMSDialogNotInterested";

    /**
     * This is used directly as the disclaimer key. Unlike the auto-log and send-reply keys, it is
     * never passed through getCacheKey.
     */
    public static final String LOLLIPOP_DEPRECATION = "LollipopDeprecation";


    /**
     * Wraps the key in a one-element list for PWCacheUtil.createCacheKey, and falls back to the
     * unchanged key when that result is blank.
     */
    public static String getCacheKey(String cacheKey) {
        List<String> keys = new ArrayList<>();
        keys.add(cacheKey);
        String key = PWCacheUtil.createCacheKey(keys);
        return !StringUtil.INSTANCE.isBlank(key) ? key : cacheKey;
    }

    public static boolean isAutoLogCallEnabled() {
        migrateAutoLogCallCache();
        String autoLogCallKey = getCacheKey(AUTO_LOG_CALL_ENABLED);
        return SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, autoLogCallKey);
    }

    public static boolean isAutoLogCallNotInterested() {
        // Migration runs on every read, not just once. After the first run the old keys are gone,
        // so later checks find nothing to move.
        migrateAutoLogCallCache();
        String autoLogCallNotInterestedKey = getCacheKey(AUTO_LOG_CALL_DIALOG_NOT_INTERESTED);
        return SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, autoLogCallNotInterestedKey);
    }

    public static void setAutoLogCallEnabled(boolean enabled) {
        String autoLogCallKey = getCacheKey(AUTO_LOG_CALL_ENABLED);
        SharedPreferencesUtil.INSTANCE.putSharedPreferences(SETTINGS_CACHE_NAME, autoLogCallKey, enabled);
    }

    public static void setAutoLogCallNotInterested(boolean notInterested) {
        String autoLogCallNotInterestedKey = getCacheKey(AUTO_LOG_CALL_DIALOG_NOT_INTERESTED);
        SharedPreferencesUtil.INSTANCE.putSharedPreferences(SETTINGS_CACHE_NAME, autoLogCallNotInterestedKey, notInterested);
    }

    public static boolean isAutoLogSmsEnabled() {
        // The SMS readers also run the call-cache migration, although it only moves the two call
        // keys.
        migrateAutoLogCallCache();
        String autoLogSMSKey = getCacheKey(AUTO_LOG_SMS_ENABLED);
        return SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, autoLogSMSKey);
    }

    public static boolean isAutoLogSmsNotInterested() {
        migrateAutoLogCallCache();
        String autoLogSMSNotInterestedKey = getCacheKey(AUTO_LOG_SMS_DIALOG_NOT_INTERESTED);
        return SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, autoLogSMSNotInterestedKey);
    }

    public static void setAutoLogSmsEnabled(boolean enabled) {
        String autoLogSMSKey = getCacheKey(AUTO_LOG_SMS_ENABLED);
        SharedPreferencesUtil.INSTANCE.putSharedPreferences(SETTINGS_CACHE_NAME, autoLogSMSKey, enabled);
    }

    public static void setAutoLogSmsNotInterested(boolean notInterested) {
        String autoLogSMSNotInterestedKey = getCacheKey(AUTO_LOG_SMS_DIALOG_NOT_INTERESTED);
        SharedPreferencesUtil.INSTANCE.putSharedPreferences(SETTINGS_CACHE_NAME, autoLogSMSNotInterestedKey, notInterested);
    }

    public static boolean isDisclaimerDismissed() {
        return SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, LOLLIPOP_DEPRECATION);

    }

    /**
     * Written under the raw key, so isDisclaimerDismissed finds it without any key derivation.
     */
    public static void setDisclaimerDismissed(boolean dismissed) {
        SharedPreferencesUtil.INSTANCE.putSharedPreferences(SETTINGS_CACHE_NAME, LOLLIPOP_DEPRECATION, dismissed);
    }

    /** Migrate auto log call cache from old version to the new name
     *
     */
    public static String getOldAutoLogCallDialogNotInterestedKey() {return "AutoCallDialogNotInterested";}
    public static String getOldAutoLogCallEnabledKey() {return "AutoCallLogEnabled";}

    public static void migrateAutoLogCallCache() {
        // Old keys are derived through getCacheKey the same way as the current keys, so the old
        // name strings must stay exactly as written.
        String oldAutoLogCallEnabledKey = getCacheKey(getOldAutoLogCallEnabledKey());
        String oldAutoLogCallDialogNotInterestedKey = getCacheKey(getOldAutoLogCallDialogNotInterestedKey());

        // Each old key that is present has its value copied to the new key through the setter, and
        // only then is it removed, so the value is never dropped between the two steps. If both an
        // old and a new key exist, the old value overwrites the new one.
        if (SharedPreferencesUtil.INSTANCE.containsInSharedPreferences(SETTINGS_CACHE_NAME, oldAutoLogCallEnabledKey)) {
            boolean isSet = SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, oldAutoLogCallEnabledKey);
            setAutoLogCallEnabled(isSet);
            SharedPreferencesUtil.INSTANCE.removeSharedPreferences(SETTINGS_CACHE_NAME, oldAutoLogCallEnabledKey);
        }
        if (SharedPreferencesUtil.INSTANCE.containsInSharedPreferences(SETTINGS_CACHE_NAME, oldAutoLogCallDialogNotInterestedKey)) {
            boolean isSet = SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, oldAutoLogCallDialogNotInterestedKey);
            setAutoLogCallNotInterested(isSet);
            SharedPreferencesUtil.INSTANCE.removeSharedPreferences(SETTINGS_CACHE_NAME, oldAutoLogCallDialogNotInterestedKey);
        }
    }

    /**
     * Unlike the auto-log readers, send-reply reads run no migration first.
     */
    public static boolean isSendReplyEmailEnabled() {
        String sendReplyKey = getCacheKey(SEND_REPLY_EMAIL_ENABLED);
        return SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, sendReplyKey);
    }

    public static boolean isSendReplyEmailNotInterested() {
        String sendReplyNotInterestedKey = getCacheKey(SEND_REPLY_EMAIL_DIALOG_NOT_INTERESTED);
        return SharedPreferencesUtil.getSharedPreferencesBoolean(SETTINGS_CACHE_NAME, sendReplyNotInterestedKey);
    }

    public static void setSendReplyEmailEnabled(boolean enabled) {
        String sendReplyKey = getCacheKey(SEND_REPLY_EMAIL_ENABLED);
        SharedPreferencesUtil.INSTANCE.putSharedPreferences(SETTINGS_CACHE_NAME, sendReplyKey, enabled);
    }

    public static void setSendReplyEmailNotInterested(boolean notInterested) {
        String sendReplyNotInterestedKey = getCacheKey(SEND_REPLY_EMAIL_DIALOG_NOT_INTERESTED);
        SharedPreferencesUtil.INSTANCE.putSharedPreferences(SETTINGS_CACHE_NAME, sendReplyNotInterestedKey, notInterested);
    }

    public static String getSelectedLanguage(Context context, String userSelectedLocale) {
        // userSelectedLocale is handed to the string lookup along with the raw SELECTED_LANGUAGE
        // key. Use isLanguageKeySet to tell whether a language was actually stored.
        return SharedPreferencesUtil.INSTANCE.getSharedPreferencesString(context, SETTINGS_CACHE_NAME, SELECTED_LANGUAGE, userSelectedLocale);
    }

    public static void setSelectedLanguage(Context context, String selectedLanguage) {
        SharedPreferencesUtil.INSTANCE.putSharedPreferences(context, SETTINGS_CACHE_NAME, SELECTED_LANGUAGE, selectedLanguage);
    }
    
    public static boolean isLanguageKeySet(Context context) {
        return SharedPreferencesUtil.INSTANCE.containsInSharedPreferences(context, SETTINGS_CACHE_NAME, SELECTED_LANGUAGE);
    }
}
