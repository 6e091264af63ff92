/*
 * Holds the icon as a plain Int with no null case.
 */
package com.renratia.android.data.models.interfaces

interface IHasIcon {
    var icon: Int
}
