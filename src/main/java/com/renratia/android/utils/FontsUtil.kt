/*
 * Supplies the Roboto and Material icon typefaces from app asset files, returning the held
 * instance when its field is non-null and otherwise creating one from the asset.
 */
package com.renratia.android.utils

import android.graphics.Typeface
import com.renratia.android.PWApp

object FontsUtil {
    fun getRobotoRegularTypeface(): Typeface = robotoRegularTypeface ?: Typeface.createFromAsset(PWApp.getContext().assets, ROBOTO_REGULAR_TYPEFACE)

    fun getMaterialDesignTypeface(): Typeface = fontelloTypeface ?: Typeface.createFromAsset(PWApp.getContext().assets, MATERIAL_DESIGN_TYPEFACE)

    private var fontelloTypeface: Typeface? = null
    private var robotoRegularTypeface: Typeface? = null

    private val ROBOTO_REGULAR_TYPEFACE = "Roboto-Regular.ttf"
    private val MATERIAL_DESIGN_TYPEFACE = "MaterialIcons-Regular.ttf"
}
