/*
 * Builds a language-picker list. initialize wraps each available locale in a LanguageViewModel,
 * marks the one whose code matches the current language as selected, and routes its taps to the
 * given listener. It then refreshes the whole list. onBindViewHolder hands each language-row
 * holder its view model. initialize appends to any rows already present instead of replacing them.
 */
package com.renratia.android.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.LanguageViewHolder
import com.renratia.android.ui.viewmodels.LanguageClickListener
import com.renratia.android.ui.viewmodels.LanguageViewModel
import com.renratia.android.utils.PWLocaleUtils

class LanguageRecyclerAdapter : BaseRecyclerAdapter() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewModel = viewModels[position] as BaseItemViewModel
        // The view type is the layout id, so only language rows are bound; any other holder is
        // left unbound here.
        if (holder.itemViewType == R.layout.row_language_selection) {
            val languageViewHolder = holder as LanguageViewHolder
            languageViewHolder.bind(itemViewModel as LanguageViewModel)
        }
    }

    fun initialize(currentLanguageCode: String, availableLanguages: List<PWLocaleUtils.LocaleItem>, onItemClickListener: LanguageClickListener) {
        for (localeItem in availableLanguages) {
            val languageViewModel = LanguageViewModel(localeItem)
            // This is an exact string match: a current code of "fr" selects only items whose code
            // is "fr". If nothing matches, no row is selected.
            languageViewModel.isSelected = currentLanguageCode == localeItem.localeCode.code

            // The lambda captures this iteration's view model, so the listener receives the row
            // that was tapped.
            languageViewModel.setOnClickListener { onItemClickListener.onLanguageClicked(languageViewModel) }

            viewModels.add(languageViewModel)
        }

        notifyDataSetChanged()
    }
}
