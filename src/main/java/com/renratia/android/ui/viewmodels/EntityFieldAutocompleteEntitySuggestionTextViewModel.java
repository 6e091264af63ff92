/*
 * Autocomplete text field whose suggestions are entities limited to a given list of entity types.
 * initializeAdapter builds an EntitySuggestionAutocompleteAdapter for those types, sets its
 * view-entity button from the shouldShowViewEntityButton hook and installs it with setAdapter.
 * Subclasses provide the rest of the field's behaviour.
 */
package com.renratia.android.ui.viewmodels;

import android.content.Context;

import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.ui.adapters.EntitySuggestionAutocompleteAdapter;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityType;

import java.util.List;

public abstract class EntityFieldAutocompleteEntitySuggestionTextViewModel extends EntityFieldAutocompleteTextViewModel {

    // region - properties
    private List<EntityType> mSearchableEntityTypes;
    // endregion

    // region - constructor
    public EntityFieldAutocompleteEntitySuggestionTextViewModel(CompanyUserModel authenticatedCompanyUserModel, EntityFieldDefinitionModel fieldDefinitionModel, EntityFieldsViewState mode, List<EntityType> searchableEntityTypes) {
        super(authenticatedCompanyUserModel, fieldDefinitionModel, mode);

        mSearchableEntityTypes = searchableEntityTypes;
    }
    // endregion

    // region - override methods
    @Override
    public void initializeAdapter(final Context context) {
        EntitySuggestionAutocompleteAdapter entitySuggestionAdapter =
                new EntitySuggestionAutocompleteAdapter(context, mSearchableEntityTypes);
        entitySuggestionAdapter.setShowViewEntityButtonEnabled(shouldShowViewEntityButton());
        setAdapter(entitySuggestionAdapter);
    }

    /**
     * Off by default; subclasses override this to show the view-entity button in suggestions.
     */
    protected boolean shouldShowViewEntityButton() {
        return false;
    }
    // endregion
}
