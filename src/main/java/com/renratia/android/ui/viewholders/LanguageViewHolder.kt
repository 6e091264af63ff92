/*
 * Shows one language choice with its display name and a radio button whose checked state mirrors
 * the view model's selection flag.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.LanguageViewModel

class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val languageTv: TextView = itemView.findViewById(R.id.language_tv)
    private val languageRb: RadioButton = itemView.findViewById(R.id.language_rb)

    fun bind(viewModel: LanguageViewModel) {
        // The click listener goes on the whole row, so tapping anywhere runs the view model's
        // handler.
        itemView.setOnClickListener(viewModel.onClickListener)
        languageTv.text = viewModel.language.displayName
        languageRb.isChecked = viewModel.isSelected
    }
}
