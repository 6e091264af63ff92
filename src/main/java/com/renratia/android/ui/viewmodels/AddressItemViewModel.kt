/*
 * Row model for one address suggestion: a place id plus primary, secondary and full text, with a
 * click listener set after construction, shown with the address-item layout.
 */
package com.renratia.android.ui.viewmodels

import android.view.View
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class AddressItemViewModel(
        val placeId: String,
        val primaryText: String,
        val secondaryText: String,
        val fullText: String
) : BaseItemViewModel() {

    var onClickListener: View.OnClickListener? = null

    override val viewType: Int = R.layout.row_address_item
}
