/*
 * Describes an empty-state list item with an optional icon and two descriptions; the one-flag
 * constructor keeps every default and only marks the item as a placeholder.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class EmptyViewModel(
    val icon: Int? = null,
    val topDescription: String? = "",
    val bottomDescription: String? = "",
    override val viewType: Int = ViewTypeConstants.EMPTY_VIEW
) : BaseItemViewModel() {

    var isPlaceholder = false

    constructor(isPlaceholder: Boolean) : this() {
        this.isPlaceholder = isPlaceholder
    }
}
