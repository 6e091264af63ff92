/*
 * A list item with no data of its own that only tells the adapter to show the loading-indicator
 * layout.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class LoadingSpinnerViewModel : BaseItemViewModel() {

    override val viewType = R.layout.view_loading_indicator

}
