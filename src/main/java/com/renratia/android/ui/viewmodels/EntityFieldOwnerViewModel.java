/*
 * Shows and edits the owner of a record. A click posts a LaunchActivityEvent that opens a
 * company-user selection screen tagged with the owner-field request code. updateOwner stores a
 * chosen user on the model and calls onValueChanged. Two visibility validators are set up at
 * construction, the current-user one only when team permissions are enabled, and performValidation
 * hands the model to whichever of them is registered after the parent's validation has run.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IEntityContract;
import com.renratia.android.data.models.validators.CurrentUserVisibilityValidator;
import com.renratia.android.data.models.validators.RecordOwnerVisibilityValidator;
import com.renratia.android.data.repositories.SuggestionType;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.VisibilityUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.RequestCodeConstants;

public class EntityFieldOwnerViewModel extends EntityFieldSelectableViewModel {

    /**
     * Keys under which the two visibility validators are registered in the constructor and looked
     * up again in performValidation.
     */
    private static final String OWNER_VISIBILITY_VALIDATOR_KEY = "owner_visibility_validator";
    private static final String CURRENT_USER_VISIBILITY_VALIDATOR_KEY = "current_user_visibility_validator";

    private IEntityContract mModel;

    public EntityFieldOwnerViewModel(CompanyUserModel authUser,
                                     EntityFieldDefinitionModel fieldDefinitionModel,
                                     EntityFieldsViewState viewState,
                                     IEntityContract model) {
        super(authUser, fieldDefinitionModel, viewState);

        mModel = model;

        onValueInitialized();

        EntityType entityType = model.getEntityType();

        // Init visibility validator on load
        RecordOwnerVisibilityValidator ownerValidator = new RecordOwnerVisibilityValidator(entityType, model);
        // The owner visibility validator is registered in every case.
        addValidator(OWNER_VISIBILITY_VALIDATOR_KEY, ownerValidator);

        // Init team/current user visibility validator on load
        CurrentUserVisibilityValidator currentUserValidator = new CurrentUserVisibilityValidator(entityType, model);

        // only require record to be visible to current user if the org has "team permissions" enabled
        if (VisibilityUtil.isTeamPermissionsEnabled()) {
            // The current-user validator is built unconditionally but registered only when team
            // permissions are enabled.
            addValidator(CURRENT_USER_VISIBILITY_VALIDATOR_KEY, currentUserValidator);
        }

        setOnClickListener(view -> {
            // The current owner's display name, or "" when there is no owner, is passed to the
            // selection screen together with the label and icon.
            String ownerName = model.getOwner() != null ? model.getOwner().getDisplayName() : "";
            IntentRouter.Builder intent = IntentRouter.buildEntitySelectionActivity(
                    EntityType.COMPANY_USER, SuggestionType.SUGGESTION,
                    "", getDisplayLabel(), getDisplayLabel(), ownerName, getIcon());
            // Tags the launch with the owner field's request code.
            intent.setRequestCode(RequestCodeConstants.OWNER_FIELD_SELECTION_REQUEST_CODE);

            PWApp.get().getActivityBus().post(new LaunchActivityEvent(intent));
        });
    }

    public void updateOwner(CompanyUserModel user) {
        mModel.setOwner(user);
        onValueChanged();
    }

    @Override
    public void performValidation() {
        // Parent validation runs first. Each visibility validator is then given the current model,
        // and each lookup is null-checked because either one may be absent.
        super.performValidation();

        // Refresh the visibility validator references
        RecordOwnerVisibilityValidator ownerValidator
                = (RecordOwnerVisibilityValidator) getValidator(OWNER_VISIBILITY_VALIDATOR_KEY);

        if (ownerValidator != null) {
            ownerValidator.setEntity(mModel);
        }

        CurrentUserVisibilityValidator currentUserValidator
                = (CurrentUserVisibilityValidator) getValidator(CURRENT_USER_VISIBILITY_VALIDATOR_KEY);

        if (currentUserValidator != null) {
            currentUserValidator.setEntity(mModel);
        }
    }

    public IEntityContract getModel() {
        return mModel;
    }

    @Override
    public String getText() {
        // A missing owner shows as "" rather than null.
        CompanyUserModel owner = mModel.getOwner();
        if (owner != null) {
            return owner.getDisplayName();
        } else {
            return "";
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_person_white_24dp;
    }

    @Override
    public boolean shouldDisplayChevron() {
        return true;
    }
}
