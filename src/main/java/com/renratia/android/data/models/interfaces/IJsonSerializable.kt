/*
 * Requires a toJson method that returns a non-null String.
 */
package com.renratia.android.data.models.interfaces

interface IJsonSerializable {
    fun toJson(): String
}
