/*
 * Item model for a bottom toolbar button: it holds the text, icon resource and selected flag, and
 * routes clicks to the supplied onClick callback.
 */
package com.renratia.android.ui.screens.entitylist.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

open class BottomToolbarItemViewModel(
    var text: String? = "",
    var icon: Int = -1,
    var isSelected: Boolean = false,
    val onClick: () -> Unit = {}
) : BaseItemViewModel() {

    override val viewType: Int = R.layout.view_bottom_toolbar_button

    // -1 marks "no icon", so a model built with default arguments gives a text-only button.
    val hasIcon: Boolean get() = icon != -1

    override fun onItemClicked() {
        onClick()
    }
}
