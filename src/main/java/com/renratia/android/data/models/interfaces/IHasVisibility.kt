package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.BaseEntityModel

interface IHasVisibility {
    fun setVisibility(newVisibility: Int)
    fun getVisibility(): Int
    /**
     * Returns BaseEntityModel objects and may be null; the setter needs non-null.
     */
    fun getVisibilityRestrictionIds(): List<BaseEntityModel>?
    fun setVisibilityRestrictionIds(newVisibilityRestrictions: List<BaseEntityModel>)
}
