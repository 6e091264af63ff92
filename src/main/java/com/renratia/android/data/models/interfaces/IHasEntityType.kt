/*
 * Holds the entity type as a non-null EntityType, so implementers must always supply one.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.utils.constants.EntityType

interface IHasEntityType {

    var entityType: EntityType


}
