package com.renratia.android.data.models.interfaces

interface IHasName {
    /**
     * Raw name; IHasDisplayName holds a separately settable display form.
     */
    fun getName(): String
    fun setName(newName: String)
}
