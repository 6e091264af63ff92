/*
 * Backs a button row in the view_button layout that forwards item clicks to onClick and exposes a
 * visibility flag as LiveData, starting at true.
 */
package com.renratia.android.ui.common.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class ButtonItemViewModel(@StringRes val buttonTitleRes: Int, val onClick: () -> Unit) : BaseItemViewModel() {

    override val viewType: Int = R.layout.view_button

    private val _show = MutableLiveData<Boolean>(true)
    val show: LiveData<Boolean> = _show

    /**
     * Writes through setValue, so it must be called on the main thread.
     */
    fun show(shouldShow: Boolean) {
        _show.value = shouldShow
    }

    override fun onItemClicked() {
        onClick.invoke()
    }
}
