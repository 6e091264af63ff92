/*
 * Backs a list row that shows a button: the view type picks the row layout, a click on the row
 * runs the given callback, and visibility is held in LiveData the UI can observe.
 */
package com.renratia.android.ui.screens.common.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class ButtonItemViewModel(
    val buttonTitleRes: Int,
    val onClick: () -> Unit
) : BaseItemViewModel() {

    private val _show = MutableLiveData(true)
    val show: LiveData<Boolean> = _show

    fun show(shouldShow: Boolean) {
        _show.value = shouldShow
    }

    override val viewType: Int
        get() = ViewTypeConstants.BUTTON_ITEM_VIEW

    override fun onItemClicked() {
        onClick.invoke()
    }
}
