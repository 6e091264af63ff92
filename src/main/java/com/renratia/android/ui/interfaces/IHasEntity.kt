/*
 * Exposes a mutable, untyped, nullable entity that implementers can read and replace.
 */
package com.renratia.android.ui.interfaces

interface IHasEntity {
    var entity: Any?
}
