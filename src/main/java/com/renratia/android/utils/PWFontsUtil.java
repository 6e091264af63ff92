/*
 * Lazily loads two typefaces from the app's assets on first request and caches each in a static
 * field, so later calls return the same Typeface object; loading needs the application context
 * from PWApp.
 */
package com.renratia.android.utils;

import android.graphics.Typeface;

import com.renratia.android.PWApp;

@Deprecated
public class PWFontsUtil {
    private static Typeface fontelloTypeface;
    private static Typeface robotoRegularTypeface;

    @Deprecated
    public static Typeface getMaterialDesignTypeface() {
        if (fontelloTypeface == null) {
            fontelloTypeface = Typeface.createFromAsset(PWApp.getContext().getAssets(), "MaterialIcons-Regular.ttf");
        }

        return fontelloTypeface;
    }

    @Deprecated
    public static Typeface getRobotoRegularTypeface() {
        if (robotoRegularTypeface == null) {
            robotoRegularTypeface = Typeface.createFromAsset(PWApp.getContext().getAssets(), "Roboto-Regular.ttf");
        }

        return robotoRegularTypeface;
    }
}
