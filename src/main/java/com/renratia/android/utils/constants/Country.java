/*
 * Wraps a Locale to stand for a country and builds a lazily cached, sorted list of countries from
 * the platform's available locales. getCountries fills the cache on its first call, and the lookup
 * and display-name helpers read from it. Duplicate removal and sort order are decided with the
 * display names in effect when the list is first built.
 */
package com.renratia.android.utils.constants;

import com.renratia.android.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Country {

    // region Class Variables

    private static List<Country> allCountries = null;

    // endregion

    // region Instance Variables

    private Locale locale;

    // endregion

    // region Constructor

    public Country(String countryCode) {
        // Uses an empty language, so only the country part of the locale is set.
        locale = new Locale("", countryCode);
    }

    public Country(Locale locale) {
        this.locale = locale;
    }

    // endregion

    // region Public Methods

    public String getCode() {
        return locale.getCountry();
    }

    // endregion

    // region Static Methods

    public static Locale[] getLocales() {
        return Locale.getAvailableLocales();
    }

    public static List<Country> getCountries() {
        if (allCountries == null) {
            initCountryList();
        }

        return allCountries;
    }

    /**
     * Walks every available locale and skips those with a blank country name. Many locales share
     * one country, so only the first locale with each display name is kept, and the result is then
     * sorted by that name.
     */
    private static void initCountryList() {
        allCountries = new ArrayList<>();

        List<String> displayNames = new ArrayList<>();

        for (Locale locale : getLocales()) {
            Country country = new Country(locale);

            String countryName = country.toString();

            // Make sure country name is valid and not already in the array
            if (!StringUtil.INSTANCE.isBlank(countryName) && !displayNames.contains(country.getDisplayName())) {
                allCountries.add(country);
                displayNames.add(country.getDisplayName());
            }

        }

        // Sorts by display name with String.compareTo, so ordering follows character codes and is
        // case-sensitive.
        Collections.sort(allCountries, new Comparator<Country>() {
            @Override
            public int compare(Country country, Country convertedCountry) {
                return country.getDisplayName().compareTo(convertedCountry.getDisplayName());
            }
        });
    }

    /**
     * Returns the first country in sorted order whose name, code or display name equals the input
     * ignoring case, or null when none match.
     */
    public static Country countryWithNameOrAbbreviation(String name) {
        for (Country country : getCountries()) {
            if (country.toString().equalsIgnoreCase(name) ||
                country.getCode().equalsIgnoreCase(name) ||
                country.getDisplayName().equalsIgnoreCase(name)) {
                return country;
            }
        }

        return null;
    }

    public static ArrayList<String> getDisplayNames() {
        ArrayList<String> displayNames = new ArrayList<>();
        for (Country country : getCountries()) {
            displayNames.add(country.getDisplayName());
        }
        return displayNames;
    }

    // endregion

    // region Inherited Methods

    public String getDisplayName() {
        // For a locale with country code FR shown in English this yields France (FR); with an
        // empty code, just the name.
        String countryName = locale.getDisplayCountry();
        String abbreviation = locale.getCountry();
        return abbreviation.length() > 0 ?
            countryName + " (" + abbreviation + ")" : countryName;
    }

    @Override
    public String toString() {
        return locale.getDisplayCountry();
    }

    // endregion
}
