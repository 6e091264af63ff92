/*
 * Lists priority levels, each with a numeric code and a display name. HIGH has the smallest code
 * and NONE uses 1000. getNameStrings, getIndex and fromIndex all follow declaration order, so a
 * position in the name list maps directly to an entry.
 */
package com.renratia.android.utils.constants

import java.util.ArrayList
import java.util.Collections

enum class EntityPriority(val value: Int, val displayName: String) {
    NONE(1000, "None"),
    LOW(4, "Low"),
    MEDIUM(3, "Medium"),
    HIGH(2, "High");

    /**
     * Yields the code rather than the name, so HIGH prints as "2".
     */
    override fun toString(): String {
        return value.toString()
    }

    /**
     * Returns the position in declaration order; for example, MEDIUM gives 2.
     */
    fun getIndex(): Int {
        getEntityPriorityList().forEachIndexed { index, level ->
            if (this == level) {
                return index
            }
        }

        return 0
    }

    companion object {
        private fun getEntityPriorityList(): List<EntityPriority> {
            // Builds a fresh mutable copy of all entries on every call.
            return ArrayList<EntityPriority>().also { Collections.addAll(it, *EntityPriority.entries.toTypedArray()) }
        }

        fun getNameStrings(): List<String> {
            return getEntityPriorityList().map { it.displayName }
        }

        /**
         * Any index out of range, including a negative one, falls back to NONE rather than null.
         */
        fun fromIndex(index: Int): EntityPriority {
            getEntityPriorityList().forEachIndexed { i, level ->
                if (i == index) {
                    return level
                }
            }
            return NONE
        }

        /**
         * Unknown codes also fall back to NONE, so 1000 and 7 give the same result.
         */
        fun fromValue(value: Int): EntityPriority {
            EntityPriority.entries.toTypedArray().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return NONE
        }

    }
}
