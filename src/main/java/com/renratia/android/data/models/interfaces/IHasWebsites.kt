/*
 * Holds websites as a non-null list of typed properties.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.TypedPropertyModel

interface IHasWebsites {
    var websites: List<TypedPropertyModel>
}
