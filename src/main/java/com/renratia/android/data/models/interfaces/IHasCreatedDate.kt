/*
 * Exposes the created timestamp through explicit getter and setter functions on a non-null Long,
 * not as a property.
 */
package com.renratia.android.data.models.interfaces

interface IHasCreatedDate {
    fun getCreatedTimestampInSeconds(): Long
    fun setCreatedTimestampInSeconds(newCreatedDate: Long)
}
