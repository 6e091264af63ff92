/*
 * Shows one language row: bind copies the model's click listener, display name and selected flag
 * onto the row, so a recycled view always shows the state of the model it was last bound to.
 */
package com.renratia.android.ui.screens.settings.language

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R

class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val languageTv: TextView = itemView.findViewById(R.id.language_tv)
    private val languageRb: RadioButton = itemView.findViewById(R.id.language_rb)

    fun bind(viewModel: LanguageViewModel) {
        itemView.setOnClickListener(viewModel.onClickListener)
        languageTv.text = viewModel.language.displayName
        languageRb.isChecked = viewModel.isSelected
    }
}
