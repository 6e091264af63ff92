/*
 * Holds the icon, the optional count and the click callback for one reaction button row; the
 * holder reads the getters, and a row click runs the callback.
 */
package com.renratia.android.ui.views.activityreactions

import androidx.annotation.DrawableRes

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ReactionButtonItemViewModel(
    @field:DrawableRes @param:DrawableRes private val iconRes: Int,
    private val count: Int? = null,
    private val onButtonClicked: () -> Unit
) : BaseItemViewModel() {
    override val viewType: Int
        get() = ViewTypeConstants.ACTIVITY_REACTION_BUTTON_ITEM_VIEW

    override fun onItemClicked() {
        onButtonClicked()
    }

    @DrawableRes
    fun getIconRes(): Int {
        return iconRes
    }

    fun getCount(): Int? {
        return count
    }
}
