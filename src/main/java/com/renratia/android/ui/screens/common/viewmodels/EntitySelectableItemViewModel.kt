package com.renratia.android.ui.screens.common.viewmodels

import android.view.View
import androidx.annotation.DrawableRes
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * A list row with an icon and a name that runs [onClickListener] when tapped.
 */
class EntitySelectableItemViewModel(
    @DrawableRes val icon: Int,
    val displayName: String,
    val onClickListener: View.OnClickListener
) : BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.ENTITY_ROW_SELECTABLE
}
