/*
 * Holds one caller app and its selection flag; the adapter flips isSelected, and a row click
 * passes this object back through the listener so the adapter can find its position.
 */
package com.renratia.android.ui.screens.settings.phone

import com.renratia.android.data.models.PhoneAppModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class PhoneAppItemViewModel(val phoneAppModel: PhoneAppModel, var isSelected: Boolean,
                            val onPhoneAppSelectedListener: (PhoneAppItemViewModel) -> Unit) : BaseItemViewModel() {
    override val viewType = ViewTypeConstants.PHONE_APP_VIEW

    override fun onItemClicked() {
        onPhoneAppSelectedListener.invoke(this)
    }
}
