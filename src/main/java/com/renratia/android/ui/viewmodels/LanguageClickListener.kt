/*
 * Receives the LanguageViewModel of the language row that was tapped.
 */
package com.renratia.android.ui.viewmodels
import com.renratia.android.ui.screens.settings.language.LanguageViewModel

interface LanguageClickListener {
    fun onLanguageClicked(viewModel: LanguageViewModel)
}
