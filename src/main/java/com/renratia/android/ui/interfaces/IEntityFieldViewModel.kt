/*
 * Display state for an entity field: optional text, an icon id, a chevron flag and a writable
 * icon-visibility flag.
 */
package com.renratia.android.ui.interfaces

interface IEntityFieldViewModel {
    val text: String?
    val icon: Int
    val shouldDisplayChevron: Boolean
    var shouldDisplayIcon: Boolean
}
