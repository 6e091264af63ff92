/*
 * Holds social entries as a non-null list of typed properties.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.TypedPropertyModel

interface IHasSocials {
    var socials: List<TypedPropertyModel>
}
