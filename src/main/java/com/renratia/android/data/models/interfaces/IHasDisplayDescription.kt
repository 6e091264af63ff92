/*
 * Holds an optional display description as a nullable, mutable string.
 */
package com.renratia.android.data.models.interfaces

interface IHasDisplayDescription {
    var displayDescription: String?
}
