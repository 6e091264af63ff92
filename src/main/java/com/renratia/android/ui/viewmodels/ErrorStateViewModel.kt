package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

/**
 * ViewModel for a generic error screen that can be configured and used anywhere.
 */
class ErrorStateViewModel(val title: String, val description: String = "", val shouldDisplayIcon: Boolean = true) : BaseItemViewModel() {
    /**
     * Defaults give a title-only state with an empty description and shouldDisplayIcon true.
     */
    override val viewType: Int = R.layout.view_error_state
}
