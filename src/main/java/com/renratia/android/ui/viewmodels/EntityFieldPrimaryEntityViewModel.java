/*
 * Shows the record a model is related to and lets the user open it or change it. In VIEW state a
 * click opens the related record's detail screen. In any other state a click opens an
 * association-suggestion selection screen for the model's own entity type, tagged with the
 * primary-entity request code. updateRelatedTo stores a chosen record and calls onValueChanged,
 * and getText shows that record's display name.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasEntityType;
import com.renratia.android.data.models.interfaces.IHasRelatedTo;
import com.renratia.android.data.repositories.SuggestionType;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.RequestCodeConstants;

public class EntityFieldPrimaryEntityViewModel extends EntityFieldSelectableViewModel {

    private IHasRelatedTo   mModel;

    public EntityFieldPrimaryEntityViewModel(
            CompanyUserModel companyUser,
            EntityFieldDefinitionModel fieldDefinitionModel,
            EntityFieldsViewState viewState,
            IHasRelatedTo model) {

        super(companyUser, fieldDefinitionModel, viewState);

        mModel = model;

        onValueInitialized();

        // The model must also implement IHasEntityType, or this cast throws ClassCastException
        // during construction. The type is read once here and captured by the edit-mode click
        // listener.
        EntityType entityType = ((IHasEntityType)model).getEntityType();

        // The listener is chosen once, from the state passed to the constructor.
        if (viewState == EntityFieldsViewState.VIEW) {
            setOnClickListener(view -> {
                IntentRouter.Builder intent = IntentRouter
                        .buildEntityDetailActivity(mModel.getRelatedTo());
                PWApp.get().getActivityBus().post(new LaunchActivityEvent(intent));
            });
        } else {
            setOnClickListener(view -> {
                IntentRouter.Builder intent = IntentRouter.buildEntitySelectionActivity(
                        entityType, SuggestionType.ASSOCIATION_SUGGESTION, "",
                        getDisplayLabel(), getDisplayLabel(), getText(), getIcon());
                intent.setRequestCode(RequestCodeConstants.PRIMARY_ENTITY_FIELD_SELECTION_REQUEST_CODE);

                PWApp.get().getActivityBus().post(new LaunchActivityEvent(intent));
            });
        }
    }

    public void updateRelatedTo(BaseEntityModel relatedTo) {
        mModel.setRelatedTo(relatedTo);
        onValueChanged();
    }

    @Override
    public String getText() {

        BaseEntityModel relatedTo = mModel.getRelatedTo();
        // A null relation shows as "".
        if (relatedTo != null) {
            return relatedTo.getDisplayName();
        } else {
            return "";
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_link_white_24dp;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
