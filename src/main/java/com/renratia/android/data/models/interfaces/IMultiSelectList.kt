/*
 * Deprecated selection-list contract that adds and removes items by value or by position, and
 * checks for an item either by value or by string id.
 */
package com.renratia.android.data.models.interfaces

@Deprecated("")
interface IMultiSelectList<T> {

    val selected: List<out T>

    fun removeValue(item: T)

    /**
     * Removal by position returns the removed item, while removal by value returns nothing.
     */
    fun removeValue(position: Int): T

    fun addValue(item: T)

    fun hasItem(item: T): Boolean

    fun hasItem(itemId: String?): Boolean

    val ids: List<String>

}
