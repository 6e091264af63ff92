/*
 * Row for a dropdown dialog, showing text, an icon and a radio button. Unlike the other holders
 * here, it takes no view model. The caller passes the values straight to configureView, and the
 * whole container takes the click.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class DropdownDialogRowItemViewHolder (itemView: View) : BaseItemViewHolder<BaseItemViewModel>(itemView) {

    private val container : ConstraintLayout = itemView.findViewById(R.id.dropdown_dialog_container)
    private val imageView : ImageView = itemView.findViewById(R.id.dropdown_dialog_selector_iv)
    private val textView : TextView = itemView.findViewById(R.id.dropdown_dialog_selector_tv)
    private val radioButton : RadioButton = itemView.findViewById(R.id.dropdown_dialog_selector_radio_button)

    fun configureView(
        text: String,
        @DrawableRes icon: Int,
        selected: Boolean,
        clickListener: View.OnClickListener
    ) {

        container.setOnClickListener(clickListener)
        textView.text = text
        imageView.setImageResource(icon)
        // The radio button only reflects the selected flag passed in. This method sets no listener
        // on it.
        radioButton.isChecked = selected
    }
}
