/*
 * Warns when an entity's visibility is set to record owner but no owner is assigned. The
 * visibility and owner are read from the entity when the validator is built or setEntity is
 * called. Later edits to the entity are not seen until setEntity runs again. The entity type only
 * names the type in the warning.
 */
package com.renratia.android.data.models.validators;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.interfaces.IEntityContract;
import com.renratia.android.data.models.validators.interfaces.IVisibilityValidator;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.Visibility;

/**
 * Visibility validator (for Record Owner) warns if the entity visibility is set to Record Owner
 * while no Record Owner is set.
 */
public class RecordOwnerVisibilityValidator extends BaseValidator implements IVisibilityValidator {

    /**
     * Snapshot of the entity's visibility taken at construction or in setEntity.
     */
    private Visibility visibility;
    /**
     * Snapshot of the owner; null means no owner is assigned.
     */
    private CompanyUserModel owner;
    private EntityType entityType;

    public RecordOwnerVisibilityValidator(EntityType entityType, IEntityContract entity) {
        this.entityType = entityType;
        // The entity must be non-null here, since its fields are read immediately.
        visibility = Visibility.fromValue(entity.getVisibility());
        owner = entity.getOwner();
    }

    @Override
    public void setEntity(IEntityContract entity) {
        // Refreshes both snapshots together so they describe the same entity.
        visibility = Visibility.fromValue(entity.getVisibility());
        owner = entity.getOwner();
    }

    @Override
    public boolean isWarning() {
        // Both conditions are needed: a missing owner is fine for any other visibility.
        return visibility == Visibility.RECORD_OWNER && owner == null;
    }

    @Override
    public String getValidationFailedMessage() {
        return PWApp.get()
                .getString(R.string.validation_entity_entry_record_owner_visibility_warning,
                        entityType.getDisplayName());
    }

    @Override
    public String getType() {
        return ValidatorType.VISIBILITY.toString();
    }
}
