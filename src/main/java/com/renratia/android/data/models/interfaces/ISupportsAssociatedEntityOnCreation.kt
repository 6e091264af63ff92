/*
 * Exposes a read-only associated entity, and a callback that receives a newly created entity,
 * which may be null.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.BaseEntityModel

interface ISupportsAssociatedEntityOnCreation {

    val associatedEntity: BaseEntityModel?

    fun createAssociatedEntity(newlyCreatedAssociatedEntity: BaseEntityModel?)

}
