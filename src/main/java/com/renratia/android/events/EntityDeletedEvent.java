package com.renratia.android.events;

import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

/**
 * Event that denotes that an entity of this type and id has been deleted
 */
public class EntityDeletedEvent {
    /**
     * Public mutable fields, so receivers can change what later readers see.
     */
    public BigInteger entityId;
    public EntityType entityType;

    /**
     * Takes the type first and then the id, the reverse of the field order.
     */
    public EntityDeletedEvent(EntityType entityType, BigInteger entityId) {
        this.entityId = entityId;
        this.entityType = entityType;
    }
}
