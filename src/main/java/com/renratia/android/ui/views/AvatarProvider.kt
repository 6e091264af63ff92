/*
 * Describes what an avatar may show; UNDEFINED (-1) in the Int fields and null or blank strings
 * mean a value is absent, as the has* checks test.
 */
package com.renratia.android.ui.views

data class AvatarProvider(
    val imageUrl: String?,
    val avatarText: String?,
    val icon: Int = UNDEFINED,
    val textColor: Int = UNDEFINED,
    val backgroundColor: Int = UNDEFINED
) {
    companion object {
        const val UNDEFINED = -1
    }

    fun hasIcon() = icon != UNDEFINED
    fun hasImageUrl() = !imageUrl.isNullOrBlank()
    fun hasText() = !avatarText.isNullOrBlank()
    fun hasTextColor() = textColor != UNDEFINED
    fun hasBackgroundColor() = backgroundColor != UNDEFINED
}
