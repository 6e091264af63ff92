package com.renratia.android.data.models.interfaces

interface IItemSelectable {

    fun setLabel(label: String)

    /**
     * The label is settable, but the value is read-only through this contract.
     */
    fun getLabel(): String

    fun getValue(): String

    fun isPresetOption(): Boolean

}
