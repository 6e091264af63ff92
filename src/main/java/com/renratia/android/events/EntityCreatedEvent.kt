/*
 * Wraps one non-null entity; entity is a var, so receivers can replace it.
 */
package com.renratia.android.events

import com.renratia.android.data.models.BaseEntityModel

class EntityCreatedEvent(var entity: BaseEntityModel)
