/*
 * Lets a user restrict an entity's visibility to a list of entities. The row label is the display
 * name of the model's visibility value, and the text is the restricted entities' names joined by
 * commas. Tapping the row launches a multi-select suggestion screen through a LaunchActivityEvent.
 * The chosen list comes back through updateVisibilityIds, which stores it on the model and signals
 * the change.
 */
package com.renratia.android.ui.viewmodels;

import android.text.TextUtils;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IEntityContract;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.Icon;
import com.renratia.android.utils.constants.Visibility;

import java.util.ArrayList;
import java.util.List;

public class EntityFieldVisibilityIdListViewModel extends EntityFieldSelectableViewModel {

    private IEntityContract mModel;

    public EntityFieldVisibilityIdListViewModel(
            CompanyUserModel companyUserModel,
            EntityFieldDefinitionModel entityFieldDefinitionModel,
            EntityFieldsViewState viewState,
            IEntityContract model) {
        super(companyUserModel, entityFieldDefinitionModel, viewState);
        mModel = model;

        onValueInitialized();

        // getDisplayLabel is called on tap, so the screen title and add-button text use the label
        // current at that moment.
        setOnClickListener((view) -> {
            IntentRouter.Builder builder =
                    IntentRouter.buildVisibilityMultiSelectSuggestionActivity(
                            mModel,
                            getDisplayLabel(),
                            PWApp.get().getString(R.string.add_entity, getDisplayLabel()),
                            "",
                            Icon.VISIBILITY);

            PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
        });
    }

    /**
     * Hands the whole list to the model and then signals the change.
     */
    public void updateVisibilityIds(List<BaseEntityModel> visibilityList) {
        mModel.setVisibilityRestrictionIds(visibilityList);
        onValueChanged();
    }

    @Override
    public boolean isRequired() {
        // Required in CREATE and UPDATE; any other state, such as VIEW, is not required.
        return getViewState() == EntityFieldsViewState.CREATE ||
                getViewState() == EntityFieldsViewState.UPDATE;
    }

    @Override
    public String getLabel() {
        // The label follows the model's visibility setting rather than the field definition, so it
        // changes with the model.
        return Visibility.fromValue(mModel.getVisibility()).getDisplayName();
    }

    @Override
    public String getText() {
        List<BaseEntityModel> displayNames = mModel.getVisibilityRestrictionIds();
        // Example: entities named "Sales" and "Ops" give "Sales, Ops"; an empty list gives an
        // empty string.
        if (!displayNames.isEmpty()) {
            List<String> ids = new ArrayList<>(displayNames.size());
            for (int i = 0; i < displayNames.size(); i += 1) {
                ids.add(displayNames.get(i).getDisplayName());
            }

            return TextUtils.join(", ", ids);
        }

        return "";
    }

    @Override
    public int getIcon() {
        return 0;
    }
}
