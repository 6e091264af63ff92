/*
 * Binds an entity's related organization to an autocomplete text row that searches the given
 * entity types. Typing writes to the model on every change: blank text clears the organization,
 * and any other text replaces it with a new organization that carries only that name. Tapping a
 * suggestion stores the adapter's organization instead. Both paths end in onValueChanged. In VIEW
 * state, a tap on the row opens the detail screen of the stored organization through a launch
 * event on the activity bus.
 */
package com.renratia.android.ui.viewmodels;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.OrganizationModel;
import com.renratia.android.data.models.interfaces.IHasRelatedOrganization;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.ui.adapters.EntitySuggestionAutocompleteAdapter;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

import java.util.List;

public class EntityFieldRelatedOrganizationViewModel
        extends EntityFieldAutocompleteEntitySuggestionTextViewModel {

    private IHasRelatedOrganization mModel;

    public EntityFieldRelatedOrganizationViewModel(
            CompanyUserModel companyUserModel,
            EntityFieldDefinitionModel entityFieldDefinitionModel,
            EntityFieldsViewState viewState,
            List<EntityType> searchableEntityTypes,
            IHasRelatedOrganization model,
            Boolean allowFreeFormText) {
        this(companyUserModel, entityFieldDefinitionModel, viewState, searchableEntityTypes, model);
    }

    public EntityFieldRelatedOrganizationViewModel(
            CompanyUserModel companyUserModel,
            EntityFieldDefinitionModel entityFieldDefinitionModel,
            EntityFieldsViewState viewState,
            List<EntityType> searchableEntityTypes,
            IHasRelatedOrganization model) {
        super(companyUserModel, entityFieldDefinitionModel, viewState, searchableEntityTypes);
        mModel = model;

        // Placed after mModel is assigned because getText reads mModel without a null check.
        onValueInitialized();

        setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String orgName = s.toString();
                // Example: "Acme" stores new OrganizationModel("Acme"), while "" or "   " stores
                // null. Each keystroke builds a fresh organization, so a suggestion picked earlier
                // is replaced as soon as the text is edited.
                if (StringUtil.INSTANCE.isBlank(orgName)) {
                    mModel.setRelatedOrganization(null);
                } else {
                    // Free-form text becomes a new organization with that name
                    mModel.setRelatedOrganization(new OrganizationModel(orgName));
                }

                onValueChanged();
            }
        });

        setOnItemClickListener((parent, view, position, id) -> {
            // The cast relies on initializeAdapter having installed an
            // EntitySuggestionAutocompleteAdapter and on the item at this position being an
            // OrganizationModel; otherwise a ClassCastException is thrown.
            OrganizationModel orgModel = (OrganizationModel)
                    ((EntitySuggestionAutocompleteAdapter) getAdapter()).getItem(position);

            mModel.setRelatedOrganization(orgModel);

            onValueChanged();
        });

        // The detail-screen click is wired only in VIEW state; edit states keep the row as a plain
        // input.
        if (getViewState() == EntityFieldsViewState.VIEW) {
            setOnClickListener((view) -> {
                // The organization is read when the row is tapped, not at construction, so the
                // screen opened matches the model at that moment.
                IntentRouter.Builder builder =
                        IntentRouter.buildEntityDetailActivity(mModel.getRelatedOrganization());

                PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
            });
        }
    }

    @Override
    public void initializeAdapter(Context context) {
        // Calls super first so that getAdapter has an adapter to return for the cast below.
        super.initializeAdapter(context);

        EntitySuggestionAutocompleteAdapter adapter =
                (EntitySuggestionAutocompleteAdapter) getAdapter();
        adapter.setSuggestionSubHeader(context.getString(R.string.typeahead_add_from_gmail));
        adapter.setEntitySubHeader(context.getString(R.string.typeahead_add_from_copper));
    }

    @Override
    public String getText() {
        OrganizationModel organizationModel = mModel.getRelatedOrganization();
        // With no related organization, the row shows an empty string rather than null.
        if (organizationModel != null) {
            return organizationModel.getDisplayName();
        }

        return "";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_business_white_24dp;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE|
                InputType.TYPE_TEXT_FLAG_CAP_WORDS;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
