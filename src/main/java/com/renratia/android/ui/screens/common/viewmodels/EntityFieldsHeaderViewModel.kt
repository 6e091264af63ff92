package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * A data only class that represents an entity fields header.
 * @headerText text to be displayed in the textview of the header
 */
class EntityFieldsHeaderViewModel(val headerText : String) : BaseItemViewModel() {

    /**
     * Tells the adapter to bind this row with the plain header layout.
     */
    override val viewType : Int = ViewTypeConstants.ENTITY_FIELD_HEADER

}
