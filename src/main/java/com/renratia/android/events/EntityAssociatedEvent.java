package com.renratia.android.events;

import com.renratia.android.data.models.AssociationModel;

/**
 * Wraps one association model in a public field that receivers can read or reassign directly.
 */
public class EntityAssociatedEvent {

    public AssociationModel associationModel;

    public EntityAssociatedEvent(AssociationModel associationModel) {
        this.associationModel = associationModel;
    }
}
