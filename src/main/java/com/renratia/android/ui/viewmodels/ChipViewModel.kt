/*
 * Data for one chip: its name, icon and whether the icon shows, with an optional click handler and
 * a required close-icon handler.
 */
package com.renratia.android.ui.viewmodels

import android.view.View
import androidx.annotation.DrawableRes

class ChipViewModel(
    val displayName: String?,
    @DrawableRes
    val icon: Int,
    val onClickListener: View.OnClickListener?,
    val onCloseIconClickListener: View.OnClickListener,
    val isIconVisible: Boolean = true
)
