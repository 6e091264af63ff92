/*
 * Backs a form field that shows and edits the visibility restriction list of one entity model. The
 * constructor keeps the model, signals that the value is initialized, and sets a click listener
 * that asks for a multi-select suggestion screen by posting a launch event on the app's activity
 * bus. Whatever calls updateVisibilityIds writes the chosen entities back to the same model and
 * signals a change. The label comes from the model's visibility value, and the text comes from the
 * names of the restricted entities.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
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

    public EntityFieldVisibilityIdListViewModel(EntityFieldDefinitionModel entityFieldDefinitionModel, EntityFieldsViewState viewState, IEntityContract model) {
        super(entityFieldDefinitionModel, viewState);
        mModel = model;
        // mModel is assigned just above this call because getLabel and getText dereference it and
        // would fail on a null model.
        onValueInitialized();
        setOnClickListener(view -> {
            // The builder receives the shared model, the field's display label as a title, and the
            // label formatted into the add_entity string resource.
            IntentRouter.Builder builder = IntentRouter.buildVisibilityMultiSelectSuggestionActivity(model,
                    getDisplayLabel(),
                    PWApp.get().getString(R.string.add_entity, getDisplayLabel()),
                    "",
                    Icon.VISIBILITY);
            // The screen is not started from here: a LaunchActivityEvent wrapping the builder goes
            // on the activity bus.
            PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
        });
    }

    /**
     * This replaces the model's list instead of merging into it. onValueChanged runs only after
     * the model holds the new list.
     */
    public void updateVisibilityIds(List<BaseEntityModel> models) {
        mModel.setVisibilityRestrictionIds(models);
        onValueChanged();
    }

    @Override
    public boolean isRequired() {
        // The field is required only while creating or updating. In every other view state it
        // reports not required.
        return getViewState() == EntityFieldsViewState.CREATE || getViewState() == EntityFieldsViewState.UPDATE;
    }

    @Override
    public String getLabel() {
        // This uses the display name of the Visibility constant that matches the model's raw
        // visibility value, not the field definition's label.
        return Visibility.fromValue(mModel.getVisibility()).getDisplayName();
    }

    @Override
    public String getText() {
        // This joins display names in list order with ", ": entities named A and B give "A, B",
        // and an empty list gives "".
        List<BaseEntityModel> models = mModel.getVisibilityRestrictionIds();
        if (!models.isEmpty()) {
            List<String> names = new ArrayList<>(models.size());
            for (int i = 0; i < models.size(); i++) {
                names.add(models.get(i).getDisplayName());
            }
            return TextUtils.join(", ", names);
        }
        return "";
    }

    @Override
    public int getIcon() {
        return 0;
    }
}
