package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Represents Loading Spinner List Item.
 *
 */

class LoadingSpinnerItemViewModel : BaseItemViewModel() {

    /**
     * Returns LOADING_VIEW, so the list renders this item as a loading spinner row.
     */
    /**
     * ViewType of the List Item.
     */
    override val viewType = ViewTypeConstants.LOADING_VIEW

}
