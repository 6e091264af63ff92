/*
 * A single callback with no arguments, so a listener learns that a value changed but not which
 * one.
 */
package com.renratia.android.data.models.interfaces

interface IEntityFieldValueChangeListener {

    fun onValueChanged()

}
