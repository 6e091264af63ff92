/*
 * Binds a bottom sheet header from views found inside the given layout, setting the title and
 * wiring the close and clear callbacks once at construction. A null callback leaves its button
 * without a click listener. Later calls change the cancel icon, the clear button's enabled state
 * and its visibility. Hiding uses INVISIBLE, so the clear button keeps its space in the header.
 */
package com.renratia.android.ui.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R

class BottomSheetDialogHeader(layout: View, title: String = "", onClose: (() -> Unit)? = null, onClear: (() -> Unit)? = null) {
    private val titleTV: TextView = layout.findViewById(R.id.title_tv)
    private val cancelButtonIV: ImageView = layout.findViewById(R.id.cancel_button_iv)
    private val clearButtonTV: TextView  = layout.findViewById(R.id.clear_button_tv)

    init {
        titleTV.text = title
        onClose?.let {
            cancelButtonIV.setOnClickListener { _ -> it() }
        }
        onClear?.let {
            clearButtonTV.setOnClickListener { _ -> it() }
        }
    }

    fun setCancelButtonIcon(imageRes: Int) {
        cancelButtonIV.setImageResource(imageRes)
    }

    fun setClearButtonEnabled(enabled: Boolean) {
        clearButtonTV.isEnabled = enabled
    }

    fun setClearButtonVisible(visible: Boolean) {
        clearButtonTV.visibility = if (visible) { View.VISIBLE } else { View.INVISIBLE }
    }

    fun setTitle(title: String?) {
        titleTV.text = title
    }
}
