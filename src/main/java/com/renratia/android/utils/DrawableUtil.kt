/*
 * Loads drawables through AppCompat, renders them into bitmaps of a requested size and returns
 * tinted copies. The tint overloads chain from resource ID to loaded drawable to the colour-int
 * variant that does the work, and each returns null when the context or drawable is missing.
 */
package com.renratia.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object DrawableUtil {

    const val NO_ICON: Int = -1

    fun getBitmapFromDrawable(
        context: Context?,
        drawableId: Int,
        width: Int,
        height: Int
    ): Bitmap {
        return createBitmapFromDrawable(getDrawable(context, drawableId), width, height)
    }

    fun getDrawable(context: Context?, drawableId: Int): Drawable? {
        return if (context != null) {
            AppCompatResources.getDrawable(context, drawableId)
        } else {
            null
        }
    }

    /**
     * A null drawable yields a blank transparent bitmap of the requested size, while a real one is
     * stretched to fill the whole bitmap. Zero or negative sizes make createBitmap throw.
     */
    private fun createBitmapFromDrawable(drawable: Drawable?, width: Int, height: Int): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)
        return bmp
    }

    fun tintDrawable(
        context: Context?,
        icon: Drawable?,
        colorRes: Int
    ): Drawable? {
        return if (context != null && icon != null) {
            tintDrawable(icon, ContextCompat.getColor(context, colorRes))
        } else {
            null
        }
    }

    fun tintDrawable(icon: Drawable, color: Int): Drawable {
        var wrappedDrawable = DrawableCompat.wrap(icon)
        // mutate gives the drawable its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        wrappedDrawable = wrappedDrawable.mutate()
        DrawableCompat.setTint(
            wrappedDrawable,
            color
        )
        return wrappedDrawable
    }

    fun tintDrawable(context: Context?, iconDrawable: Int, colorRes: Int): Drawable? {
        val icon = getDrawable(context, iconDrawable)
        return icon?.let { tintDrawable(context, icon, colorRes) }
    }
}
