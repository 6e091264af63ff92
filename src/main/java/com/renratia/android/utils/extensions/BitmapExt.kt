package com.renratia.android.utils.extensions

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size

/**
 * The bitmap's width and height.
 */
fun Bitmap.size(): Size = Size(width, height)

/**
 * A new bitmap holding the part of this one inside [frame].
 */
fun Bitmap.crop(frame: Rect): Bitmap = Bitmap.createBitmap(this, frame.left, frame.top, frame.width(), frame.height())
