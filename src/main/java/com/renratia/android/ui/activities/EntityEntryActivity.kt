/*
 * A screen for creating or editing one entity through a list of field rows. It reads the entity
 * JSON, type, pipeline and association extras from the launching intent, and builds or
 * deserializes the entity from them. It then loads field definitions from
 * EntityFieldsCollectionRepository and hands them to EntityFieldsRecyclerAdapter along with the
 * entity. When a deal is started from a contact, the contact is synced first through
 * EntityRepository and copied onto the deal. Edits come back as child-activity results or Otto
 * events and are forwarded to the adapter. Save validates, needs connectivity, may create or
 * update via the repository, and returns the entity JSON.
 */
package com.renratia.android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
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
import com.renratia.android.data.models.EntityFieldCollectionModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IHasPipelineId
import com.renratia.android.data.models.interfaces.IHasRelatedTo
import com.renratia.android.data.models.interfaces.IHasVisibility
import com.renratia.android.data.models.interfaces.ISupportsAssociatedEntityOnCreation
import com.renratia.android.data.repositories.EntityFieldsCollectionRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.EntityFieldDealStatusUpdatedEvent
import com.renratia.android.events.EntityFieldRecurrenceClearedEvent
import com.renratia.android.events.EntityFieldReminderClearedEvent
import com.renratia.android.events.EntityFieldTypedPropertyListUpdatedEvent
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.events.EntitySuggestionSelectedEvent
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.NoConnectionRetryEvent
import com.renratia.android.events.PipelineChangedEvent
import com.renratia.android.events.ScrollToEntityFieldViewModelEvent
import com.renratia.android.ui.adapters.EntityFieldsRecyclerAdapter
import com.renratia.android.ui.adapters.scrolllisteners.HideKeyboardOnScrollListener
import com.renratia.android.ui.layoutmanagers.LinearLayoutManagerWithSmoothScroller
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.DialogUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWTaskUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityFieldSpecifier
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject

/**
 * The activity is its own EntityRepository callback, so the contact sync started in
 * fetchAssociatedEntity comes back to onEntityLoaded.
 */
class EntityEntryActivity : BaseActivity(), EntityRepository.IGetEntityCallback {
    companion object {
        /**
         * Used by validateAndSave to wait before smooth-scrolling to row 0 after a failed
         * validation, instead of scrolling in the same step.
         */
        private const val ERROR_VIEW_SCROLL_UP_DELAY_IN_MS = 100

        /**
         * Starts the screen for an existing entity, serialized with Gson under "entity" next to
         * its type. The screen is started for a result with request code 4, so the caller's
         * onActivityResult gets the saved entity under that code.
         */
        fun startActivity(activity: Activity, entity: BaseEntityModel? = null) {
            val intent = Intent(activity, EntityEntryActivity::class.java)
            intent.putExtra("entity", Gson().toJson(entity))
            intent.putExtra("entityType", entity?.entityType)
            activity.startActivityForResult(intent, 4)
        }

        /**
         * Starts the screen without an "entity" extra, so initializeData treats it as a create.
         * The pipeline id travels as a decimal string and is parsed back with
         * StringUtil.getBigInteger.
         */
        fun startActivity(activity: Activity, entityType: EntityType?, pipelineId: BigInteger? = null) {
            val intent = Intent(activity, EntityEntryActivity::class.java)
            intent.putExtra("entityType", entityType)
            intent.putExtra("pipelineId", pipelineId?.toString())
            activity.startActivityForResult(intent, 4)
        }
    }

    override val layoutId: Int = R.layout.activity_entity_entry

    /**
     * Filled by the inject adapter's injectMembers along with entityRepo below.
     */
    @Inject
    lateinit var entityFieldRepo: EntityFieldsCollectionRepository
    @Inject
    lateinit var entityRepo: EntityRepository
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView

    private lateinit var fieldsAdapter: EntityFieldsRecyclerAdapter
    /**
     * True when there is no entity JSON or the "entityCreate" extra is set. It picks the view
     * state, menu and title, and whether save calls createEntity or updateEntity.
     */
    private var isCreate: Boolean = false
    private var entity: CoreEntityModel? = null
    private var entityType: EntityType? = null
    /**
     * Starts equal to entityType, but sendToServer may change CONTACT_SUGGESTION to CONTACT here
     * for the create request without touching entityType.
     */
    private var activityEntityType: EntityType? = null
    private var fieldSpecifier: EntityFieldSpecifier? = null
    /**
     * These three start from the intent's addAssociationRequest extras. Before a create,
     * updateAssociationsIfNeeded overwrites them with whatever association the entity then holds.
     */
    private var addAssociationSourceEntityType: EntityType? = null
    private var addAssociationSourceId: BigInteger? = null
    private var addAssociationSourceName: String? = null

    /**
     * Holds only for a deal whose source is a contact. The contact must be fetched first so that
     * its organization can be copied onto the deal.
     */
    private val isFetchRequired: Boolean
        get() = entityType == EntityType.DEAL && addAssociationSourceEntityType == EntityType.CONTACT

    private val viewState: EntityFieldsViewState
        get() = if (isCreate) EntityFieldsViewState.CREATE else EntityFieldsViewState.UPDATE

    /**
     * Only deals have a pipeline. The value is read fresh on each call, so syncFields gets
     * whatever pipeline the deal holds at that moment.
     */
    private val pipelineId: BigInteger?
        get() = if (entity?.entityType == EntityType.DEAL) (entity as DealModel).pipelineId else null

    /**
     * The order matters. bind must run before initializeUI touches recyclerView. initializeData
     * must run before initializeUI and initializeToolbar, since the adapter's view state, the
     * fetch path and the title all read isCreate, entity and activityEntityType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        initializeData()
        initializeUI()
        initializeToolbar()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.menu_entity_entry_action_save)
        // The click callback calls onOptionsItemSelected with the same item, so the configured
        // button takes the same save path as a normal menu tap.
        PWViewUtil.configureMenuItemButton(item) { view ->
            onOptionsItemSelected(item)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With sendToServer false the caller only receives the entity back, so a separate entry
        // menu is used in place of the create or edit menus.
        val menuToInflate = if (sendToServer) {
            if (isCreate) {
                R.menu.menu_entity_create_fragment_action_bar
            } else {
                R.menu.menu_entity_edit_fragment_action_bar
            }
        } else {
            R.menu.menu_entity_entry_activity_action_bar
        }
        menuInflater.inflate(menuToInflate, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_entity_entry_action_save) {
            PWKeyboardUtil.hideKeyboard(this)
            validateAndSave()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.recycler_view)
    }

    private fun initializeToolbar() {
        val builder = CustomActionBarUtil.Builder()
        if (isCreate) {
            builder.setTitle(getString(R.string.title_activity_entity_entry_create, activityEntityType?.displayName))
        } else {
            builder.setTitle(getString(R.string.title_activity_entity_entry_edit, activityEntityType?.displayName))
        }
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
        // Closing hides the keyboard and finishes with RESULT_CANCELED and no data, so nothing is
        // returned to the caller.
        builder.setNavigationOnClickListener {
            PWKeyboardUtil.hideKeyboard(this)
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        builder.buildToolbar(this, toolbar)
    }

    private fun initializeData() {

        // entityType must be set before deserializeEntity, because it picks the class the JSON is
        // parsed into.
        entityType = intent.getSerializableExtra("entityType") as EntityType?
        activityEntityType = entityType
        val entityStr = intent.getStringExtra("entity")
        deserializeEntity(entityStr)

        // An optional non-blank "name" extra overrides the entity's name; a blank or missing one
        // leaves it as it is.
        val name = intent.getStringExtra("name")

        if (!name.isNullOrBlank()) {
            entity?.name = name
        }

        // For example, a prefilled entity JSON sent with entityCreate=true is still a create,
        // while a non-blank JSON without that flag is an edit.
        isCreate = entityStr.isNullOrBlank() || intent.getBooleanExtra("entityCreate", false)

        val fieldSpecifierStr = intent.getStringExtra("entityFieldSpecifier")
        // A missing string, or a null result from fromValue, falls back to PROFILE.
        fieldSpecifier = (if (fieldSpecifierStr != null) EntityFieldSpecifier.fromValue(fieldSpecifierStr) else null)
                ?: EntityFieldSpecifier.PROFILE

        // A missing or unparsable id becomes -1. Only a positive id is applied, and only when the
        // entity is a deal, so "0" or an absent extra changes nothing.
        val pipelineId = StringUtil.getBigInteger(intent.getStringExtra("pipelineId"), -1)
        if (pipelineId > BigInteger.ZERO && entity?.entityType == EntityType.DEAL) {
            (entity as IHasPipelineId?)?.pipelineId = pipelineId
        }

        // This logic helps facilitate building an entity that is associated to a different
        // entity.
        if (intent.getSerializableExtra("addAssociationRequestSourceEntityType") != null) {
            addAssociationSourceEntityType = (intent.getSerializableExtra("addAssociationRequestSourceEntityType") as EntityType)
            addAssociationSourceId = StringUtil.getBigInteger(intent.getStringExtra("addAssociationRequestSourceId"), -1)
            addAssociationSourceName = intent.getStringExtra("addAssociationRequestSourceName")
            // The stub source entity carries only its id and name from the intent, enough to show
            // and link the association.
            val associatedEntity = EntityType.createNewObjectFromType(addAssociationSourceEntityType) as CoreEntityModel
            associatedEntity.id = addAssociationSourceId
            associatedEntity.name = addAssociationSourceName

            // Only the first matching branch runs. Related-to entities accept any source type,
            // contacts accept only organizations, and deals accept contacts or organizations. Any
            // other pairing attaches nothing.
            when {
                entity is IHasRelatedTo -> {
                    (entity as ISupportsAssociatedEntityOnCreation).createAssociatedEntity(associatedEntity)
                }
                entity?.entityType == EntityType.CONTACT
                        && associatedEntity.entityType == EntityType.ORGANIZATION -> {
                    (entity as ISupportsAssociatedEntityOnCreation?)?.createAssociatedEntity(associatedEntity)
                }
                entity?.entityType == EntityType.DEAL
                        && (associatedEntity.entityType == EntityType.CONTACT
                        || associatedEntity.entityType == EntityType.ORGANIZATION) -> {
                    (entity as ISupportsAssociatedEntityOnCreation).createAssociatedEntity(associatedEntity)
                }
            }
        }
    }

    private fun deserializeEntity(entityJson: String?) {
        if (!entityJson.isNullOrBlank()) {
            entity = Gson().fromJson(entityJson, EntityType.getEntityClass(entityType))
        }
        // After this, entity is never null. Blank JSON, or JSON that parses to null, falls back to
        // a new empty instance of entityType.
        entity = entity ?: (EntityType.createNewObjectFromType(entityType) as CoreEntityModel)
    }

    private fun initializeUI() {
        fieldsAdapter = EntityFieldsRecyclerAdapter(viewState)

        // The adapter stays in its loading state until onFieldsLoaded clears it.
        fieldsAdapter.isLoading = true
        recyclerView.adapter = fieldsAdapter
        recyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(this)
        recyclerView.addOnScrollListener(HideKeyboardOnScrollListener())

        if (!isCreate) {
            // When editing, the hide is posted so it runs on a later pass of the main looper,
            // after onCreate has finished.
            Handler().post { PWKeyboardUtil.hideKeyboard(this) }
        }

        fetchData()
    }

    /**
     * This is also the retry path, so a retry syncs the contact again when isFetchRequired holds.
     */
    private fun fetchData() {
        if (isFetchRequired) {
            fetchAssociatedEntity()
        } else {
            fetchViewModelsAndLoadData()
        }
    }

    private fun fetchAssociatedEntity() {
        // The !! relies on isFetchRequired, which holds only when a source type came from the
        // intent; in that case initializeData has already set the id, possibly to -1.
        entityRepo.syncEntity(addAssociationSourceId!!, EntityType.CONTACT, this)
    }

    private fun fetchViewModelsAndLoadData() {
        // Contact suggestions are shown with the CONTACT field definitions.
        val entityType = if (entity?.entityType == EntityType.CONTACT_SUGGESTION)
            EntityType.CONTACT
        else
            entity?.entityType

        entityFieldRepo.syncFields(entityType, pipelineId, fieldSpecifier, object : EntityFieldsCollectionRepository.IEntityFieldsCollectionCallback {
            // Clears both loading flags, then gives the adapter the current entity with the
            // definitions so it can build the rows.
            override fun onFieldsLoaded(fieldCollection: EntityFieldCollectionModel?, fieldDefinitions: List<EntityFieldDefinitionModel>) {
                fieldsAdapter.isLoading = false
                fieldsAdapter.isFetchingData = false
                fieldsAdapter.setEntity(this@EntityEntryActivity, entity, fieldDefinitions)
            }

            // Only a short snackbar is shown, and the adapter's loading flag is left as it was.
            override fun onError() {
                val snackBar = SnackbarBuilder(this@EntityEntryActivity)
                        .build(R.string.error_something_went_wrong, Snackbar.LENGTH_SHORT)
                snackBar?.show()
            }
        })
    }

    override fun onEntityLoaded(entityModel: BaseEntityModel) {
        // For a deal started from a contact, the fetched contact and that contact's organization
        // become the deal's related entities. In every case the field load follows.
        if (entityType == EntityType.DEAL && addAssociationSourceEntityType == EntityType.CONTACT) {
            val contactModel = entityModel as ContactModel
            (this.entity as DealModel?)?.relatedContact = contactModel
            (this.entity as DealModel?)?.relatedOrganization = contactModel.relatedOrganization
        }

        fetchViewModelsAndLoadData()
    }

    @com.squareup.otto.Subscribe
    override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
        PWKeyboardUtil.hideKeyboard(this)
        fieldsAdapter.isLoading = false
        fieldsAdapter.addNoConnectionViewModel(errorServiceResponse.isNetworkError)
    }

    @com.squareup.otto.Subscribe
    fun onNoConnectionRetryEvent(event: NoConnectionRetryEvent?) {
        // Clearing the rows first keeps the no-connection row from staying next to the rows the
        // fetch loads again.
        fieldsAdapter.clearViewModels()
        fieldsAdapter.isLoading = true
        fetchData()
    }

    /**
     * Defaults to true. When false, save skips the repository and only returns the entity JSON to
     * the caller.
     */
    private val sendToServer: Boolean
        get() = intent.getBooleanExtra("sendEntityToServer", true)


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode, data)
    }

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Cancelled results and results without data are ignored. In most branches below, a blank
        // "entity" extra clears the field by passing null to the adapter.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        when (requestCode) {
            // Address
            5, 40 -> {
                val jsonString = getEntityJsonStr(data)
                if (jsonString.isNullOrBlank()) {
                    fieldsAdapter.onAddressUpdated(null)
                } else {
                    // The child returns JSON, which the app-wide entityDeserializingGson turns
                    // into the matching model before it goes to the adapter.
                    val address = PWApp.get().entityDeserializingGson.fromJson(jsonString, AddressModel::class.java)
                    fieldsAdapter.onAddressUpdated(address)
                }
            }

            // Connect field
            47 -> {
                val jsonString = getEntityJsonStr(data)

                val customFieldDefinitionIdStr = data.getStringExtra("customFieldDefinitionId")
                // The id arrives as a decimal string; the BigInteger constructor throws
                // NumberFormatException on anything non-numeric.
                val customFieldDefinitionId = if(customFieldDefinitionIdStr != null) BigInteger(customFieldDefinitionIdStr) else null

                if (!jsonString.isNullOrBlank()) {
                    // The child returns a whole entity of this screen's type, and only the field
                    // for customFieldDefinitionId is taken from it. Unlike the custom-field
                    // branch, a blank result leaves the field unchanged.
                    val cacheEntity = PWApp.get().entityDeserializingGson.fromJson(jsonString, EntityType.getEntityClass(entityType)) as CoreEntityModel
                    val connectFieldModel = cacheEntity.getCustomFieldModel(customFieldDefinitionId)
                    fieldsAdapter.onConnectFieldUpdated(customFieldDefinitionId, connectFieldModel)
                }
            }

            // Owner
            12 -> {
                val jsonString = getEntityJsonStr(data)
                if (jsonString.isNullOrBlank()) {
                    fieldsAdapter.onOwnerUpdated(null)
                } else {
                    val companyUser = PWApp.get().entityDeserializingGson.fromJson(jsonString, EntityType.getClass(EntityType.COMPANY_USER)) as CompanyUserModel
                    fieldsAdapter.onOwnerUpdated(companyUser)
                }
            }

            // Related to
            13 -> {
                val jsonString = getEntityJsonStr(data)
                if (jsonString.isNullOrBlank()) {
                    fieldsAdapter.onRelatedToUpdated(null)
                } else {
                    // The related entity's own type comes in the result's "entityType" extra and
                    // picks the class to parse into. This local hides the field of the same name.
                    val entityType = data.getSerializableExtra("entityType") as EntityType?
                    val relatedTo = PWApp.get().entityDeserializingGson.fromJson(jsonString, EntityType.getClass(entityType))
                    fieldsAdapter.onRelatedToUpdated(relatedTo)
                }
            }

            // Tags
            22 -> {
                val selectedTagsArrayList: ArrayList<String>? = data.getStringArrayListExtra("selectedTags")
                // A missing list counts as empty, and either way the adapter gets a list, never
                // null.
                val selectedTags = selectedTagsArrayList ?: emptyList()

                if (selectedTags.isEmpty()) {
                    fieldsAdapter.onTagsUpdated(emptyList())
                } else {
                    fieldsAdapter.onTagsUpdated(selectedTags)
                }
            }

            // Custom field
            24 -> {
                val jsonString = getEntityJsonStr(data)

                val customFieldDefinitionIdStr = data.getStringExtra("customFieldDefinitionId")
                val customFieldDefinitionId = if(customFieldDefinitionIdStr != null) BigInteger(customFieldDefinitionIdStr) else null

                if (jsonString.isNullOrBlank()) {
                    fieldsAdapter.onCustomFieldUpdated(customFieldDefinitionId, null)
                } else {
                    val cacheEntity = PWApp.get().entityDeserializingGson.fromJson(jsonString, EntityType.getEntityClass(entityType)) as CoreEntityModel
                    val customFieldModel = cacheEntity.getCustomFieldModel(customFieldDefinitionId)
                    fieldsAdapter.onCustomFieldUpdated(customFieldDefinitionId, customFieldModel)
                }
            }

            // Visibility
            23 -> {
                val jsonString = getEntityJsonStr(data)
                if (jsonString.isNullOrBlank()) {
                    fieldsAdapter.onVisibilityIdsUpdated(null)
                } else {
                    // The result is parsed as this screen's entity type, and only its visibility
                    // restriction ids are used.
                    val hasVisibility = PWApp.get().entityDeserializingGson.fromJson(jsonString, EntityType.getClass(entityType)) as IHasVisibility
                    fieldsAdapter.onVisibilityIdsUpdated(hasVisibility.visibilityRestrictionIds)
                }
            }

            // Reminder
            51 -> {
                val selectedPolicy = data.getStringExtra("selectedReminderPolicy")
                // A missing timestamp becomes 0, the same value the reminder-cleared event passes.
                val selectedTimestamp = data.getLongExtra("selectedReminderTimestamp", 0)
                fieldsAdapter.updateReminder(entity as TaskModel?, selectedPolicy, selectedTimestamp)
            }

            // Recurrence
            49 -> {
                val selectedPolicy = data.getStringExtra("selectedRecurrencePolicy")
                // The recurrence policy string is turned into the adapter's recurrence value by
                // PWTaskUtil before being applied to the task.
                val recurrenceEndPolicy = PWTaskUtil.getRecurFromRRulePolicy(selectedPolicy)
                fieldsAdapter.updateRecurrence(entity as TaskModel?, recurrenceEndPolicy)
            }

            else -> {
            }
        }
    }

    private fun getEntityJsonStr(intent: Intent): String? {
        return intent.getStringExtra("entity")
    }

    /**
     * Save needs both passing validation and a connection. With no rows, or only the no-connection
     * row, validation never runs and isValid stays false, so nothing is saved or returned.
     */
    private fun validateAndSave() {
        val deviceOnline = PWApp.get().connectivityUtil.isDeviceOnline
        var isValid = false

        if (fieldsAdapter.dataSetCount != 0) {
            // Detects if we are in a no connection state
            if (fieldsAdapter.itemCount == 1
                    && fieldsAdapter.getViewModel(0)?.viewType == R.layout.view_no_connection) {
                // In a no connection state.
            } else {
                isValid = fieldsAdapter.performFieldValidation()

                // Immediately scroll up so that the user can see the error in the first row.
                if (!isValid) {
                    // Once validation fails, the list scrolls to the top after the delay, while
                    // the activity stays open.
                    recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(0) }, ERROR_VIEW_SCROLL_UP_DELAY_IN_MS.toLong())
                }
            }
        }

        // The offline snackbar is shown whatever the validation result, and on its own it blocks
        // the save.
        if (!deviceOnline) {
            // Show network snackbar if no connection is detected
            val snackbar = SnackbarBuilder(this)
                    .build(R.string.error_network_connection, Snackbar.LENGTH_SHORT)


            snackbar?.show()
        }

        // With sendToServer false, the entity is returned without any repository call. The created
        // and updated flags are always opposite to each other.
        if (isValid && deviceOnline) {
            if (sendToServer) sendToServer()
            val returnIntent = Intent()
            returnIntent.putExtra("entityCreated", isCreate)
            returnIntent.putExtra("entityUpdated", !isCreate)
            returnIntent.putExtra("entity", entity?.toJson())
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    private fun sendToServer() {
        // A deal's pending note is posted to the activity log before the entity is created or
        // updated, using the entity's current id and the current time.
        if (entity?.entityType == EntityType.DEAL) {
            val noteToPublish = (entity as DealModel?)?.noteToPublish

            if (!noteToPublish.isNullOrBlank()) {
                val activityLogDataRepository = PWApp.get().activityLogDataRepository
                activityLogDataRepository.createNote(entity?.id, entity?.entityType, noteToPublish, DateUtil.getCurrentTimestamp(), null)
            }
        }

        if (isCreate) {

            // This must run before associationData is built, because it overwrites the source
            // fields that go into the request.
            updateAssociationsIfNeeded()

            val associationData: EntityRepository.CreateEntityAssociationData
            // With no source id this is a plain create, and a contact suggestion is created as a
            // CONTACT.
            associationData = if (addAssociationSourceId == null) {
                if (activityEntityType == EntityType.CONTACT_SUGGESTION) {
                    activityEntityType = EntityType.CONTACT
                }
                EntityRepository.CreateEntityAssociationData(activityEntityType)
            } else {
                EntityRepository.CreateEntityAssociationData(
                        entityType = activityEntityType,
                        sourceEntityId = addAssociationSourceId,
                        sourceEntityType = addAssociationSourceEntityType)

            }

            entity?.let { entityRepo.createEntity(it, associationData, null) }
        } else {
            entity?.let { entityRepo.updateEntity(it) }
        }
    }

    private fun updateAssociationsIfNeeded() {
        // Copies the association the entity holds now, which the user may have changed, into the
        // source fields. A deal from an organization reads relatedOrganization; any other deal
        // source reads associatedEntity.
        when {
            entity is IHasRelatedTo -> {
                updateAssociation((entity as ISupportsAssociatedEntityOnCreation).associatedEntity)
            }
            entity?.entityType == EntityType.CONTACT
                    && addAssociationSourceEntityType == EntityType.ORGANIZATION -> {
                updateAssociation((entity as ISupportsAssociatedEntityOnCreation?)?.associatedEntity)
            }
            entity?.entityType == EntityType.DEAL
                    && addAssociationSourceEntityType != null -> {
                if (addAssociationSourceEntityType == EntityType.CONTACT) {
                    val dealModel = entity as ISupportsAssociatedEntityOnCreation?

                    updateAssociation(dealModel?.associatedEntity)
                } else if (addAssociationSourceEntityType == EntityType.ORGANIZATION) {
                    val dealModel = (entity as DealModel?)
                    updateAssociation(dealModel?.relatedOrganization)
                }

            }
        }

        // A task's primaryEntity is cleared after the association has been read.
        if (entity?.entityType == EntityType.TASK) {
            (entity as TaskModel?)?.primaryEntity = null
        }
    }

    private fun updateAssociation(associatedEntity: BaseEntityModel?) {
        // A null entity clears all three source fields, so the create request is sent without a
        // source.
        if (associatedEntity != null) {
            addAssociationSourceEntityType = associatedEntity.entityType
            addAssociationSourceId = associatedEntity.id
            addAssociationSourceName = associatedEntity.displayName
        } else {
            addAssociationSourceEntityType = null
            addAssociationSourceId = null
            addAssociationSourceName = null
        }
    }

    @com.squareup.otto.Subscribe
    fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        // The event's builder starts the activity with this activity as its context.
        event.intentBuilder.startActivity(this)
    }

    @com.squareup.otto.Subscribe
    fun onDealStatusUpdated(event: EntityFieldDealStatusUpdatedEvent) {
        fieldsAdapter.onDealStatusUpdated(event)
        // In update mode the notes dialog also opens for deals, passing the ordinal of the new
        // status.
        if (viewState === EntityFieldsViewState.UPDATE) {
            // Detect if entity is a deal.
            if (entity?.entityType === EntityType.DEAL) {

                val status = event.updatedStatus.ordinal
                if (entity is DealModel) {
                    DialogUtil.showDealStatusNotesDialog(this, entity as DealModel, status)
                }
            }
        }
    }

    @com.squareup.otto.Subscribe
    fun onTypedPropertyUpdated(event: EntityFieldTypedPropertyListUpdatedEvent?) {
        fieldsAdapter.onTypedPropertyUpdated(event)
    }

    @com.squareup.otto.Subscribe
    fun onSuggestionSelected(event: EntitySuggestionSelectedEvent) {
        // The chosen suggestion replaces the whole entity, and the adapter is told to refresh from
        // it.
        entity = event.suggestion
        fieldsAdapter.updateEntity(this, entity)
    }

    @com.squareup.otto.Subscribe
    fun onEntityFieldUpdated(event: EntityFieldUpdatedEvent) {
        val viewModel = event.viewModel as BaseEntityFieldViewModel
        fieldsAdapter.onFieldUpdated(viewModel)
    }

    @com.squareup.otto.Subscribe
    fun onEntityFieldRecurrenceCleared(event: EntityFieldRecurrenceClearedEvent) {
        fieldsAdapter.updateRecurrence(event.taskModel, null)
    }

    @com.squareup.otto.Subscribe
    fun onEntityFieldReminderCleared(event: EntityFieldReminderClearedEvent) {
        fieldsAdapter.updateReminder(event.taskModel, null, 0)
    }

    @com.squareup.otto.Subscribe
    fun onScrollTo(event: ScrollToEntityFieldViewModelEvent) {
        val fieldViewModel = event.fieldViewModel
        // The event's view model is cast to BaseItemViewModel so its position can be looked up in
        // the adapter.
        val viewModelPosition = fieldsAdapter.getViewModelPosition(fieldViewModel as BaseItemViewModel)
        recyclerView.smoothScrollToPosition(viewModelPosition)
    }

    @com.squareup.otto.Subscribe
    fun onPipelineChangedEvent(event: PipelineChangedEvent) {
        if(entityType == EntityType.DEAL) {
            // Picking the same pipeline again does nothing. A different one clears the rows and
            // loads the definitions again, passing pipelineId as read from the entity at that
            // moment.
            if(event.currentPipelineId != event.selectedPipelineId){
                fieldsAdapter.clearViewModels()
                fieldsAdapter.isLoading = true
                fetchViewModelsAndLoadData()
            }
        }
    }
}
