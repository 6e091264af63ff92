/*
 * Inflates a chip layout into this LinearLayout and offers setters for its text, background tint,
 * text color and cancel-button visibility. The three lateinit views are assigned in init, so every
 * setter can be called right after construction; ChipViewFactory uses them to style each chip
 * type.
 */
package com.renratia.android.ui.views.chips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.renratia.android.R
import com.renratia.android.utils.DrawableUtil

class ChipView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    lateinit var container: ConstraintLayout
    lateinit var textView: TextView
    lateinit var cancelButton: ImageView

    init {
        // With attachToRoot set to true, inflate returns this view itself, so the findViewById
        // calls search the freshly attached children.
        LayoutInflater.from(context).inflate(R.layout.view_chip_image_widget, this, true).also {
            container = it.findViewById(R.id.chip_container)
            textView = it.findViewById(R.id.chip_text)
            cancelButton = it.findViewById(R.id.chip_cancel_button)
        }
    }

    fun setText(chipText: String?) {
        textView.text = chipText
    }

    fun setChipColor(@ColorRes colorRes: Int) {
        // The color resource is first resolved to a color int, then passed to DrawableUtil
        // together with the container's current background drawable.
        DrawableUtil.tintDrawable(container.background, resources.getColor(colorRes))
    }

    fun setTextColor(@ColorRes colorRes: Int) {
        textView.setTextColor(resources.getColor(colorRes))
    }

    fun setCancelButtonEnabled(enabled: Boolean) {
        // GONE, not INVISIBLE, so a hidden button takes up no space in the chip.
        cancelButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

}
