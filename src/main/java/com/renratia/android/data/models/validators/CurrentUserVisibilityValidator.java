/*
 * Raises a warning, not an error, when the entity being edited would not be visible to the current
 * user. The entity type is fixed at construction and only names the type in the message. setEntity
 * swaps the checked entity so the same validator can be rerun after edits.
 */
package com.renratia.android.data.models.validators;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.interfaces.IEntityContract;
import com.renratia.android.data.models.validators.interfaces.IVisibilityValidator;
import com.renratia.android.utils.VisibilityUtil;
import com.renratia.android.utils.constants.EntityType;

/**
 * Visibility validator (for current User) checks for and warns if the current User is NOT in the
 * current entity visibility
 */
public class CurrentUserVisibilityValidator extends BaseValidator implements IVisibilityValidator {

    /**
     * Replaced by setEntity; isWarning always reads the latest one.
     */
    private IEntityContract entity;
    /**
     * Used only to fill the display name into the warning message.
     */
    private EntityType entityType;

    public CurrentUserVisibilityValidator(EntityType entityType, IEntityContract entity) {
        this.entityType = entityType;
        this.entity = entity;
    }

    @Override
    public void setEntity(IEntityContract entity) {
        this.entity = entity;
    }

    @Override
    public boolean isWarning() {
        // Delegates the visibility decision entirely to VisibilityUtil and inverts it.
        return !VisibilityUtil.INSTANCE.isVisible(entity);
    }

    @Override
    public String getValidationFailedMessage() {
        // The entity type's display name fills the placeholder in the warning text.
        return PWApp.get().getString(R.string.validation_entity_entry_visibility_warning,
                entityType.getDisplayName());
    }

    @Override
    public String getType() {
        return ValidatorType.VISIBILITY.toString();
    }
}
