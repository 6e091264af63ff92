/*
 * Holds visibility as a non-null Int, alongside a non-null list of entity models used for
 * restrictions.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.BaseEntityModel

interface IHasVisibility {
    var visibility: Int
    var visibilityRestrictionIds: List<BaseEntityModel>
}
