package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

/**
 * View model for entity field section headers.
 */
class EntityFieldsHeaderViewModel(val headerText: String) : BaseItemViewModel() {


    /**
     * Header rows use the edit header field layout in every view state.
     */
    override val viewType: Int = R.layout.view_edit_header_field
}
