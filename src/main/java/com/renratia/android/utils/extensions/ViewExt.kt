package com.renratia.android.utils.extensions

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Checks whether the view is shown and at least partly within the screen bounds.
 *
 * @return `true` if the view is shown and its visible area intersects the screen
 */
fun View.isVisibleOnScreen(): Boolean {
  // isShown also requires every ancestor to be visible.
  if (!isShown) {
    return false
  }
  val actualPosition = Rect()
  // Returns false when the view is fully clipped by its parents.
  val isVisible = getGlobalVisibleRect(actualPosition)
  val screenWidth = Resources.getSystem().displayMetrics.widthPixels
  val screenHeight = Resources.getSystem().displayMetrics.heightPixels

  val screen = Rect(0, 0, screenWidth, screenHeight)
  return isVisible && Rect.intersects(actualPosition, screen)
}

fun View.setBackgroundTint(@ColorRes colorRes: Int) {
  val drawable = background
  // Throws if the view has no background.
  drawable!!.setTint(ContextCompat.getColor(context, colorRes))
  background = drawable
}
