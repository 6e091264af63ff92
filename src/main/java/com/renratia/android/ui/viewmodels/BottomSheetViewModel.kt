/*
 * Holds the title, drawable, tint flag and optional click handler for one bottom-sheet entry.
 */
package com.renratia.android.ui.viewmodels

import android.view.View

class BottomSheetViewModel(
    val title: String,
    val imageDrawable: Int,
    val shouldTintDrawable: Boolean,
    val onClickListener: View.OnClickListener? = null,
)
