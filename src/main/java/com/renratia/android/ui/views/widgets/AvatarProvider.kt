/*
 * Normalizes avatar inputs so that null text and a null URL become empty strings and a null icon
 * becomes NO_ICON. The has checks then report which content exists; blank strings count as absent.
 */
package com.renratia.android.ui.views.widgets

import androidx.annotation.DrawableRes

class AvatarProvider(imageUrl: String?, avatarText: String?, @DrawableRes icon: Int? = null) {
    val imageUrl = imageUrl ?: ""
    val avatarText = avatarText ?: ""
    val icon = icon ?: NO_ICON
    fun hasImageUrl() = !imageUrl.isBlank()
    fun hasIcon() = icon != NO_ICON
    fun hasText() = !avatarText.isBlank()

    companion object {
        const val NO_ICON = -1
    }
}
