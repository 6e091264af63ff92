package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * A list row that shows one error message in place of search results.
 */
class EntityErrorItemViewModel(private val displayName: String) : BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.ENTITY_ERROR_ROW

    fun getDisplayName(): String = displayName
}
