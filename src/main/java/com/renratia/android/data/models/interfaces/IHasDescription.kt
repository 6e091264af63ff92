/*
 * Holds an optional description as a nullable, mutable string.
 */
package com.renratia.android.data.models.interfaces

interface IHasDescription {
    var description: String?
}
