/*
 * Plain holder for one bottom-sheet row: title, optional icon and tint, size flag and optional
 * click listener.
 */
package com.renratia.android.data.models

import android.graphics.drawable.Drawable
import android.view.View

class BottomSheetItemModel(
        val title: String,
        val imageDrawable: Drawable? = null,
        val tintColor: Int? = null,
        val isLarge: Boolean = false,
        val onClickListener: View.OnClickListener? = null
)
