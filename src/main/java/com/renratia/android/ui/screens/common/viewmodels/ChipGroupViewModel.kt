/*
 * Wraps a list of chips as one list item whose view type selects the chip-container row layout.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.data.models.ChipItemModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ChipGroupViewModel(val chips: List<ChipItemModel>) : BaseItemViewModel() {
    override val viewType: Int
        get() = ViewTypeConstants.CHIP_CONTAINER_ITEM
}
