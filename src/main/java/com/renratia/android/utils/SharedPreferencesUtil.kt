/*
 * Wraps Android SharedPreferences so that callers only name a preferences file (preferenceKey) and
 * an entry (stringKey). Overloads without a Context use PWApp.getContext(), and the Context
 * overloads let callers pass their own. Every file is opened with MODE_PRIVATE. Every write goes
 * through an Editor finished with apply, which updates memory at once and writes to disk in the
 * background. Writes are @Synchronized on this object; reads are not.
 */
package com.renratia.android.utils

import android.content.Context
import android.content.SharedPreferences
import com.renratia.android.PWApp

/**
 * General utility class for SharedPreferences
 */
object SharedPreferencesUtil {

    /**
     * Returns the SharedPreferences itself, for operations the helpers below do not cover.
     */
    fun getSharedPreferences(preferenceKey: String): SharedPreferences {
        return PWApp.getContext().getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
    }

    // For consumption by Java classes
    @JvmStatic
    fun getSharedPreferencesString(preferenceKey: String, stringKey: String?): String? {
        // Delegates with a null default, so a missing key reads as null.
        return getSharedPreferencesString(preferenceKey, stringKey, null)
    }

    @JvmStatic
    fun getSharedPreferencesString(
        context: Context,
        preferenceKey: String,
        stringKey: String?,
        defaultValue: String?
    ): String? {
        // SharedPreferences throws ClassCastException if the entry holds a non-String value, such
        // as a Boolean written by the Boolean overload below.
        return context.getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
            .getString(stringKey, defaultValue)
    }

    @JvmStatic
    fun getSharedPreferencesString(preferenceKey: String, stringKey: String?, defaultValue: String?): String? {
        val context = PWApp.getContext()
        return getSharedPreferencesString(context, preferenceKey, stringKey, defaultValue)
    }

    @Synchronized
    fun putSharedPreferences(context: Context, preferenceKey: String, stringKey: String?, data: String?) {
        val preferences = context.getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // Passing null data removes the entry instead of storing null.
        editor.putString(stringKey, data)
        editor.apply()
    }

    @Synchronized
    fun putSharedPreferences(preferenceKey: String, stringKey: String?, data: String?) {
        val context = PWApp.getContext()
        putSharedPreferences(context, preferenceKey, stringKey, data)
    }

    @Synchronized
    fun putSharedPreferences(preferenceKey: String, stringKey: String?, data: Boolean) {
        val preferences = PWApp.getContext().getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean(stringKey, data)
        editor.apply()
    }

    // For consumption by Java classes
    @JvmStatic
    fun getSharedPreferencesBoolean(preferenceKey: String, stringKey: String?): Boolean {
        // A missing key reads as false.
        return PWApp.getContext().getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
            .getBoolean(stringKey, false)
    }

    // For consumption by Java classes
    @JvmStatic
    fun getSharedPreferencesBoolean(preferenceKey: String, stringKey: String?, defValue: Boolean): Boolean {
        return PWApp.getContext().getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
            .getBoolean(stringKey, defValue)
    }

    @Synchronized
    fun putSharedPreferences(preferenceKey: String, stringKey: String?, value: Int) {
        val preferences = PWApp.getContext().getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(stringKey, value)
        editor.apply()
    }

    fun getSharedPreferencesInt(preferenceKey: String, stringKey: String?): Int {
        // A missing key reads as 0, so a stored 0 can only be told apart from an absent entry with
        // containsInSharedPreferences.
        return PWApp.getContext().getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
            .getInt(stringKey, 0)
    }

    fun getSharedPreferencesInt(preferenceKey: String, stringKey: String?, defaultValue: Int): Int {
        return PWApp.getContext().getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
            .getInt(stringKey, defaultValue)
    }

    // For consumption by Java classes
    @JvmStatic
    @Synchronized
    fun putSharedPreferences(preferenceKey: String, stringKey: String?, value: Long) {
        val preferences = PWApp.getContext().getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putLong(stringKey, value)
        editor.apply()
    }

    // For consumption by Java classes
    @JvmStatic
    fun getSharedPreferencesLong(preferenceKey: String, stringKey: String?): Long {
        // A missing key reads as 0L.
        return PWApp.getContext().getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
            .getLong(stringKey, 0)
    }

    @Synchronized
    fun removeSharedPreferences(preferenceKey: String, stringKey: String?) {
        val preferences = PWApp.getContext().getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.remove(stringKey)
        editor.apply()
    }

    @Synchronized
    fun removeSharedPreferences(preferenceKey: String) {
        // Clears every entry in the named file, not just one key.
        val preferences = PWApp.getContext().getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    fun containsInSharedPreferences(preferenceKey: String, stringKey: String?): Boolean {
        val context = PWApp.getContext()
        return containsInSharedPreferences(context, preferenceKey, stringKey)
    }

    fun containsInSharedPreferences(context: Context, preferenceKey: String, stringKey: String?): Boolean {
        // Reports whether the key is present whatever its stored type; SettingsUtil's migration
        // relies on this.
        return context.getSharedPreferences(preferenceKey, Context.MODE_PRIVATE)
            .contains(stringKey)
    }
}
