/*
 * Turns locale items into selectable rows. initialize builds one LanguageViewModel per language,
 * marks the one whose code equals the current code and routes each row's click to the caller's
 * callback. onBindViewHolder then hands each model to its LanguageViewHolder.
 */
package com.renratia.android.ui.screens.settings.language

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.LocaleUtils
import com.renratia.android.utils.constants.ViewTypeConstants

class LanguageRecyclerAdapter : BaseRecyclerAdapter() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModel: BaseItemViewModel = viewModels[position]
        // Only rows of the language view type are bound; a holder of any other type is left
        // untouched.
        if (holder.itemViewType == ViewTypeConstants.LANGUAGE_ITEM_VIEW) {
            val itemHolder = holder as LanguageViewHolder
            itemHolder.bind(viewModel as LanguageViewModel)
        }
    }

    fun initialize(currentLanguageCode: String,
                   availableLanguages: List<LocaleUtils.LocaleItem>,
                   onLanguageClicked: (LanguageViewModel) -> Unit) {
        // Rows are appended to the list the adapter already holds, and nothing is cleared first.
        availableLanguages.forEach {
            val languageViewModel = LanguageViewModel(it).apply {
                // This is an exact string comparison, so a row is checked only when its code
                // matches the current code character for character.
                isSelected = currentLanguageCode == it.localeCode.code
                onClickListener = View.OnClickListener {
                    // Inside apply, this is the LanguageViewModel, so the callback receives the
                    // tapped row's own model.
                    onLanguageClicked(this)
                }
            }
            viewModels.add(languageViewModel)
        }

        notifyDataSetChanged()
    }
}
