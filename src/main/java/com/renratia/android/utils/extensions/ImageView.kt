/*
 * Tints an image view with a color resolved from a resource.
 */
package com.renratia.android.utils.extensions

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun ImageView.setTint(@ColorRes colorRes: Int) {
  setColorFilter(ContextCompat.getColor(context, colorRes))
}
