/*
 * Shows, hides or tints a left compound drawable. Both helpers reset all four compound drawables,
 * which clears the top, right and bottom ones.
 */
package com.renratia.android.utils.extensions

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun TextView.toggleDrawable(shouldShow: Boolean, @DrawableRes drawableRes: Int) {
  setCompoundDrawablesWithIntrinsicBounds(
      if (shouldShow) ContextCompat.getDrawable(
          context,
          drawableRes
      ) else null, null, null, null
  )
}

fun TextView.toggleDrawableTint(@ColorRes colorResId: Int) {
  val drawable = this.compoundDrawables[0]

  drawable?.let {
    // Mutating the wrapped drawable gives it its own state, so the tint doesn't reach other users
    // of the same resource.
    val newDrawable = DrawableCompat.wrap(it).mutate()
    DrawableCompat.setTint(newDrawable, ContextCompat.getColor(context, colorResId))

    this.setCompoundDrawablesWithIntrinsicBounds(newDrawable, null, null, null)
  }
}
