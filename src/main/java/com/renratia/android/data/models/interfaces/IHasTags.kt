/*
 * Holds tags as a non-null list of strings.
 */
package com.renratia.android.data.models.interfaces

interface IHasTags {
    var tags: List<String>
}
