package com.renratia.android.utils

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Utils for locale stuff (used for language selections)
 */
object LocaleUtils {
    /**
     * Supported languages
     */
    enum class LocaleCode(val code : String, val country : String) {
        ENGLISH("en", "US"),
        SPANISH("es", "ES"),
        GERMAN("de", "DE"),
        ITALIAN("it", "IT"),
        FRENCH("fr", "FR"),
        DUTCH("nl", "NL")
    }

    class LocaleItem(val localeCode: LocaleCode, val displayName: String)

    /**
     * Holds the currently selected locale code (eg: "es") and defaults to the locale of the device
     */
    private var _selectedLanguageCode = Locale.getDefault().language

    /**
     * Generates the list of languages available to the user
     * @return List of Locale item objects
     */
    fun getAvailableLanguages() : List<LocaleItem> {
        var languages = arrayListOf<LocaleItem>()

        // For each language code we support, build a LocaleItem and add it to the list
        for (code in LocaleCode.values()) {
            // The Locale is built from the language code only, so display names carry no region
            // suffix.
            val locale = Locale(code.code)
            val displayName : String = locale.getDisplayName(locale)
            // The name is written in its own language and its first letter is upper-cased with
            // that locale's rules, e.g. "español" becomes "Español".
            val item = LocaleItem(code, "${displayName.substring(0, 1).uppercase(locale)}${displayName.substring(1)}")
            languages.add(item)
        }

        // Sort it by the display name
        languages.sortWith(Comparator { o1, o2 -> o1.displayName.compareTo(o2.displayName, ignoreCase = true) })

        // The list is sorted case-insensitively by native name, not in enum order, e.g. "Deutsch"
        // comes before "English".
        return languages
    }

    /**
     * Gets the current configured locale
     * @param context application context
     * @return Locale object
     */
    fun getLocale(context: Context) : Locale {
        // The first configured locale is used, falling back to the JVM default when the list is
        // empty.
        return ConfigurationCompat.getLocales(context.resources.configuration).get(0) ?: Locale.getDefault()
    }

    /**
     * Gets the currently set language code
     * @return Language code (eg: "es") or the device language if not set
     */
    fun getSelectedLanguageCode() : String {
        return _selectedLanguageCode
    }

    /**
     * Determines whether or not the app has a locale code saved, indicating it has been updated
     * @param context application context
     * @return true if the language has been set to something (ignores value), false otherwise
     */
    fun didLocaleChange(context: Context) : Boolean {
        // Only the presence of the stored key is checked. A stored value equal to the device
        // language still counts.
        return SettingsUtil.isLanguageKeySet(context)
    }

    /**
     * Loads the user's preferred locale and applies it
     * @param context application context
     * @return Updated context object
     */
    fun onAttach(context: Context) : Context {
        // Load the user's preferred language code from the settings
        _selectedLanguageCode = SettingsUtil.getSelectedLanguage(context, Locale.getDefault().language)

        // Set it only if the user has chosen one, so the device language is not stored
        if (SettingsUtil.isLanguageKeySet(context)) {
            setLocale(context, getSelectedLanguageCode())
        }

        // The same context is returned. Its resources have already been updated in place.
        return context
    }

    /**
     * Gets the [Locale] corresponding to the currently selected language code
     * @return Locale object
     */
    fun getSelectedLocale() : Locale {
        // This Locale is language-only, without country, matching what setLocale installs.
        return Locale(getSelectedLanguageCode())
    }

    /**
     * Updates the app's locale and language settings so that it uses the correct strings
     * from [language]
     * @param context application context
     * @param language Language (eg "es")
     */
    fun setLocale(context: Context, language : String) {
        // Store it in the settings
        SettingsUtil.setSelectedLanguage(context, language)

        // Update the field value
        _selectedLanguageCode = language

        // Create the appropriate locale object
        val locale = Locale(language)

        // Update the default locale
        Locale.setDefault(locale)

        // Update the resources
        val resources = context.resources
        // Settings and the JVM default are updated before this, even if the resources are null.
        val configuration = resources?.configuration
        configuration?.setLocale(locale)
        // The layout direction follows the locale, so right-to-left languages mirror the layout.
        configuration?.setLayoutDirection(locale)
        resources?.updateConfiguration(configuration, resources.displayMetrics)
    }
}
