/*
 * Holds one language row's state for the adapter: the locale item, whether it is the current
 * language, the click listener the adapter assigns and the view type that onBindViewHolder checks.
 */
package com.renratia.android.ui.screens.settings.language

import android.view.View
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.LocaleUtils
import com.renratia.android.utils.constants.ViewTypeConstants

class LanguageViewModel(var language: LocaleUtils.LocaleItem) : BaseItemViewModel() {

    var isSelected = false
    var onClickListener: View.OnClickListener? = null
    override val viewType: Int = ViewTypeConstants.LANGUAGE_ITEM_VIEW
}
