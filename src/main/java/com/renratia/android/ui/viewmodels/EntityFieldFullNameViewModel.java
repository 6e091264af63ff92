/*
 * Binds an entity's name to an autocomplete text row that offers matching records and suggestions
 * from the searchable entity types. Typing writes the name into the model and reports the change.
 * Picking an entry from the adapter either posts an event to open that record's detail screen or
 * posts the picked item as a suggestion. initializeAdapter adds one header for the suggestion rows
 * and another for rows already in the app. The field is always required.
 */
package com.renratia.android.ui.viewmodels;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CoreEntityModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasName;
import com.renratia.android.events.EntitySuggestionSelectedEvent;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.ui.adapters.EntitySuggestionAutocompleteAdapter;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

import java.util.List;

public class EntityFieldFullNameViewModel extends EntityFieldAutocompleteEntitySuggestionTextViewModel {

    private IHasName mModel;

    public EntityFieldFullNameViewModel(CompanyUserModel companyUserModel, EntityFieldDefinitionModel entityFieldModel,
                                        EntityFieldsViewState viewState, List<EntityType> searchableEntityTypes, IHasName model) {
        super(companyUserModel, entityFieldModel, viewState, searchableEntityTypes);
        mModel = model;

        // Called after mModel is assigned, since getText reads the name from it.
        onValueInitialized();

        setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The model is updated before onValueChanged, so listeners read the new name.
                mModel.setName(s.toString());
                onValueChanged();
            }
        });

        setOnItemClickListener((adapterView, view, index, rowId) -> {
            // Assumes the base adapter is an EntitySuggestionAutocompleteAdapter; index is the
            // clicked row's position in it.
            BaseEntityModel entityModel = ((EntitySuggestionAutocompleteAdapter) getAdapter()).getItem(index);

            // The record branch needs a non-null item whose type isSuggestedType rejects; a null
            // item also takes the else branch.
            if (entityModel != null && !EntityType.isSuggestedType(entityModel.getEntityType())) {
                // If the selected item is not a suggestion, launch the entity details page
                IntentRouter.Builder intentRouterBuilder = IntentRouter.buildEntityDetailActivity(entityModel);
                PWApp.get().getActivityBus().post(new LaunchActivityEvent(intentRouterBuilder));
            } else {
                // Otherwise pass the selected suggestion on
                PWApp.get().getActivityBus().post(new EntitySuggestionSelectedEvent((CoreEntityModel) entityModel));
            }
        });
    }

    @Override
    public void initializeAdapter(Context context) {
        // super runs first because it creates the adapter that getAdapter returns on the next
        // line.
        super.initializeAdapter(context);
        EntitySuggestionAutocompleteAdapter adapter = (EntitySuggestionAutocompleteAdapter) getAdapter();

        // One header labels suggestion rows, the other labels rows for records already in the app.
        adapter.setSuggestionSubHeader(context.getString(R.string.typeahead_add_from_gmail));
        adapter.setEntitySubHeader(context.getString(R.string.typeahead_already_in_app));
    }

    @Override
    public String getText() {
        String name = mModel.getName();
        // Null or blank names become an empty string, so the text field never receives null.
        if (!StringUtil.INSTANCE.isBlank(name)) {
            return name;
        }
        return "";
    }

    @Override
    public int getIcon() { return R.drawable.ic_short_text_white_24dp; }

    @Override
    public int getInputType() { return InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE; }

    /**
     * Required in every view state, regardless of the field definition.
     */
    @Override
    public boolean isRequired() { return true; }

    /**
     * Enables the base class's button for opening the matched entity.
     */
    @Override
    protected boolean shouldShowViewEntityButton() { return true; }
}
