package com.renratia.android.data.models.interfaces

import com.renratia.android.utils.constants.EntityPriority

interface IHasPriority {
    fun getPriority(): EntityPriority?
    fun setPriority(newPriority: EntityPriority?)
    fun getPriorityIndex(): Int?
    fun setPriorityIndex(newPriorityIndex: Int?)
    /**
     * Takes a non-null Int, unlike setPriorityIndex, which also accepts null.
     */
    fun setPriorityFromIndex(index: Int)
}
