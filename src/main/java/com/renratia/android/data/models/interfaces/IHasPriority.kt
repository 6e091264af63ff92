/*
 * Holds priority both as an enum and as an index, and adds a setter that takes a non-null index.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.utils.constants.EntityPriority

interface IHasPriority {
    var priority: EntityPriority?
    var priorityIndex: Int?
    fun setPriorityFromIndex(index: Int)
}
