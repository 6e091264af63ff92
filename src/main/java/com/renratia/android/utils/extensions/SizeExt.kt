package com.renratia.android.utils.extensions

import android.graphics.Rect
import android.util.Size
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Scales an Image [Size] into a containing view [Size] and return the [Rect] relative
 * to the containing view
 *
 * @param [containingSize] - Size of the container the image will be scaled into
 * @return [Rect] relative to the container view
 */
fun Size.scaleAndCenterWithin(containingSize: Size): Rect {
  // The aspect ratio is width / height of the image, not of the container.
  val bounded = maxAspectRatioInSize(containingSize, width.toFloat() / height)
  val dx = (containingSize.width - bounded.width) / 2
  val dy = (containingSize.height - bounded.height) / 2
  // Centres the fitted size. For example, a 400x200 image in a 1000x800 container fits to
  // 1000x500, which gives Rect(0, 150, 1000, 650).
  return Rect(dx, dy, bounded.width + dx, bounded.height + dy)
}

/**
 * Returns the largest [Size] which satisfies the given aspect ratio, but is constrained by the
 * area's bounds.
 *
 * @param area The area's size.
 * @param aspectRatio The aspect ratio to satisfy (defined as width / height)
 * @return The largest Size satisfying the aspect ratio
 */
fun maxAspectRatioInSize(area: Size, aspectRatio: Float): Size {
  // Tries to fill the full width first. If the height that needs is too tall, it fills the height
  // instead.
  val maybeWiderRatio = (area.width / aspectRatio).roundToInt()
  return if (maybeWiderRatio <= area.height) {
    Size(area.width, maybeWiderRatio)
  } else {
    val newWidth = (area.height * aspectRatio).roundToInt()
    // Keeps a rounded-up width from spilling past the area.
    Size(min(newWidth, area.width), area.height)
  }
}
