/*
 * Turns a lead passed in the launching intent into a contact form, with an optional opportunity,
 * and submits the conversion. onCreate parses the lead and copies its shared fields into a new
 * ContactModel. It then sets up the list and toolbar, starts observing the controller view model's
 * conversion status, and asks the fields repository for the contact's lead-conversion field
 * definitions. Edits come back as Otto bus events or activity results and are forwarded to the
 * adapter, and the menu button validates and calls convertLead. A success that reports
 * organizations with a matching name opens a picker that retries with the chosen organization id
 * or converts with a newly typed name; otherwise the contact screen opens and finishAffinity
 * closes this screen.
 */
package com.renratia.android.ui.screens.convertlead

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.FieldDefinitionsModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IHasVisibility
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.EntityFieldTypedPropertyListUpdatedEvent
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.ScrollToEntityFieldViewModelEvent
import com.renratia.android.events.ViewModelChangedEvent
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.adapters.EntityFieldsRecyclerAdapter
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldOpportunityLeadConversionEntryViewModel
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.views.EditHeaderFieldView
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.ui.views.recyclerview.HideKeyboardOnScrollListener
import com.renratia.android.utils.ConnectivityUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EntityFieldsUtil
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.constants.EntityFieldSpecifier
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RequestCodeConstants
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.dialog.DialogUtil
import com.squareup.otto.Subscribe

import java.math.BigInteger

import javax.inject.Inject

/**
 * Screen controller for lead conversion; all conversion outcomes arrive through the view model's
 * leadConversionStatus LiveData rather than through callbacks.
 */
class ConvertLeadActivity : BaseActivity<ConvertLeadControllerViewModel>() {

    /**
     * Set by ConvertLeadActivity$$InjectAdapter.injectMembers; reading any injected field before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var entityRepository: EntityRepository
    @Inject lateinit var entityRepository2: EntityRepository2
    @Inject lateinit var fieldDefinitionsRepository: EntityFieldsRepository
    /**
     * Parses the incoming lead and a returned deal; the result handlers in handleActivityResult
     * use PWApp.get().entityDeserializingGson instead.
     */
    @Inject lateinit var entityDeserializingGson: Gson

    /**
     * Created on first access, so it must not be touched before entityRepository2 is injected;
     * ViewModelProvider hands back the same instance for this activity across configuration
     * changes.
     */
    override val viewModel: ConvertLeadControllerViewModel by lazy {
        ViewModelProvider(this, ConvertLeadControllerViewModel.Factory(entityRepository2)).get(ConvertLeadControllerViewModel::class.java)
    }

    private lateinit var toolbar: Toolbar
    private lateinit var convertLeadHeader: EditHeaderFieldView
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: EntityFieldsRecyclerAdapter

    private var entity: BaseEntityModel? = null
    /**
     * Parsed from the "entity" extra, or a fresh object built from entityType when parsing yields
     * null; its id is the lead id sent to convertLead.
     */
    private var leadModel: LeadModel? = null
    /**
     * Built once in deserializeEntity; the same instance goes to the adapter and later to
     * convertLead.
     */
    private var contactModel: ContactModel? = null // will conform to lead fields
    /**
     * Replaced when the entity entry activity returns deal JSON or when an ENTITY_ENTRY_ROW view
     * model changes.
     */
    private var dealModel: DealModel? = null // empty until entered

    /**
     * Null on the first save; set only when the user picks an existing organization in the
     * ambiguity dialog, then passed to convertLead on the retried save.
     */
    private var selectedOrganizationId: BigInteger? = null

    /**
     * Read from the "entityType" extra; it chooses the class the lead JSON is parsed into.
     */
    private var entityType: EntityType? = null

    // For loading dialog
    private var loadingDialog: ProgressDialog? = null

    override val layoutId: Int
        get() = R.layout.activity_convert_lead

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views must be bound first, because the recycler and toolbar setup below dereference
        // them.
        bind()

        // Must run before the field sync, because the sync callback hands contactModel and
        // leadModel to the adapter.
        initializeData()

        // Creates recyclerAdapter, which the sync callback uses; the callback would otherwise hit
        // an uninitialized lateinit.
        initializeRecyclerView()

        initializeToolbar()

        observe()

        // Fetching field definitions creates request, and updates field values once they are loaded
        fieldDefinitionsRepository.syncFields(EntityType.CONTACT, null, EntityFieldSpecifier.LEAD_CONVERSION, object : EntityFieldsRepository.IEntityFieldsCollectionCallback {
            // Clears the loading state set in initializeRecyclerView, then fills the list with the
            // contact prefilled from the lead.
            override fun onFieldsLoaded(fieldCollection: FieldDefinitionsModel?, fieldDefinitions: List<EntityFieldDefinitionModel>) {
                recyclerAdapter.isLoading = false
                recyclerAdapter.setFetchingData(false)
                recyclerAdapter.setEntity(this@ConvertLeadActivity, contactModel, fieldDefinitions)

                // The lead carries fields that cannot transfer as-is, so a warning row is shown
                // above the form.
                if (leadModel?.hasConnectFields == true) {
                    showConnectFieldsWarningMessage()
                }

                recyclerAdapter.setHeaderMessage(getString(R.string.convert_lead_header_title, EntityType.LEAD.displayName, EntityType.CONTACT.displayName, EntityType.ORGANIZATION.displayName))

                // The opportunity entry row is added only when the user may see deals, so without
                // deal access dealModel stays null.
                if (VisibilityUtil.canAccessEntityType(EntityType.DEAL)) {
                    // set up custom helper view to add opportunity
                    val viewModel = EntityFieldOpportunityLeadConversionEntryViewModel(leadModel, dealModel)
                    // The entry goes in at the index of the row keyed "full_name".
                    // onActivityResult later finds it at that index minus one, so it is expected
                    // to sit directly above that row; e.g. full_name at 3 becomes 4 after
                    // insertion, and 4 − 1 = 3 points back at the entry.
                    val position = EntityFieldsUtil.getViewModelPosition(recyclerAdapter.viewModels, "full_name")
                    recyclerAdapter.appendViewModels(listOf(viewModel), position)
                }

                // Waits 100 ms so the inserted rows are laid out before scrolling back to the
                // header.
                recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(0) }, ERROR_VIEW_SCROLL_UP_DELAY.toLong())
            }

            // Only a snackbar is shown; the adapter keeps the loading state from
            // initializeRecyclerView.
            override fun onError() {
                SnackbarBuilder(this@ConvertLeadActivity).build(getString(R.string.error_something_went_wrong_v1), Snackbar.LENGTH_SHORT)?.show()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_convert_action, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * configureMenuItemButton gives the item a click action that re-enters onOptionsItemSelected,
     * so a custom action view goes through the same handling as a plain menu tap.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.menu_item)
        ViewUtil.configureMenuItemButton(item, { onOptionsItemSelected(item) })
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handled items return true; any other id falls through to the superclass.
        when (item.itemId) {
            R.id.menu_item -> {
                // The keyboard is hidden before validation, so a pending edit is not left open
                // while the loading dialog appears.
                KeyboardUtil.hideKeyboard(this)
                onMenuItemButtonSelected()
            }
            android.R.id.home -> {
                KeyboardUtil.hideKeyboard(this)
                // Closing without converting reports RESULT_CANCELED to the caller.
                setResult(RESULT_CANCELED)
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun onMenuItemButtonSelected() {
        validateAndSave()
    }

    private fun bind() {
        // Each cast throws if the layout lacks the view or it has another type.
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        convertLeadHeader = findViewById<View>(R.id.recycler_view_header) as EditHeaderFieldView
    }

    private fun initializeData() {
        // Null when the extra is missing, in which case the class lookup below receives null.
        entityType = intent.getSerializableExtra("entityType") as EntityType?
        val entityJson = intent.getStringExtra("entity")
        deserializeEntity(entityJson)
    }

    private fun deserializeEntity(entityJson: String?) {
        // Gson returns null for a null string, which triggers the fallback below. The parsed
        // object must be a LeadModel, otherwise the cast throws.
        leadModel = entityDeserializingGson.fromJson(entityJson, EntityType.getClass(entityType)) as LeadModel?
        if (leadModel == null) {
            EntityType.createNewObjectFromType(entityType)?.let { leadModel = it as LeadModel }
        }

        // contact-fields
        val nameValue = intent.getStringExtra("name")
        // The "name" extra overrides the lead's name only when it has visible text; e.g. "  "
        // keeps the lead's own name.
        if (!nameValue.isNullOrBlank()) {
            leadModel?.name = nameValue
        }

        val contactModel = ContactModel()
        contactModel.name = leadModel?.name
        contactModel.description = leadModel?.description

        // companies-and-opportunities
        val relatedOrganizationValue = leadModel?.organizationName
        // A related organization is attached only for a non-blank name; that name later becomes
        // organizationName in convertLead.
        if (!relatedOrganizationValue.isNullOrBlank()) {
            val organization = OrganizationModel()
            organization.name = leadModel?.organizationName
            contactModel.relatedOrganization = organization
        }

        // contact-fields
        contactModel.title = leadModel?.title
        contactModel.owner = leadModel?.owner
        contactModel.contactGroupId = leadModel?.contactGroupId
        contactModel.profileImageUrl = leadModel?.profileImageUrl
        // List fields default to empty lists when the lead or its list is null, so the contact
        // never holds a null list here.
        contactModel.emails = leadModel?.emails ?: emptyList()
        contactModel.socials = leadModel?.socials ?: emptyList()
        contactModel.phoneNumbers = leadModel?.phoneNumbers ?: emptyList()
        contactModel.websites = leadModel?.websites ?: emptyList()
        contactModel.address = leadModel?.address
        contactModel.tags = leadModel?.tags ?: emptyList()

        EntityUtil.copyCustomFieldsToEntity(leadModel?.customFields ?: emptyList(), contactModel)
        // The field is assigned only after the contact is fully populated.
        this.contactModel = contactModel
    }

    private fun initializeToolbar() {
        val builder = CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.title_activity_convert_lead, EntityType.LEAD.displayName))
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
        builder.buildToolbar(this, toolbar)
    }

    private fun initializeRecyclerView() {
        val layoutManager = CustomLinearLayoutManager(this)
        // CREATE state, since the contact is new even though it is prefilled from the lead.
        recyclerAdapter = EntityFieldsRecyclerAdapter(EntityFieldsViewState.CREATE)
        // Stays true until onFieldsLoaded clears it.
        recyclerAdapter.isLoading = true

        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(HideKeyboardOnScrollListener())
    }

    override fun observe() {
        super.observe()

        // A true status can still need disambiguation; false always means failure.
        viewModel?.leadConversionStatus?.observe(this, { wasConversionSuccessful ->
            if (wasConversionSuccessful) {
                // A non-null list, even an empty one, means the server found organizations with
                // the same name. An empty list yields a dialog with only the create-new row.
                if (viewModel?.organizationsWithMatchingName != null) {
                    val organizationsWithMatchingName = viewModel?.organizationsWithMatchingName ?: emptyList()
                    onAmbiguousOrganization(organizationsWithMatchingName)
                } else {
                    onLeadConversionSuccessful(viewModel?.contact)
                }
            } else {
                onLeadConversionFailure()
            }
        })
    }

    /**
     * The loading dialog is closed first so the picker is not hidden behind it.
     */
    private fun onAmbiguousOrganization(organizations: List<OrganizationModel>) {
        dismissLoadingDialog()
        showCompanySelectDialog(organizations)
    }

    /**
     * Rows are the organization names followed by one create-new row. For example, with two
     * organizations, rows 0 and 1 select them and row 2 opens the name prompt.
     */
    private fun showCompanySelectDialog(organizationModels: List<OrganizationModel>) {
        val organizationList = ArrayList<String>()
        organizationList.addAll(organizationModels.mapNotNull { it.name })
        organizationList.add(getString(R.string.convert_lead_merge_create_new_company, EntityType.ORGANIZATION.displayName))
        val organizations = organizationList.toTypedArray()

        val dialogView = layoutInflater.inflate(R.layout.dialog_convert_lead_multiple_companies, null)
        val contentView = dialogView.findViewById<View>(R.id.dialog_content) as TextView
        val listView = dialogView.findViewById<View>(R.id.dialog_listview) as ListView

        contentView.text = getString(R.string.convert_lead_merge_conflict_body, EntityType.ORGANIZATION.displayNamePlural, EntityType.LEAD.displayName, EntityType.ORGANIZATION.displayName, EntityType.LEAD.displayName, EntityType.ORGANIZATION.displayName)

        val dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.convert_lead_merge_conflict_title, EntityType.ORGANIZATION.displayNamePlural))
                .setView(dialogView)
                .setNegativeButton(getString(R.string.common_cancel), null)
                .create()

        listView.setOnItemClickListener { _, _, position, _ ->
            if (position < organizationModels.size) {
                val organization = organizationModels[position]
                selectedOrganizationId = organization.id
                // Runs full validation again, now with selectedOrganizationId set, so the retry
                // goes through the normal save path.
                validateAndSave()
            } else {
                showCreateCompanyDialog()
            }
            // Dismissed after either branch, so the picker never stays under the next dialog.
            dialog.dismiss()
        }

        listView.adapter = ArrayAdapter(this, R.layout.dialog_convert_lead_list_row, organizations)

        // Showing is deferred to the next main-thread message, after the current callback returns.
        Handler().post { dialog.show() }
    }

    /**
     * Prompts for a new organization name, prefilled with the lead's. Confirming converts at once
     * with a null organization id and true as the last argument, where validateAndSave passes
     * false; no field validation runs.
     */
    private fun showCreateCompanyDialog() {
        val dialogInput = EditText(this)
        val scale = dialogInput.resources.displayMetrics.density
        dialogInput.isSingleLine = true

        // 45 dp converted to pixels; e.g. density 2.0 gives 90 px.
        dialogInput.minimumHeight = (45 * scale).toInt()
        dialogInput.setText(leadModel?.organizationName)
        dialogInput.setPadding(ViewUtil.getListPreferredItemPaddingLeft(), 0, ViewUtil.getListPreferredItemPaddingRight(), 0)
        dialogInput.setBackgroundColor(Color.TRANSPARENT)

        val dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.convert_lead_create_new_company_title, EntityType.ORGANIZATION.displayName))
                .setPositiveButton(getString(R.string.convert_lead_create_new_company_confirm_button)) { _, _ ->
                    val organizationName = dialogInput.text.toString().trim { it <= ' ' }
                    viewModel?.convertLead(leadModel?.id.toString(), contactModel, dealModel, null, organizationName, true)
                    showLoadingDialog()
                }
                .setNegativeButton(getString(R.string.common_cancel), null)
                .create()
        dialog.setView(dialogInput)
        // Only the buttons close the prompt, so the typed name is not lost to a stray touch.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results are handled; cancelled editors leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodeConstants.ENTITY_ENTRY_ACTIVITY_REQUEST_CODE) {
                val entityJson = data?.getStringExtra("entity")
                if (!entityJson.isNullOrBlank()) {
                    // The returned deal replaces dealModel, and the opportunity row is refreshed
                    // at the position just above "full_name".
                    dealModel = entityDeserializingGson.fromJson(entityJson, EntityType.getClass(EntityType.DEAL)) as DealModel
                    val position = EntityFieldsUtil.getViewModelPosition(recyclerAdapter.viewModels, "full_name") - 1
                    recyclerAdapter.onLeadConversionOpportunityUpdated(dealModel, position)
                }
            } else {
                handleActivityResult(recyclerAdapter, requestCode, resultCode, data)
            }
        }
    }

    /**
     * Routes each editor's result to the matching adapter update by request code. Most branches
     * parse an "entity" JSON extra and pass null to the adapter when it is blank, so the field is
     * cleared.
     */
    private fun handleActivityResult(adapter: EntityFieldsRecyclerAdapter, requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && (requestCode == RequestCodeConstants.ADDRESS_ENTRY_ACTIVITY_REQUEST_CODE || requestCode == RequestCodeConstants.ADDRESS_SEARCH_ACTIVITY_REQUEST_CODE) && data != null) {
            val addressJson = data.getStringExtra("entity")
            if (!addressJson.isNullOrBlank()) {
                val address = PWApp.get().entityDeserializingGson.fromJson(addressJson, AddressModel::class.java)
                adapter.onAddressUpdated(address)
            } else {
                adapter.onAddressUpdated(null)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeConstants.OWNER_FIELD_SELECTION_REQUEST_CODE && data != null) {
            val ownerJson = data.getStringExtra("targetEntity")
            if (!ownerJson.isNullOrBlank()) {
                val owner = PWApp.get().entityDeserializingGson.fromJson(ownerJson, EntityType.getClass(EntityType.COMPANY_USER)) as CompanyUserModel?
                adapter.onOwnerUpdated(owner)
            } else {
                adapter.onOwnerUpdated(null)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeConstants.TAGS_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE && data != null) {
            // A missing list is treated as no tags selected.
            val selectedTags = data.getStringArrayListExtra("selectedTags")
            adapter.onTagsUpdated(selectedTags ?: emptyList())
        } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeConstants.VISIBILITY_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE && data != null) {
            val entityJson = data.getStringExtra("entity")
            if (!entityJson.isNullOrBlank()) {
                // Visibility results are parsed as a contact, the entity type this form creates.
                val entity = PWApp.get().entityDeserializingGson.fromJson(entityJson, EntityType.getClass(EntityType.CONTACT)) as IHasVisibility?
                adapter.onVisibilityIdsUpdated(entity?.visibilityRestrictionIds)
            } else {
                adapter.onVisibilityIdsUpdated(null)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeConstants.CUSTOM_FIELD_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE && data != null) {
            val entityJson = data.getStringExtra("entity")
            val definitionIdStr = data.getStringExtra("customFieldDefinitionId")
            // The definition id is parsed as a BigInteger; a non-numeric string throws
            // NumberFormatException.
            val definitionId = if (definitionIdStr == null) null else BigInteger(definitionIdStr)
            if (!entityJson.isNullOrBlank()) {
                val entity = PWApp.get().entityDeserializingGson.fromJson(entityJson, EntityType.getEntityClass(EntityType.CONTACT)) as CoreEntityModel?
                adapter.onCustomFieldUpdated(definitionId, entity?.getCustomFieldModel(definitionId))
            } else {
                adapter.onCustomFieldUpdated(definitionId, null)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 13 && data != null) {
            val entityJson = data.getStringExtra("entity")
            if (!entityJson.isNullOrBlank()) {
                // The target type comes from the result's own "entityType" extra, so related
                // entities of any type are parsed into their own class.
                val entityType = data.getSerializableExtra("entityType") as EntityType?
                val entity = PWApp.get().entityDeserializingGson.fromJson(entityJson, EntityType.getClass(entityType))
                adapter.onRelatedToUpdated(entity)
            } else {
                adapter.onRelatedToUpdated(null)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeConstants.CONNECTED_FIELDS_ACTIVITY_REQUEST_CODE && data != null) {
            val entityJson = data.getStringExtra("entity")
            val definitionIdStr = data.getStringExtra("customFieldDefinitionId")
            val definitionId = if (definitionIdStr == null) null else BigInteger(definitionIdStr)
            // Unlike the other branches, blank JSON leaves the connect field unchanged instead of
            // clearing it.
            if (!entityJson.isNullOrBlank()) {
                val entity = PWApp.get().entityDeserializingGson.fromJson(entityJson, EntityType.getEntityClass(EntityType.CONTACT)) as CoreEntityModel?
                adapter.onConnectFieldUpdated(definitionId, entity?.getCustomFieldModel(definitionId))
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeConstants.TASK_RECURRENCE_ACTIVITY_REQUEST_CODE) {
            val recurrence = TaskUtil.getRecurFromRRulePolicy(data?.getStringExtra("selectedRecurrencePolicy"))
            adapter.updateRecurrence(entity as TaskModel, recurrence)
        } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeConstants.TASK_REMINDER_ACTIVITY_REQUEST_CODE) {
            val reminderPolicy = data?.getStringExtra("selectedReminderPolicy")
            // A missing extra or missing data gives a timestamp of 0.
            val reminderValue = data?.getLongExtra("selectedReminderTimestamp", 0L) ?: 0L
            adapter.updateReminder(entity as TaskModel, reminderPolicy, reminderValue)
        }
    }


    /**
     * Validates only when the list holds real fields. An empty list, or a single
     * NO_CONNECTION_VIEW row, skips validation and leaves isRecyclerViewValidated false, so
     * nothing is sent. Offline shows a snackbar, and conversion starts only when the form is valid
     * and the device is online.
     */
    private fun validateAndSave() {

        val isOnline = ConnectivityUtil.isDeviceOnline()
        var isRecyclerViewValidated = false

        if (recyclerAdapter.getDataSetCount() != 0 && (recyclerAdapter.itemCount != 1 || recyclerAdapter.getViewModel(0)?.viewType != ViewTypeConstants.NO_CONNECTION_VIEW)) {
            isRecyclerViewValidated = recyclerAdapter.performFieldValidation()

            if (!isRecyclerViewValidated) {
                // Scrolls to the top, where validation errors are shown, after a 100 ms delay.
                recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(0) }, ERROR_VIEW_SCROLL_UP_DELAY.toLong())
            }
        }

        if (!isOnline) {
            SnackbarBuilder(this).build(getString(R.string.error_network_connection), Snackbar.LENGTH_SHORT)?.show()
        }

        if (isRecyclerViewValidated && isOnline) {
            // On the first attempt selectedOrganizationId is null; after a pick in the ambiguity
            // dialog it carries that organization's id.
            viewModel?.convertLead(leadModel?.id.toString(), contactModel, dealModel, selectedOrganizationId, organizationName, false)
            showLoadingDialog()
        }
    }

    /**
     * Empty string when the contact has no related organization.
     */
    private val organizationName: String
        get() = contactModel?.relatedOrganization?.name ?: ""

    private fun onLeadConversionSuccessful(contact: ContactModel?) {
        dismissLoadingDialog()
        // The contact screen opens only if the user may see contacts; the finish below runs either
        // way.
        if (VisibilityUtil.canAccessEntityType(EntityType.CONTACT)) {
            EntityActivity.start(this, contact)
        }

        // finishAffinity closes this screen and the activities beneath it with the same affinity,
        // 100 ms later, reusing the scroll delay constant.
        Handler().postDelayed({
            finishAffinity()
        }, ERROR_VIEW_SCROLL_UP_DELAY.toLong())
    }

    private fun onLeadConversionFailure() {
        dismissLoadingDialog()
        DialogUtil.showErrorDialog(this, getString(R.string.convert_lead_conversion_error_message, EntityType.LEAD.displayName))
    }

    private fun showLoadingDialog() {
        // Any previous dialog is dismissed first, so at most one loading dialog is referenced at a
        // time.
        dismissLoadingDialog()
        loadingDialog = DialogUtil.showIndeterminateLoadingDialog(this, null, getString(R.string.convert_lead_conversion_in_progress_title, EntityType.LEAD.displayName))
    }

    private fun dismissLoadingDialog() {
        // Clearing the reference makes repeated calls harmless.
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    override fun onDestroy() {
        // Dismissed before destruction so the dialog's window does not outlive the activity.
        dismissLoadingDialog()
        super.onDestroy()
    }

    private fun showConnectFieldsWarningMessage() {
        if (leadModel?.hasConnectFields == true) {
            recyclerAdapter.showWarningMessage(resources.getString(R.string.convert_lead_connect_fields_warning))
        }
    }

    /* -------- API Errors ------- */

    fun onAPIError(errorServiceResponse: APIErrorServiceResponse?) {
        // Closes the loading dialog and shows a generic snackbar, whatever the error response
        // holds.
        dismissLoadingDialog()
        SnackbarBuilder(this).build(getString(R.string.error_something_went_wrong_v1), Snackbar.LENGTH_SHORT)?.show()
    }

    /* ------------------------------------------ */
    /* ------ Subscribers ----------------------- */
    /* ------------------------------------------ */

    @Subscribe
    fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        // Starts the activity built by the event's intent builder, using this activity as its
        // context.
        event.intentBuilder.startActivity(this)
    }

    @Subscribe
    fun onViewModelChanged(event: ViewModelChangedEvent) {
        // update opportunity model if coming from deal update
        val viewModel = event.viewModel
        // Any ENTITY_ENTRY_ROW on this screen is assumed to be the opportunity entry, so its
        // entity becomes the deal sent with the conversion.
        if (viewModel != null && viewModel.viewType == ViewTypeConstants.ENTITY_ENTRY_ROW) {
            dealModel = (viewModel as EntityFieldOpportunityLeadConversionEntryViewModel).entity
        }
        // update linked field
        recyclerAdapter.onFieldUpdated(event.viewModel)
    }

    @Subscribe
    fun onTypedPropertyUpdated(event: EntityFieldTypedPropertyListUpdatedEvent?) {
        recyclerAdapter.onTypedPropertyUpdated(event)
    }

    @Subscribe
    fun onEntityFieldUpdated(event: EntityFieldUpdatedEvent) {
        recyclerAdapter.onFieldUpdated(event.viewModel)
    }

    @Subscribe
    fun onScrollTo(event: ScrollToEntityFieldViewModelEvent) {
        val fieldViewModel = event.fieldViewModel
        // The cast throws if the field view model is not a BaseItemViewModel.
        val position = recyclerAdapter.getViewModelPosition(fieldViewModel as BaseItemViewModel)
        recyclerView.smoothScrollToPosition(position)
    }

    @Subscribe
    fun onApiError(event: APIErrorServiceResponse?) {
        // Only closes the loading dialog; unlike onAPIError it shows no message.
        dismissLoadingDialog()
    }

    companion object {

        /**
         * Milliseconds; used both for the scroll-to-top delay and for the delay before
         * finishAffinity.
         */
        private const val ERROR_VIEW_SCROLL_UP_DELAY = 100
        private const val SAVED_ENTITY_JSON = "savedEntityJson"
        private const val SAVED_FIELDS_VALID_STATUS = "savedFieldsValidStatus"
    }
}
