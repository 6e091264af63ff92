package com.renratia.android.data.models.interfaces

interface IHasIcon {
    /**
     * The icon is held as an Int value rather than a string.
     */
    fun setIcon(newIcon: Int)
    fun getIcon(): Int
}
