/*
 * Binds an entity's visibility setting to a dropdown field. The constructor reads the model's
 * current visibility, selects the matching position, loads the options for the entity type and
 * registers two visibility validators under fixed keys. When the user picks an option, the
 * listener writes the new value and restriction list back into the shared model, posts an update
 * event on the activity bus and then calls onValueChanged. performValidation runs the parent's
 * validation first and then points both validators at the held model.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IEntityContract;
import com.renratia.android.data.models.validators.CurrentUserVisibilityValidator;
import com.renratia.android.data.models.validators.RecordOwnerVisibilityValidator;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.Visibility;

import java.util.ArrayList;
import java.util.List;

public class EntityFieldVisibilityViewModel extends EntityFieldDropdownViewModel {
    private static final String OWNER_VISIBILITY_VALIDATOR_KEY = "owner_visibility_validator";
    private static final String CURRENT_USER_VISIBILITY_VALIDATOR_KEY = "current_user_visibility_validator";
    /**
     * The same model object is read for the initial selection and display text, and it is mutated
     * by the selection listener.
     */
    private IEntityContract mModel;

    public EntityFieldVisibilityViewModel(CompanyUserModel companyUser,
                                          EntityFieldDefinitionModel fieldDefinitionModel,
                                          EntityFieldsViewState viewState, IEntityContract model) {
        super(companyUser, fieldDefinitionModel, viewState);
        this.mModel = model;

        model.getVisibility();

        EntityType entityType = mModel.getEntityType();
        // The initial position is the ordinal of the enum constant for the stored value. Both the
        // position and the options are set before onValueInitialized is called.
        setSelectedItemPosition(Visibility.fromValue(mModel.getVisibility()).ordinal());
        setDropdownOptions(Visibility.getVisibilityDropdownOptions(entityType));

        onValueInitialized();

        // Both validators get the constructor's model here, and performValidation hands them
        // mModel again on each run.
        addValidator(OWNER_VISIBILITY_VALIDATOR_KEY, new RecordOwnerVisibilityValidator(entityType, model));
        addValidator(CURRENT_USER_VISIBILITY_VALIDATOR_KEY, new CurrentUserVisibilityValidator(entityType, model));

        // The listener writes in a fixed order: the visibility value, then the restriction ids,
        // then the event, then onValueChanged. Event subscribers therefore read a model that is
        // already updated.
        setOnItemSelectedListener(position -> {
            mModel.setVisibility(Visibility.fromIndex(position, entityType).getValue());
            updateVisibilityIdList(Visibility.fromIndex(position, entityType));
            PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));
            onValueChanged();
        });
    }

    @Override
    public void performValidation() {
        super.performValidation();

        RecordOwnerVisibilityValidator ownerValidator = (RecordOwnerVisibilityValidator) getValidator(OWNER_VISIBILITY_VALIDATOR_KEY);
        if (ownerValidator != null) {
            ownerValidator.setEntity(mModel);
        }

        CurrentUserVisibilityValidator currentUserValidator = (CurrentUserVisibilityValidator) getValidator(CURRENT_USER_VISIBILITY_VALIDATOR_KEY);
        if (currentUserValidator != null) {
            currentUserValidator.setEntity(mModel);
        }
    }

    /**
     * ONLY_ME sets the restriction list to the single session company user. Any other option
     * replaces it with an empty list, so moving away from ONLY_ME drops that restriction.
     */
    private void updateVisibilityIdList(Visibility visibility) {
        if (visibility == Visibility.ONLY_ME) {
            List<BaseEntityModel> entityModels = new ArrayList<>();
            entityModels.add(Session.Companion.getCompanyUser());
            mModel.setVisibilityRestrictionIds(entityModels);
        } else {
            mModel.setVisibilityRestrictionIds(new ArrayList<>());
        }
    }

    public IEntityContract getModel() {
        return this.mModel;
    }

    @Override
    public String getText() {
        // A null stored visibility gives an empty label instead of a display name.
        Integer value = mModel.getVisibility();
        if(value != null) return Visibility.fromValue(value).getDisplayName();
        return "";
    }

    @Override
    public int getIcon() { return R.drawable.ic_visibility_white_24dp; }
}
