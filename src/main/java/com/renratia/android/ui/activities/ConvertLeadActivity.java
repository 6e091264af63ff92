/*
 * Runs a screen that converts a lead into a contact, optionally with a deal and an organization.
 * deserializeEntity builds the lead from JSON, or a new one, and wraps it in the ContactModel that
 * the field list edits. initializeRecyclerView loads the lead-conversion contact fields and may
 * insert an opportunity row. validateAndSave checks the fields and connectivity, then asks
 * LeadConversionControllerViewModel to convert. The observer set up in observe routes the result
 * to success, failure or an organization-choice dialog, which either calls validateAndSave again
 * with a chosen id or converts with a new organization name.
 */
package com.renratia.android.ui.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.ContactModel;
import com.renratia.android.data.models.DealModel;
import com.renratia.android.data.models.EntityFieldCollectionModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.LeadModel;
import com.renratia.android.data.models.OrganizationModel;
import com.renratia.android.data.repositories.EntityFieldsCollectionRepository;
import com.renratia.android.data.repositories.EntityRepository;
import com.renratia.android.data.repositories.EntityRepository2;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.events.EntityFieldTypedPropertyListUpdatedEvent;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.events.ScrollToEntityFieldViewModelEvent;
import com.renratia.android.events.ViewModelChangedEvent;
import com.renratia.android.ui.adapters.EntityFieldsRecyclerAdapter;
import com.renratia.android.ui.adapters.scrolllisteners.HideKeyboardOnScrollListener;
import com.renratia.android.ui.layoutmanagers.LinearLayoutManagerWithSmoothScroller;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.ui.viewmodels.EntityFieldOpportunityLeadConversionEntryViewModel;
import com.renratia.android.ui.viewmodels.controllers.LeadConversionControllerViewModel;
import com.renratia.android.ui.views.EditHeaderFieldView;
import com.renratia.android.ui.views.SnackbarBuilder;
import com.renratia.android.utils.CustomActionBarUtil;
import com.renratia.android.utils.DialogUtil;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.PWEntityFieldsUtil;
import com.renratia.android.utils.PWViewUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldSpecifier;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityType;
import com.squareup.otto.Subscribe;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ConvertLeadActivity extends BaseEntityEntryActivity {

    /**
     * Supplies the lead id and default organization name for every conversion request.
     */
    private LeadModel mLeadModel;
    /**
     * Null until an opportunity comes back from onActivityResult or the opportunity row reports a
     * change; it is passed to convertLead in whatever state it is in.
     */
    private DealModel mDealModel;
    private ContactModel mContactModel;
    /**
     * Null until the user picks an existing organization in the ambiguity dialog, after which
     * every later validateAndSave sends this id.
     */
    private BigInteger mSelectedOrganizationId;

    // UI
    @BindView(R.id.toolbar) protected Toolbar mToolbar;
    @BindView(R.id.recycler_view) protected RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_header) protected EditHeaderFieldView mConvertLeadHeader;
    /**
     * Created in initializeRecyclerView; validateAndSave, onActivityResult and the bus handlers
     * all read it, so initializeUI must have run first.
     */
    private EntityFieldsRecyclerAdapter mFieldsAdapter;

    /**
     * Holds at most one dialog, because showLoadingDialog always dismisses the previous one before
     * storing a new one.
     */
    private ProgressDialog mLoadingDialog;

    @Inject
    protected EntityRepository entityRepo;

    @Inject
    protected EntityRepository2 repo;

    @Inject
    protected EntityFieldsCollectionRepository fieldCollectionRepo;

    /**
     * Assigned in delegate; ViewModelProviders hands back the same retained instance to this
     * activity across configuration changes.
     */
    LeadConversionControllerViewModel mViewModel;

    // region - Action Bar Methods

    private void setTitle() {
        setTitle(getString(R.string.title_activity_convert_lead, EntityType.LEAD.getDisplayName()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_convert_lead_fragment_action_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onMenuItemButtonSelected() {
        // The overridden menu callback starts validation and, if that passes, the conversion
        // request.
        validateAndSave();
    }

    @Override
    protected void initializeToolbar() {
        CustomActionBarUtil.Builder builder = new CustomActionBarUtil.Builder();
        // Use a close icon for home
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE);
        builder.buildToolbar(this, mToolbar);
    }

    // endregion

    // region - Initialization methods

    @Override
    protected void initializeData(Bundle savedInstanceState) {
        super.initializeData(savedInstanceState);
    }

    @Override
    protected BaseEntityModel getEntity() {
        return mLeadModel;
    }

    @Override
    protected void deserializeEntity(String entityJson) {
        // Create a new lead if the bundle param is not found
        mLeadModel = (LeadModel) mEntityDeserializingGson.fromJson(entityJson, EntityType.getClass(mEntityType));
        // The cast means mEntityType must name the lead type here; a null result from Gson is
        // replaced by a fresh lead of that type.
        if (mLeadModel == null) {
            mLeadModel = (LeadModel) EntityType.createNewObjectFromType(mEntityType);
        }
        // A non-blank "name" extra on the intent overrides the deserialized or new lead's name.
        String fullName = getIntent().getStringExtra("name");
        if (!StringUtil.INSTANCE.isBlank(fullName)) {
            mLeadModel.setName(fullName);
        }
        // The contact is built only after the name override, so it is created from the final lead
        // state.
        mContactModel = new ContactModel(mLeadModel);
    }

    @Override
    protected void initializeUI() {
        // The field sync starts before mViewModel exists; its callback never touches mViewModel,
        // so this order works.
        setTitle();
        initializeRecyclerView();
        PWViewUtil.setVisibility(mConvertLeadHeader, false);
        delegate();
        // observe reads mViewModel, so it must follow delegate.
        observe();
    }

    private void delegate(){
        // The factory hands repo to the controller view model, which performs the conversion
        // calls.
        mViewModel = ViewModelProviders.of(this, new LeadConversionControllerViewModel.Factory(repo)).get(LeadConversionControllerViewModel.class);
    }

    private void observe(){
        // True with a non-null matching-organizations list opens the choice dialog, even if the
        // list is empty, which then offers only the create-new entry. True with a null list is a
        // success. False is a failure.
        mViewModel.getLeadConversionStatus().observe(this, result ->{
            if(result){
                if(mViewModel.getOrganizationsWithMatchingName() != null){
                    onAmbiguousOrganization(mViewModel.getOrganizationsWithMatchingName());
                }else{
                    onLeadConversionSuccessful(mViewModel.getContact());
                }
            }else{
                onLeadConversionFailure();
            }
        });

    }
    // endregion

    // region - Activity Results

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 4 marks a result from opportunity editing; any other OK result is
            // passed to handleActivityResult for contact matching.
            if (requestCode == 4) {
                String opportunityJson = data.getStringExtra("entity");
                if (!StringUtil.INSTANCE.isBlank(opportunityJson)) {
                    mDealModel = (DealModel)mEntityDeserializingGson.fromJson(
                        opportunityJson, EntityType.getClass(EntityType.DEAL));
                    // get the opportunity view model
                    int opportunityPositionInEntry = PWEntityFieldsUtil.INSTANCE.getViewModelPosition(
                        mFieldsAdapter.getViewModels(), "full_name") - 1;
                    // Assumes the opportunity row sits directly above the "full_name" row. For
                    // example, if full_name is at 4, the row at 3 is updated.
                    mFieldsAdapter.onLeadConversionOpportunityUpdated(mDealModel, opportunityPositionInEntry);
                }
            }
            else {
                // Pass on activity result to the multi entity matched adapter
                handleActivityResult(mFieldsAdapter, EntityType.CONTACT, requestCode, resultCode, data);
            }
        }
    }

    // endregion

    // region - UI Methods

    private void initializeRecyclerView() {
        LinearLayoutManagerWithSmoothScroller layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        mFieldsAdapter = new EntityFieldsRecyclerAdapter(EntityFieldsViewState.CREATE);
        // The adapter shows a loading state until onFieldsLoaded clears it.
        mFieldsAdapter.setLoading(true);
        mRecyclerView.setAdapter(mFieldsAdapter);

        fieldCollectionRepo.syncFields(EntityType.CONTACT, null, EntityFieldSpecifier.LEAD_CONVERSION,
                new EntityFieldsCollectionRepository.IEntityFieldsCollectionCallback() {
            @Override
            public void onFieldsLoaded(EntityFieldCollectionModel collection,
                    List<EntityFieldDefinitionModel> sortedFields) {
                mFieldsAdapter.setLoading(false);
                mFieldsAdapter.setFetchingData(false);
                // Field rows bind to mContactModel, so user edits land in the object later sent to
                // convertLead.
                mFieldsAdapter.setEntity(ConvertLeadActivity.this, mContactModel, sortedFields);
                if (mLeadModel.getHasConnectFields()) {
                    showConnectFieldsWarningMessage();
                }
                mFieldsAdapter.setHeaderMessage(getString(R.string.convert_lead_header_title,
                        EntityType.LEAD.getDisplayName(), EntityType.CONTACT.getDisplayName(),
                        EntityType.ORGANIZATION.getDisplayName()));
                // Add an opportunity view model if the deal feature is enabled
                if (PWApp.get().getVisibilityUtil().canAccessEntityType(EntityType.DEAL)) {
                    EntityFieldOpportunityLeadConversionEntryViewModel opportunityViewModel =
                            new EntityFieldOpportunityLeadConversionEntryViewModel(
                                    mLeadModel, mDealModel);
                    int contactViewModelPosition =
                        PWEntityFieldsUtil.INSTANCE.getViewModelPosition(
                            mFieldsAdapter.getViewModels(), "full_name");
                    // Inserts the opportunity row at the position held by "full_name" when it is
                    // looked up, which onActivityResult relies on when it computes the row above
                    // full_name.
                    mFieldsAdapter.appendViewModels(
                        Collections.singletonList(opportunityViewModel), contactViewModelPosition);
                }
                // Scrolls back to the top after ERROR_VIEW_SCROLL_UP_DELAY, once the inserted rows
                // have been laid out.
                mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                    }, ERROR_VIEW_SCROLL_UP_DELAY);
            }

            @Override
            public void onError() {
                // A field-load failure is reported only with a generic snackbar.
                new SnackbarBuilder(ConvertLeadActivity.this)
                        .build(getString(R.string.error_something_went_wrong), -1)
                        .show();
            }
        });
        // The layout manager and scroll listener are attached right after the sync request, before
        // the asynchronous callback fills the adapter.
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new HideKeyboardOnScrollListener());
    }

    /**
     * Returns an empty string when the contact has no related organization, so convertLead never
     * gets a null name from this path.
     */
    private String getOrganizationName() {
        String orgName = "";
        OrganizationModel organizationModel = mContactModel.getRelatedOrganization();
        if (organizationModel != null) {
            orgName = organizationModel.getName();
        }
        return orgName;
    }

    private void validateAndSave() {
        // Check connectivity
        boolean isOnline = PWApp.get().getConnectivityUtil().isDeviceOnline();

        // Check for validation errors
        boolean isValidData = false;
        // The fetching data view model is considered error free
        if (mFieldsAdapter.getDataSetCount() != 0 &&
            !(mFieldsAdapter.getItemCount() == 1 &&
              mFieldsAdapter.getViewModel(0).getViewType() == R.layout.view_no_connection)) {
            // Validation runs only when the adapter holds data and is not just the single
            // no-connection row. For example, an item count of 1 showing view_no_connection skips
            // validation, so isValidData stays false and nothing is sent.
            isValidData = mFieldsAdapter.performFieldValidation();
            if (!isValidData) {
                // On invalid fields the list scrolls to the top after a delay, where the error
                // view appears.
                mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                    }, ERROR_VIEW_SCROLL_UP_DELAY);
            }
        }

        // Handle offline error
        if (!isOnline) {
            // The offline snackbar appears whatever the validation outcome; both checks must pass
            // before a request is made.
            new SnackbarBuilder(this)
                .build(getString(R.string.error_network_connection), -1)
                .show();
        }

        //Save contact if the data is valid
        if (isValidData && isOnline) {
            // Sends the chosen organization id, null on a first attempt, with the related
            // organization's name, and false for the last flag, unlike the create-new path, which
            // sends true and a null id.
            mViewModel.convertLead(mLeadModel.getId().toString(), mContactModel, mDealModel, mSelectedOrganizationId, getOrganizationName(), false);
            showLoadingDialog();
        }
    }

    private void onLeadConversionSuccessful(ContactModel createdContact) {
        dismissLoadingDialog();
        // Contact details open only if the user may see contacts; the activity stack is finished
        // either way.
        if (PWApp.get().getVisibilityUtil().canAccessEntityType(EntityType.CONTACT)) {
            IntentRouter.buildEntityDetailActivity(createdContact).startActivity(this);
        }
        // finishAffinity is posted to run 100 ms later on a Handler, so it runs after
        // startActivity has returned.
        new Handler().postDelayed(() -> finishAffinity(), 100);
    }

    private void onLeadConversionFailure() {
        dismissLoadingDialog();
        DialogUtil.showErrorDialog(this, getString(R.string.convert_lead_conversion_error_message, EntityType.LEAD.getDisplayName()));
    }

    private void onAmbiguousOrganization(List<OrganizationModel> organizationsWithMatchingName){
        // Show select a company dialog
        dismissLoadingDialog();
        showCompanySelectDialog(organizationsWithMatchingName);
    }

    /**
     * Dismisses the loading dialog and shows the generic error snackbar.
     */
    public void onAPIError(APIErrorServiceResponse errorServiceResponse){
        dismissLoadingDialog();
        new SnackbarBuilder(this)
                .build(getString(R.string.error_something_went_wrong), -1)
                .show();
    }

    // endregion

    // region - Organization Association Dialogs

    private void showCompanySelectDialog(final List<OrganizationModel> organizations) {
        // Existing organization names come first and one create-new label is appended last. With 2
        // organizations, positions 0 and 1 pick existing ones and position 2 opens the create
        // dialog.
        List<String> companyNames = new ArrayList<>();
        for (OrganizationModel model : organizations) {
            companyNames.add(model.getName());
        }
        companyNames.add(getString(R.string.convert_lead_merge_create_new_company, EntityType.ORGANIZATION.getDisplayName()));
        final String[] items = companyNames.toArray(new String[companyNames.size()]);

        View contentView = getLayoutInflater().inflate(R.layout.dialog_convert_lead_multiple_companies, null);
        TextView contentText = (TextView) contentView.findViewById(R.id.dialog_content);
        ListView listView = (ListView) contentView.findViewById(R.id.dialog_listview);

        contentText.setText(getString(R.string.convert_lead_merge_conflict_body, EntityType.ORGANIZATION.getDisplayNamePlural(), EntityType.LEAD.getDisplayName(), EntityType.ORGANIZATION.getDisplayName(), EntityType.LEAD.getDisplayName(), EntityType.ORGANIZATION.getDisplayName()));
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.dialog_convert_lead_list_row, items);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.convert_lead_merge_conflict_title, EntityType.ORGANIZATION.getDisplayNamePlural()))
                .setView(contentView)
                .setNegativeButton(getString(R.string.common_cancel), null)
                .create();

        // The position tells the two cases apart: any index below organizations.size() is an
        // existing company.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position < organizations.size()) {
                // Selected one of the existing companies in the list
                mSelectedOrganizationId = organizations.get(position).getId();
                // Re-runs full validation and connectivity checks, now with
                // mSelectedOrganizationId set.
                validateAndSave();
            } else {
                showCreateCompanyDialog();
            }
            // The list dialog closes after either choice.
            dialog.dismiss();
        });

        listView.setAdapter(arrayAdapter);
        // Showing is posted to the main thread's queue rather than done at once.
        new Handler().post(() -> dialog.show());
    }

    private void showCreateCompanyDialog() {
        // Create edit text view
        final EditText input = new EditText(this);
        // The text starts as the lead's organization name.
        input.setText(mLeadModel.getOrganizationName());
        // 45 density-independent units are converted to pixels; at density 2.0 that is 90 px.
        input.setMinimumHeight((int) (45 * getResources().getDisplayMetrics().density));
        input.setSingleLine(true);

        // Keep the text field and buttons aligned
        input.setPadding(PWViewUtil.getListPreferredItemPaddingLeft(), 0, PWViewUtil.getListPreferredItemPaddingRight(), 0);
        input.setBackgroundColor(Color.TRANSPARENT);
        AlertDialog dialog =
                new AlertDialog.Builder(this).setTitle(getString(R.string.convert_lead_create_new_company_title,
                    EntityType.ORGANIZATION.getDisplayName()))
                        .setPositiveButton(getString(R.string.convert_lead_create_new_company_confirm_button), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String orgName = input.getText().toString().trim();
                                // Skips validateAndSave and converts directly with the trimmed
                                // typed name, a null organization id and true for the last flag.
                                mViewModel.convertLead(mLeadModel.getId().toString(), mContactModel, mDealModel, null, orgName, true);
                                showLoadingDialog();
                            }
                        })
            .setNegativeButton(getString(R.string.common_cancel), null)
            .create();
        dialog.setView(input);
        // Touching outside cannot cancel the dialog; only its buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showLoadingDialog() {
        // Any earlier dialog is dismissed first, so at most one is ever referenced.
        dismissLoadingDialog();
        mLoadingDialog = DialogUtil.INSTANCE.showIndeterminateLoadingDialog(this, null,
            getString(R.string.convert_lead_conversion_in_progress_title, EntityType.LEAD.getDisplayName()));
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Cleared even when already null, so repeated dismiss calls do nothing.
        mLoadingDialog = null;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog is not left attached to a destroyed
        // window.
        dismissLoadingDialog();
        super.onDestroy();
    }

    // endregion

    // region - Bus Handling for Entity Fields

    @Subscribe
    public void onActivityLaunchEvent(LaunchActivityEvent event) {
        // Pass on IntentBuilder to create and launch the intent
        event.getIntentBuilder().startActivity(this);
    }

    /**
     * A row_entity_entry view type is taken to mean the opportunity row; its entity replaces
     * mDealModel before the adapter is told of the change.
     */
    @Subscribe
    public void onViewModelChanged(ViewModelChangedEvent event) {
        // The ViewModel changed for whatever reason, update the view to show respective changes
        final BaseItemViewModel eventViewModel = event.getViewModel();
        if (eventViewModel != null && eventViewModel.getViewType() == R.layout.row_entity_entry) {
            // Update the opportunity if it was changed
            mDealModel = ((EntityFieldOpportunityLeadConversionEntryViewModel)eventViewModel).getEntity();
        }
        mFieldsAdapter.onFieldUpdated(event.getViewModel());
    }

    @Subscribe
    public void onTypedPropertyUpdated(EntityFieldTypedPropertyListUpdatedEvent event) {
        // The TypedProperty changed, use this handler to make list wide changes as necessary
        mFieldsAdapter.onTypedPropertyUpdated(event);
    }

    @Subscribe
    public void onEntityFieldUpdated(EntityFieldUpdatedEvent event) {
        // The EntityFieldViewModel changed, use this handler to make any changes to other view models as necessary
        mFieldsAdapter.onFieldUpdated(event.getViewModel());
    }

    @Subscribe
    public void onScrollTo(ScrollToEntityFieldViewModelEvent event) {
        // A child view model has request that the recycler view scroll to a certain ViewModel
        final int scrollPosition = mFieldsAdapter.getViewModelPosition(event.fieldViewModel);
        // Scrolls to whatever index the adapter reports for the requested view model.
        mRecyclerView.smoothScrollToPosition(scrollPosition);
    }

    @Subscribe
    public void onApiError(APIErrorServiceResponse event) {
        dismissLoadingDialog();
    }

    private void showConnectFieldsWarningMessage() {
        // Checks the flag again, so the method does nothing when called for a lead without connect
        // fields.
        if (mLeadModel.getHasConnectFields()) {
            mFieldsAdapter.showWarningMessage(getResources().getString(R.string.convert_lead_connect_fields_warning));
        }
    }

    // endregion

    @Override
    public int getLayoutId() {
        return R.layout.activity_convert_lead;
    }
}
