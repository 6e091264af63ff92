package com.renratia.android.data.models.interfaces

interface IHasDescription {
    /**
     * Separate from IHasDisplayDescription; both are non-null and set independently.
     */
    fun getDescription(): String
    fun setDescription(newDescription: String)
}
