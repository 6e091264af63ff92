package com.renratia.android.ui.viewmodels

/**
 * Callback that receives the LanguageViewModel of the clicked row.
 */
interface LanguageClickListener {
    fun onLanguageClicked(viewModel: LanguageViewModel)
}
