/*
 * Plain data holder: the constructor stores an entity type and a BigInteger id in two public,
 * reassignable fields that receivers read directly.
 */
package com.renratia.android.events;

import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

public class ActivityLogInteractionChangedEvent {
    public BigInteger entityId;
    public EntityType entityType;
    public ActivityLogInteractionChangedEvent(EntityType entityType, BigInteger entityId) {
        this.entityId = entityId;
        this.entityType = entityType;
    }
}
