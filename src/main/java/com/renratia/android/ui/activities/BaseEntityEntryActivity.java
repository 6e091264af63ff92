/*
 * Base for entity entry screens. It restores the entity being edited from JSON, handles the
 * toolbar's home and save items, and turns results from picker screens into field adapter updates.
 * onCreate calls initializeData, which reads the entity type and JSON and hands the JSON to the
 * subclass's deserializeEntity; initializeUI and initializeToolbar then run in that order.
 * onSaveInstanceState writes getEntity() back to JSON along with the validity flag, so both
 * survive recreation.
 */
package com.renratia.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.AddressModel;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CoreEntityModel;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.data.models.interfaces.IHasVisibility;
import com.renratia.android.ui.adapters.EntityFieldsRecyclerAdapter;
import com.renratia.android.utils.PWKeyboardUtil;
import com.renratia.android.utils.PWTaskUtil;
import com.renratia.android.utils.PWViewUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.RequestCodeConstants;

import java.math.BigInteger;
import java.util.ArrayList;

import javax.inject.Inject;

import net.fortuna.ical4j.model.Recur;

/**
 * Abstract class containing code common to entity entry activities.
 */
@Deprecated
public abstract class BaseEntityEntryActivity extends BaseActivity {
    /**
     * Bundle keys used only by initializeData and onSaveInstanceState to carry the entity and the
     * validity flag across recreation.
     */
    private static final String SAVED_ENTITY_JSON = "savedEntityJson";
    private static final String SAVED_FIELDS_VALID_STATUS = "savedFieldsValidStatus";
    protected static final int ERROR_VIEW_SCROLL_UP_DELAY = 100;

    /* Members */

    @Inject
    protected Gson                               mEntityDeserializingGson;

    @BindView(R.id.toolbar)
    protected Toolbar                            mToolbar;

    protected EntityType                         mEntityType;
    /**
     * True on a fresh screen; after recreation it takes the saved value.
     */
    protected boolean                            mAreEntityFieldsValid = true;

    /* Start of Implementation */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before any data, UI or toolbar is set up when authentication has expired.
        if (isAuthenticationExpired()) {
            return;
        }

        // Order matters: the entity and its type are set before the UI and toolbar hooks run.
        initializeData(savedInstanceState);
        initializeUI();
        initializeToolbar();
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem item = menu.findItem(R.id.menu_entity_entry_action_save);
        // Clicks on the view configured for the save item are routed into onOptionsItemSelected,
        // so they take the same path as a normal menu selection.
        PWViewUtil.configureMenuItemButton(item, (View v) -> onOptionsItemSelected(item));

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Hides the keyboard and handles the home and save menu items.
     *
     * @param item the menu item
     *
     * @return true if menu item processed or super return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home reports RESULT_CANCELED to the caller before closing.
                PWKeyboardUtil.hideKeyboard(this);
                setResult(RESULT_CANCELED);
                finish();
                return true;
            case R.id.menu_entity_entry_action_save:
                PWKeyboardUtil.hideKeyboard(this);
                // The screen is not finished here; what saving does is left to the subclass.
                onMenuItemButtonSelected();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public EntityType getEntityType() {
        return mEntityType;
    }

    /* Initialization Methods */

    /**
     * Get the data from the incoming intent, or from the saved instance.
     */
    protected void initializeData(Bundle savedInstanceState) {
        // The type always comes from the intent, even after recreation, because
        // onSaveInstanceState doesn't store it.
        mEntityType = (EntityType) getIntent().getSerializableExtra("entityType");

        String entityJson;
        // A null Bundle means a first launch, so the entity comes from the intent; otherwise the
        // saved JSON is used, which keeps edits made before recreation.
        if (savedInstanceState == null) {
            entityJson = getIntent().getStringExtra("entity");
        } else {
            entityJson = savedInstanceState.getString(SAVED_ENTITY_JSON);
            // getBoolean would return false if the key were absent, but onSaveInstanceState always
            // writes it.
            mAreEntityFieldsValid = savedInstanceState.getBoolean(SAVED_FIELDS_VALID_STATUS);
        }

        deserializeEntity(entityJson);
    }

    /**
     * Called from onCreate after initializeUI.
     */
    protected abstract void initializeToolbar();

    /**
     * Called from onCreate after initializeData and before initializeToolbar.
     */
    protected abstract void initializeUI();

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // getEntity() must be non-null here, since toJson is called on it directly.
        savedInstanceState.putString(SAVED_ENTITY_JSON, getEntity().toJson());
        savedInstanceState.putBoolean(SAVED_FIELDS_VALID_STATUS, mAreEntityFieldsValid);

        super.onSaveInstanceState(savedInstanceState);
    }

    protected void handleActivityResult(EntityFieldsRecyclerAdapter adapter,
                                        EntityType entityType,
                                        int requestCode,
                                        int resultCode,
                                        Intent data) {
        // Each branch needs RESULT_OK and matches one or more request codes, and most also need
        // non-null data. A blank "entity" extra is usually passed on as null so the adapter can
        // clear the field. The entry and address search results share one branch because both
        // return an AddressModel.
        if (resultCode == RESULT_OK && (requestCode == RequestCodeConstants.ENTITY_ENTRY_ACTIVITY_REQUEST_CODE || requestCode == RequestCodeConstants.ADDRESS_SEARCH_ACTIVITY_REQUEST_CODE) && data != null) {
            final String addressJson = data.getStringExtra("entity");

            if (StringUtil.INSTANCE.isBlank(addressJson)) {
                adapter.onAddressUpdated(null);
            } else {
                adapter.onAddressUpdated(PWApp.get().getEntityDeserializingGson().fromJson(addressJson, AddressModel.class));
            }
        } else if (resultCode == RESULT_OK && requestCode == RequestCodeConstants.OWNER_FIELD_SELECTION_REQUEST_CODE && data != null) {
            final String ownerJson = data.getStringExtra("entity");

            if (StringUtil.INSTANCE.isBlank(ownerJson)) {
                adapter.onOwnerUpdated(null);
            } else {
                // The owner JSON is decoded into whatever class EntityType maps COMPANY_USER to.
                adapter.onOwnerUpdated(PWApp.get().getEntityDeserializingGson().fromJson(ownerJson, (Class<? extends CompanyUserModel>) EntityType.getClass(
                        EntityType.COMPANY_USER)));
            }
        } else if (resultCode == RESULT_OK && requestCode == RequestCodeConstants.TAGS_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE && data != null) {
            final ArrayList<String> selectedTags = data.getStringArrayListExtra("selectedTags");

            // Tags come back as a plain string list, with no JSON decoding.
            adapter.onTagsUpdated(selectedTags);
        } else if (resultCode == RESULT_OK && requestCode == RequestCodeConstants.VISIBILITY_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE && data != null) {
            final String visibleToAllJson = data.getStringExtra("entity");

            if (StringUtil.INSTANCE.isBlank(visibleToAllJson)) {
                adapter.onVisibilityIdsUpdated(null);
            } else {
                // The picker returns a whole entity of the edited type, and only its visibility
                // restriction ids are kept; that class must implement IHasVisibility for the cast
                // to hold.
                adapter.onVisibilityIdsUpdated(((IHasVisibility) PWApp.get()
                        .getEntityDeserializingGson()
                        .fromJson(visibleToAllJson, (Class<? extends BaseEntityModel>) EntityType.getClass(entityType)))
                        .getVisibilityRestrictionIds());
            }
        } else if (resultCode == RESULT_OK && requestCode == RequestCodeConstants.CUSTOM_FIELD_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE && data != null) {
            final String serializedEntity = data.getStringExtra("entity");
            // new BigInteger throws if customFieldDefinitionId is missing or not a decimal number,
            // so the picker has to send it.
            final BigInteger fieldId = new BigInteger(data.getStringExtra("customFieldDefinitionId"));

            if (StringUtil.INSTANCE.isBlank(serializedEntity)) {
                adapter.onCustomFieldUpdated(fieldId, null);
            } else {
                // Uses getEntityClass, not getClass as the visibility branch does, then takes from
                // the decoded entity only the custom field with this id.
                adapter.onCustomFieldUpdated(fieldId, ((CoreEntityModel) PWApp.get()
                        .getEntityDeserializingGson()
                        .fromJson(serializedEntity, (Class<? extends BaseEntityModel>) EntityType.getEntityClass(entityType))).getCustomFieldModel(fieldId));
            }
        } else if (resultCode == RESULT_OK && requestCode == RequestCodeConstants.PRIMARY_ENTITY_FIELD_SELECTION_REQUEST_CODE && data != null) {
            final String relatedEntityJson = data.getStringExtra("entity");
            if (StringUtil.INSTANCE.isBlank(relatedEntityJson)) {
                adapter.onRelatedToUpdated(null);
            } else {
                // The related entity's own type comes with the result, because it may differ from
                // the type being edited.
                final EntityType relatedEntityType = (EntityType) data.getSerializableExtra("entityType");
                adapter.onRelatedToUpdated(PWApp.get().getEntityDeserializingGson().fromJson(relatedEntityJson, (Class<? extends CoreEntityModel>) EntityType.getClass(
                        relatedEntityType)));
            }
        } else if (resultCode == RESULT_OK && requestCode == RequestCodeConstants.CONNECTED_FIELDS_ACTIVITY_REQUEST_CODE && data != null) {
            final String serializedEntity = data.getStringExtra("entity");
            final BigInteger fieldId = new BigInteger(data.getStringExtra("customFieldDefinitionId"));

            // Unlike the custom field branch, a blank result leaves the connected field unchanged
            // instead of clearing it.
            if (!StringUtil.INSTANCE.isBlank(serializedEntity)) {
                adapter.onConnectFieldUpdated(fieldId, ((CoreEntityModel) PWApp.get()
                        .getEntityDeserializingGson()
                        .fromJson(serializedEntity, (Class<? extends BaseEntityModel>) EntityType.getEntityClass(entityType))).getCustomFieldModel(fieldId));
            }
        } else if (resultCode == RESULT_OK && requestCode == RequestCodeConstants.TASK_RECURRENCE_ACTIVITY_REQUEST_CODE) {
            // Requires a non-null data intent and a TaskModel entity, since both the data and the
            // cast are used without checks.
            final String serializedRecurrenceValue = data.getStringExtra("selectedRecurrencePolicy");
            // The picker's string is turned into an ical4j Recur before the adapter sees it.
            final Recur recurrencePolicy = PWTaskUtil.getRecurFromRRulePolicy(serializedRecurrenceValue);
            adapter.updateRecurrence((TaskModel) getEntity(), recurrencePolicy);
        } else if (resultCode == RESULT_OK && requestCode == RequestCodeConstants.TASK_REMINDER_ACTIVITY_REQUEST_CODE) {
            final String reminderValue = data.getStringExtra("selectedReminderPolicy");
            // A missing timestamp reads as 0L.
            final long reminderTimestamp = data.getLongExtra("selectedReminderTimestamp", 0L);
            adapter.updateReminder((TaskModel) getEntity(), reminderValue, reminderTimestamp);
        }
    }

    /* Abstract Methods */

    protected abstract void deserializeEntity(String entityJson);

    /**
     * Must return the entity being edited; onSaveInstanceState and the task branches of
     * handleActivityResult both read it.
     */
    protected abstract BaseEntityModel getEntity();

    /**
     * Abstract method to handle the selection of the save menu item on the toolbar.
     */
    protected abstract void onMenuItemButtonSelected();
}
