package com.renratia.android.data.models.interfaces

interface IHasTitle {
    /**
     * Title is non-null text, distinct from IHasName's name.
     */
    fun getTitle(): String
    fun setTitle(newTitle: String)
}
