/*
 * Describes one bottom sheet entry: title, optional icon and tint, disabled and hidden flags, and
 * its click action.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.graphics.drawable.Drawable

class BottomSheetItemViewModel(
    val title: String,
    val imageDrawable: Drawable? = null,
    val tintColor: Int? = null,
    val isDisabled: Boolean = false,
    val isHidden: Boolean = false,
    val onItemClicked: () -> Unit
) {
    /**
     * Lets callers give an icon without the tint and flags, which become null, false and false.
     */
    constructor(
        title: String,
        imageDrawable: Drawable?,
        onItemClicked: () -> Unit
    ) : this(title, imageDrawable, null, false, false, onItemClicked)
}
