/*
 * Wraps one entity reference that may be null and can be reassigned.
 */
package com.renratia.android.events

import com.renratia.android.data.models.BaseEntityModel

class EntityUpdatedEvent(var entity: BaseEntityModel?)
