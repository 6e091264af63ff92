/*
 * Holds one locale for a row in the language-selection list; the selected flag and the click
 * listener are mutable and are set by whoever builds the list.
 */
package com.renratia.android.ui.viewmodels

import android.view.View

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.PWLocaleUtils

class LanguageViewModel(language: PWLocaleUtils.LocaleItem) : BaseItemViewModel() {

    override val viewType = R.layout.row_language_selection

    var onClickListener: View.OnClickListener? = null
    var language = language
    var isSelected = false

}
