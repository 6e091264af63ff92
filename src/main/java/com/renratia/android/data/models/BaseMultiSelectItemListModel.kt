/*
 * Keeps an ordered list of selected items matched by idStr, ignores duplicates on add and can
 * re-sort by display name after each add. Callers add, remove or query items, and read ids,
 * display names or a comma-joined description built from the current list.
 */
package com.renratia.android.data.models

import android.text.TextUtils
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasStringId
import com.renratia.android.data.models.interfaces.IMultiSelectList
import com.renratia.android.utils.EntityUtil

class BaseMultiSelectItemListModel<T>() : IMultiSelectList<T> where T : IHasDisplayName, T : IHasStringId {

    private val selectedItems = mutableListOf<T>()

    var shouldSort = false

    constructor(selectedItems: List<T>, shouldSort: Boolean) : this() {
        this.shouldSort = shouldSort
        this.selectedItems.addAll(selectedItems)
        if (shouldSort) EntityUtil.sortByDisplayName(this.selectedItems)
    }

    override fun addValue(item: T) { when {
        hasItem(item) -> {}
        else -> {
            // New items go to the front, and when sorting is on, the sort that follows sets their
            // final place.
            selectedItems.add(0, item)
            if (shouldSort) EntityUtil.sortByDisplayName(selectedItems)
        }
    } }

    override fun removeValue(item: T) {
        selectedItems.remove(item)
    }

    override fun removeValue(position: Int) = selectedItems.removeAt(position)

    override fun hasItem(item: T) = hasItem(item.idStr)

    /**
     * An item with a null or blank idStr never matches, so addValue can add such items more than
     * once.
     */
    override fun hasItem(itemId: String?) = selectedItems.any { it.idStr?.isNotBlank() == true && it.idStr == itemId }

    fun isEmpty() = selectedItems.isEmpty()

    fun getSize() = selectedItems.size

    override val selected: List<T> get() = selectedItems

    override val ids get() = selectedItems.mapNotNull { it.idStr }

    val displayNames: List<String> get() = selectedItems.mapNotNull { it.displayName }

    val description: String get() = TextUtils.join(", ", displayNames)
}
