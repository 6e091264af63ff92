/*
 * Describes an empty-state row; with no arguments it has a null icon, blank texts and the
 * view_empty_tab layout.
 */
package com.renratia.android.ui.viewmodels

import androidx.annotation.DrawableRes

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class EmptyViewModel(
        @DrawableRes val icon: Int? = null,
        val topDescription: String = "",
        val bottomDescription: String = "",
        override val viewType: Int = R.layout.view_empty_tab
) : BaseItemViewModel()
