/*
 * Holds an optional name as a nullable, mutable string.
 */
package com.renratia.android.data.models.interfaces

interface IHasName {
    var name: String?
}
