/*
 * Backs a footer hint row in the view_footer_hint layout: hintRes names the text, and show holds a
 * visibility flag that starts at true and is updated on the main thread.
 */
package com.renratia.android.ui.common.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class FooterHintItemViewModel(@StringRes val hintRes: Int) : BaseItemViewModel() {

    override val viewType: Int = R.layout.view_footer_hint

    private val _show = MutableLiveData<Boolean>(true)
    val show: LiveData<Boolean> = _show

    fun show(shouldShow: Boolean) {
        _show.value = shouldShow
    }
}
