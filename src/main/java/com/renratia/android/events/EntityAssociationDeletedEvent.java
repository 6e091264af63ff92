/*
 * Describes a removed link between two entities as two type-and-id pairs, a source pair and a
 * target pair, all set once in the constructor and exposed only through getters.
 */
package com.renratia.android.events;

import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

public class EntityAssociationDeletedEvent {

    private BigInteger mSourceEntityId;
    private EntityType mSourceEntityType;
    private BigInteger mEntityId;
    private EntityType mEntityType;

    /**
     * Arguments go type before id, with the source pair first; both ids are BigInteger and both
     * types are EntityType, so swapping the pairs still compiles and silently inverts the event.
     */
    public EntityAssociationDeletedEvent(EntityType sourceEntityType, BigInteger sourceEntityId,
            EntityType entityType, BigInteger entityId) {
        mSourceEntityId = sourceEntityId;
        mSourceEntityType = sourceEntityType;
        mEntityId = entityId;
        mEntityType = entityType;
    }

    public EntityType getEntityType() {
        return mEntityType;
    }

    public BigInteger getEntityId() {
        return mEntityId;
    }

    public EntityType getSourceEntityType() {
        return mSourceEntityType;
    }

    public BigInteger getSourceEntityId() {
        return mSourceEntityId;
    }

}
