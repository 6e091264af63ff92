package com.renratia.android.data.models.interfaces

interface IHasLastInteraction {

    /**
     * The timestamp may be null, while the interaction count is always non-null.
     */
    fun getLastInteractionTimestamp(): Long?

    fun setLastInteractionTimestamp(newLastInteractionTimestamp: Long?)

    fun getInteractionCount(): Long

    fun setInteractionCount(newInteractionCount: Long)

}
