/*
 * Holds the app's language choice: a fixed set of supported language codes, a sorted list of their
 * native names for a picker, and the selected code kept in memory. onAttach loads the stored
 * choice through PWSettingsUtil and applies it only when one was stored; setLocale persists a
 * code, sets the JVM default locale and rewrites the context's resource configuration.
 * selectedLocale and selectedLanguageName are recomputed from the selected code on every read.
 */
package com.renratia.android.utils

import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object PWLocaleUtils {
    enum class PWLocaleCode(val code: String, val country: String) {
        ENGLISH("en", "US"),
        SPANISH("es", "ES"),
        GERMAN("de", "DE"),
        ITALIAN("it", "IT"),
        FRENCH("fr", "FR"),
        DUTCH("nl", "NL");

        companion object {
            /**
             * Unknown codes fall back to the English entry's country, so "fr" gives "FR" while
             * "pt" gives "US".
             */
            fun getCountryFromCode(code: String): String {
                values().forEach {
                    if (it.code == code) {
                        return it.country
                    }
                }
                return ENGLISH.country
            }
        }
    }

    class LocaleItem(
        val localeCode: PWLocaleCode,
        val displayName: String
    )

    /**
     * Get all available language options, sorted by name
     */
    fun getAvailableLanguages(): List<LocaleItem> {
        val localeItems = mutableListOf<LocaleItem>()
        PWLocaleCode.values().forEach {
            // Each language is named in itself and its first letter uppercased with that locale,
            // so "es" gives "Español".
            val localeName = Locale(it.code).let { locale ->
                Locale(it.code).getDisplayName(locale)
                    .let { name -> name.substring(0, 1).uppercase(locale) + name.substring(1) }
            }
            localeItems.add(
                LocaleItem(
                    localeCode = it,
                    displayName = localeName
                )
            )
        }
        /**
         * The sort ignores case, so names are ordered alphabetically regardless of capitalisation.
         */
        localeItems.sortWith { first, second -> first.displayName.compareTo(second.displayName, ignoreCase = true) }
        return localeItems
    }

    fun getLocale(context: Context): Locale {
        // Takes the first locale of the configuration's list; the !! throws if that list yields
        // null.
        return ConfigurationCompat.getLocales(context.resources.configuration)[0]!!
    }

    /**
     * Current locale code
     */
    var selectedLanguageCode: String = Locale.getDefault().language
        private set

    fun didLocaleChange(context: Context): Boolean {
        // True whenever a language key has been stored, even if it equals the current language.
        return PWSettingsUtil.isLanguageKeySet(context)
    }

    fun onAttach(context: Context): Context {
        // The stored choice is used, or the device default; setLocale runs only for a stored
        // choice, so the device language is not stored.
        selectedLanguageCode = PWSettingsUtil.getSelectedLanguage(context, Locale.getDefault().language)
        if (PWSettingsUtil.isLanguageKeySet(context)) {
            setLocale(context, selectedLanguageCode)
        }
        return context
    }

    val selectedLocale: Locale
        get() = Locale(selectedLanguageCode)

    val selectedLanguageName: String
        get() = selectedLocale.displayLanguage

    /**
     * Set or update current locale
     */
    fun setLocale(context: Context, language: String) {
        PWSettingsUtil.setSelectedLanguage(context, language)
        selectedLanguageCode = language
        // Setting the JVM default as well makes Locale-dependent formatting outside these
        // resources follow the choice.
        val locale = Locale(selectedLanguageCode).also { Locale.setDefault(it) }
        val res: Resources = context.resources
        val config = res.configuration

        config.setLocale(locale)
        config.setLayoutDirection(locale)
        res.updateConfiguration(config, res.displayMetrics)
    }
}
