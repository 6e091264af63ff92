/*
 * Holds a string resource id for a hint and reports the text-item view type, so a list adapter can
 * choose its layout.
 */
package com.renratia.android.ui.screens.common.viewmodels

import androidx.annotation.StringRes
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class TextItemViewModel(
    @StringRes val hintRes: Int
) : BaseItemViewModel() {

    override val viewType: Int
        get() = ViewTypeConstants.TEXT_ITEM_VIEW

}
