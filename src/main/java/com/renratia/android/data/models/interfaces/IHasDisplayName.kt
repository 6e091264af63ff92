/*
 * Holds an optional display name as a nullable, mutable string.
 */
package com.renratia.android.data.models.interfaces

interface IHasDisplayName {
    var displayName: String?
}
