/*
 * Carries one address row's place id and texts, typed as ADDRESS_ITEM_VIEW; its click listener is
 * set after construction and stays null until then.
 */
package com.renratia.android.ui.screens.addresssearch

import android.view.View
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class AddressItemViewModel(
    val placeId: String,
    val primaryText: String,
    val secondaryText: String,
    val fullText: String
) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.ADDRESS_ITEM_VIEW

    var onClickListener: View.OnClickListener? = null
}
