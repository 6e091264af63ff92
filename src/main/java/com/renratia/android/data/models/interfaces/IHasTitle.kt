/*
 * Holds an optional title as a nullable, mutable string.
 */
package com.renratia.android.data.models.interfaces

interface IHasTitle {
    var title: String?
}
