/*
 * A list row holding a set of chips; it uses the same row layout as the selected-items row.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class ChipGroupViewModel(
    val chips: List<ChipViewModel>,
) : BaseItemViewModel() {

    override val viewType: Int = R.layout.row_selected_items
}
