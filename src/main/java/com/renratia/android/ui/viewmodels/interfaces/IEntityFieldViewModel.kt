/*
 * Supplies a field's optional text and drawable icon, plus an icon-display check.
 */
package com.renratia.android.ui.viewmodels.interfaces

import androidx.annotation.DrawableRes

interface IEntityFieldViewModel {

    @DrawableRes
    val icon: Int
    val text: String?

    fun shouldDisplayIcon(): Boolean
}
