/*
 * Holds a footer hint's string resource and a visibility flag that starts as true. Observers of
 * show see each call to show().
 */
package com.renratia.android.ui.screens.common.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class FooterHintItemViewModel(val hintRes: Int) : BaseItemViewModel() {

    private val _show = MutableLiveData<Boolean>(true)
    val show : LiveData<Boolean>
        get() = _show

    fun show(shouldShow: Boolean) {
        // setValue must be called on the main thread.
        _show.value = shouldShow
    }

    override val viewType: Int = R.layout.view_footer_hint

}
