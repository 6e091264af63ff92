/*
 * Pairs a mutable label with a read-only value and a check that tells preset options apart.
 */
package com.renratia.android.data.models.interfaces

interface IItemSelectable {

    var label: String?

    val value: String?

    fun isPresetOption(): Boolean

}
