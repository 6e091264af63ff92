package com.renratia.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Loads drawables through AppCompat, renders them into bitmaps and tints them.
 */
public class PWDrawableUtil {

  /**
   * Marker value for a menu item that should have no icon.
   */
  public static final int NO_ICON = -1;

  /**
   * The drawable must have a positive intrinsic width and height; createBitmap rejects zero or -1.
   */
  public static Bitmap getBitmapFromDrawable(final Context context, final int id) {
    Drawable drawable = getDrawable(context, id);
    return createBitmapFromDrawable(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
  }

  public static Bitmap getBitmapFromDrawable(Context context, int drawableResId, int w, int h) {
    Drawable drawable = getDrawable(context, drawableResId);
    return createBitmapFromDrawable(drawable, w, h);
  }

  @Nullable
  public static Drawable getDrawable(final Context context, final int drawableId) {
    return AppCompatResources.getDrawable(context, drawableId);
  }

  /**
   * The drawable is stretched to fill the whole bitmap. For example, 24x24 at ARGB_8888 uses
   * 24*24*4 = 2304 bytes.
   */
  private static Bitmap createBitmapFromDrawable(Drawable drawable, int w, int h) {
    Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bm);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bm;
  }

  /**
   * @param colorId the color resource ID
   */
  public static Drawable tintDrawable(final Context context, final Drawable drawable, @ColorRes final int colorId) {
    return tintDrawable(drawable, ContextCompat.getColor(context, colorId));
  }

  /**
   * @param color the color
   */
  public static Drawable tintDrawable(final Drawable drawable, @ColorInt final int color) {
    // Create the wrapped drawable so that the tint color works correctly on API < 21.
    final Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
    DrawableCompat.setTint(wrapped, color);
    // Callers must use the returned drawable, because the tint is set on the wrapper and not
    // necessarily on the argument.
    return wrapped;
  }

  /**
   * Sets a Tint to a Drawable and handles the APIs appropriately.
   */
  public static Drawable tintDrawable(final Context context, @DrawableRes final int iconDrawableId, @ColorRes final int colorId) {
    return tintDrawable(context, getDrawable(context, iconDrawableId), colorId);
  }
}
