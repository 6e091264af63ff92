/*
 * Converts between pixels and dp using densityDpi divided by DENSITY_DEFAULT (160), and reads
 * screen dimensions and system bar heights from the context's resources.
 */
package com.renratia.android.utils.extensions

import android.content.Context
import android.util.DisplayMetrics

fun Context?.toDp(px: Float): Float {
  return this?.let {
    // For example, at densityDpi 480 the factor is 3, so 90 px becomes 30 dp. With a null context
    // the input comes back unchanged.
    px / (it.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
  } ?: px
}

fun Context?.toPx(dp: Float): Float {
  return this?.let {
    dp * (it.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
  } ?: dp
}

fun Context?.toPx(dp: Int): Float {
  return this?.let {
    dp * (it.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
  } ?: dp.toFloat()
}

/**
 * The percentage is out of 100, so 50 of a 2000-pixel height gives 1000. Fractions are truncated.
 */
fun Context.getDeviceHeightInPercentage(percentage: Float): Int? {
  return resources?.displayMetrics?.run {
    (heightPixels * percentage / 100).toInt()
  }
}

fun Context.getDeviceWidthInPercentage(percentage: Float): Int? {
  return resources?.displayMetrics?.run {
    (widthPixels * percentage / 100).toInt()
  }
}

fun Context.getStatusBarHeight(): Int {
  var result = 0
  // Looks up the platform dimension by name. An identifier of 0 means it was not found, and the
  // method then returns 0.
  val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
  if (resourceId > 0) {
    result = resources.getDimensionPixelSize(resourceId)
  }
  return result
}

fun Context.getNavigationBarHeight(): Int {
  var result = 0
  val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
  if (resourceId > 0) {
    result = resources.getDimensionPixelSize(resourceId)
  }
  return result
}
