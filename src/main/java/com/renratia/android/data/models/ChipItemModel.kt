/*
 * Bundles a chip's label, icon value, click handlers and icon visibility for rendering.
 */
package com.renratia.android.data.models

import android.view.View

class ChipItemModel(
    val displayName: String?,
    val icon: Int,
    val onClickListener: View.OnClickListener?,
    val onCloseIconClickListener: View.OnClickListener,
    val isIconVisible: Boolean = true
)
