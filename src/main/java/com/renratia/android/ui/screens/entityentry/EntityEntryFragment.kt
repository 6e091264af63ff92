/*
 * Runs the screen that creates or edits one entity as a scrolling list of field views, sharing its
 * state with the host activity through an activity-scoped view model. Setup reads that view model
 * (entity JSON, type, name, create flag, deal pipeline and the entity to associate with) to build
 * the working entity, then wires LiveData so that a loaded entity triggers field loading and the
 * loaded field definitions fill the adapter. Field views report edits over an event bus, and
 * pick-screen results arrive through the view model's activityResult; both are applied to the
 * adapter. The create button validates, creates or updates through the view model, and on success
 * returns the entity JSON to the host activity and finishes it. Business card scans return a file
 * uri through the back stack entry's saved state, which is parsed into the entity.
 */
package com.renratia.android.ui.screens.entityentry

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogNoteCreationModel
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BusinessCardModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.ServerErrorModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasName
import com.renratia.android.data.models.interfaces.IHasRelatedTo
import com.renratia.android.data.models.interfaces.IHasVisibility
import com.renratia.android.data.models.interfaces.ISupportsAssociatedEntityOnCreation
import com.renratia.android.events.EntityFieldRecurrenceClearedEvent
import com.renratia.android.events.EntityFieldReminderClearedEvent
import com.renratia.android.events.EntityFieldTypedPropertyListUpdatedEvent
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.events.EntitySuggestionSelectedEvent
import com.renratia.android.events.PipelineRecordStatusSelectedEvent
import com.renratia.android.events.PipelineSelectionEvent
import com.renratia.android.events.ScrollToEntityFieldViewModelEvent
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.adapters.EntityFieldsRecyclerAdapter
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.pipelinerecordstatus.PipelineRecordStatusActivity
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.ui.views.recyclerview.HideKeyboardOnScrollListener
import com.renratia.android.utils.BusinessCardScannerUtil
import com.renratia.android.utils.ConnectivityUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.analytics.trackBusinessCardScannerStarted
import com.renratia.android.utils.analytics.trackCreateEntity
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityFieldSpecifier
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants
import com.renratia.android.utils.constants.RequestCodeConstants
import com.renratia.android.utils.constants.ViewTypeConstants
import com.squareup.otto.Subscribe
import java.math.BigInteger
import java.util.Locale

class EntityEntryFragment : BaseFragment<EntityEntryControllerViewModel>() {
    companion object {
        /**
         * Delay before scrolling to the top after a failed validation, giving the field views time
         * to show their error state first.
         */
        private const val ERROR_VIEW_SCROLL_UP_DELAY_IN_MS = 100
    }

    /**
     * Resolved once, on first access, from the host activity's ViewModelProvider, so the same
     * instance is shared with the activity and outlives this fragment's view; every use goes
     * through a safe call.
     */
    override val viewModel: EntityEntryControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(EntityEntryControllerViewModel::class.java) }
    }

    override val layoutId = R.layout.fragment_entity_entry

    /**
     * The view fields below are set in bind, and the adapter is set in initViews; observers and
     * bus handlers reach them directly, so touching any of them before those calls throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var headerTV: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var createBtn: MaterialButton
    private lateinit var fieldsAdapter: EntityFieldsRecyclerAdapter
    private lateinit var scanInProgressLayout: ConstraintLayout
    private lateinit var scanErrorLayout: ConstraintLayout

    private val args: EntityEntryFragmentArgs by navArgs()
    /**
     * Comes from the parsed entity when entity JSON was given, otherwise from the view model; it
     * drives the scan menu, deal handling and analytics.
     */
    private var entityType: EntityType? = null
    /**
     * Set in handleActivityResult when a returned deal status differs from the current one, and
     * sent back to the caller as the "statusUpdated" extra in onSuccess.
     */
    private var pipelineRecordStatusUpdated = false
    /**
     * Captured in onPrepareOptionsMenu; it stays null when no options menu is shown, and the safe
     * calls in updateCardScanningVisibility then do nothing.
     */
    private var scanBtn: MenuItem? = null

    /**
     * The working model that the field adapter edits and that onSuccess serializes;
     * onSuggestionSelected can replace it with a different object.
     */
    private var entity: BaseEntityModel? = null

    /**
     * Read from the view model in initializeData, and false when there is none; it picks create
     * versus update for the adapter state, the header, the analytics and sendToServer.
     */
    private var isCreate = false
    /**
     * Parsed from the view model's string, falling back to PROFILE when that string is null or
     * fromValue yields null.
     */
    private var fieldSpecifier: EntityFieldSpecifier? = null
    /**
     * The last scanned image uri that was handled; the back stack LiveData hands its current value
     * to every new observer, so comparing against this keeps one image from being scanned twice.
     */
    private var lastCardUri: Uri? = null

    /**
     * Recomputed on each read from isCreate, so a read before initializeData yields UPDATE;
     * initViews passes it to the adapter at construction.
     */
    private val viewState: EntityFieldsViewState
        get() = if (isCreate) {
            EntityFieldsViewState.CREATE
        } else {
            EntityFieldsViewState.UPDATE
        }

    /**
     * Card data from the last scan; the scannedAddress observer merges it into the entity together
     * with the looked-up address.
     */
    var cardInfo: BusinessCardModel? = null

    /**
     * Association info that defines the entity into which this new entity will be created.
     * The values are read from [viewModel] in [initializeData] and refreshed by
     * [updateAssociationsIfNeeded] before the entity is created.
     */
    private var addAssociationSourceEntityType: EntityType? = null
    private var addAssociationSourceId: BigInteger? = null
    private var addAssociationSourceName: String? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The scan menu is offered only while creating a contact, contact suggestion or lead; in
        // update mode or for any other type no menu is inflated and scanBtn stays null.
        setHasOptionsMenu(isCreate && (entityType == EntityType.CONTACT || entityType == EntityType.CONTACT_SUGGESTION || entityType == EntityType.LEAD))

        // Open the card scanner automatically (after 2 secs) when the "cardScan" argument is set.
        arguments?.let { args ->
            if (args.getBoolean("cardScan")) {
                // The flag is removed before the delayed call so that a re-created view does not
                // open the scanner a second time, and a screen left by then opens nothing.
                args.remove("cardScan")
                Handler().postDelayed({ if (view != null) navigateToBusinessCardScanner() }, 2000)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume registers another observer on the same "uri" entry; lastCardUri stops an
        // already handled uri from starting a new scan.
        observeBackStack()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Runs only when setHasOptionsMenu(true) was set in onViewCreated, which limits the scan
        // action to the create cases listed there.
        inflater.inflate(R.menu.menu_scan_action, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Looked up again on every prepare, so scanBtn refers to the item of the menu currently
        // shown.
        scanBtn = menu.findItem(R.id.btn_scan)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.btn_scan) {
            navigateToBusinessCardScanner()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Looks up the views that initViews, the toolbar setup and the observers rely on.
     */
    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar_layout)
        headerTV = view.findViewById(R.id.tv_header)
        recyclerView = view.findViewById(R.id.recycler_view)
        createBtn = view.findViewById(R.id.btn_create)
        scanInProgressLayout = view.findViewById(R.id.card_scan_in_progress_layout)
        scanErrorLayout = view.findViewById(R.id.card_scan_error_layout)
    }

    override fun initializeData() {
        var entityJson: String? = null
        try {
            entityJson = args.entityJson
        } catch (e: Exception) {
            // Navigation args are not available.
        }

        // A non-blank argument replaces the view model's JSON so that deserializeEntity parses it;
        // with no argument the view model keeps its earlier value.
        if (!entityJson.isNullOrBlank()) viewModel?.entityJson = entityJson
        entity = deserializeEntity()
        // With JSON the type comes from the parsed object, otherwise from the view model;
        // deserializeEntity picks its class from the view model's type in both cases.
        entityType = if (!entityJson.isNullOrBlank()) entity?.entityType else viewModel?.entityType

        val entityName: String? = viewModel?.entityName

        // A non-blank name from the view model overrides the name of the parsed or newly created
        // entity, for types that have a name.
        if (entity is IHasName && !entityName.isNullOrBlank()) {
            (entity as IHasName).name = entityName
        }

        isCreate = viewModel?.isCreate == true

        val specifierString = viewModel?.fieldSpecifier
        // For example, a null specifier string, or one that fromValue maps to null, both leave
        // fieldSpecifier at PROFILE.
        fieldSpecifier = specifierString?.let { EntityFieldSpecifier.fromValue(it) } ?: EntityFieldSpecifier.PROFILE

        entityType?.also { type ->
            if (type == EntityType.DEAL) {
                // The string is parsed with -1 as the fallback, and only ids above zero are
                // written, so "0", "-1" or an unparsable value keep the deal's own pipeline.
                val pipelineId = StringUtil.getBigInteger(viewModel?.pipelineId, -1)
                if (pipelineId > BigInteger.ZERO) (entity as DealModel?)?.pipelineId = pipelineId
                if (viewModel?.pipelineSubtype != null) (entity as DealModel?)?.pipelineSubtype =
                    viewModel?.pipelineSubtype
            }
        }

        // Runs only when the view model names a source type. The source object built here carries
        // just an id and, for named types, a name; an unusable id string gives -1.
        if (viewModel?.addAssociationSourceEntityType != null) {
            addAssociationSourceEntityType = viewModel?.addAssociationSourceEntityType
            addAssociationSourceName = viewModel?.addAssociationSourceName
            addAssociationSourceId =
                StringUtil.getBigInteger(viewModel?.addAssociationSourceEntityId, -1)
            val sourceEntity =
                EntityType.createNewObjectFromType(addAssociationSourceEntityType)
            sourceEntity?.id = addAssociationSourceId
            if (sourceEntity is IHasName) sourceEntity.name = addAssociationSourceName

            // Only the first matching branch runs; other type combinations get no associated
            // entity, though the addAssociationSource fields stay set for sendToServer.
            when {
                // Case where the entity supports an associated entity/have changing related entity on the fly.
                entity is IHasRelatedTo -> (entity as ISupportsAssociatedEntityOnCreation).createAssociatedEntity(
                    sourceEntity
                )

                // Case where contact in create mode should support the organization to which the contact is going to be added.
                entity?.entityType == EntityType.CONTACT && sourceEntity?.entityType == EntityType.ORGANIZATION -> {
                    (entity as ISupportsAssociatedEntityOnCreation?)?.createAssociatedEntity(sourceEntity)
                }

                // Case where a deal is created with an associated contact/organization.
                ((entity?.entityType == EntityType.DEAL)
                        && ((sourceEntity?.entityType == EntityType.CONTACT)
                        || (sourceEntity?.entityType == EntityType.ORGANIZATION))) -> {
                    (entity as ISupportsAssociatedEntityOnCreation?)!!.createAssociatedEntity(sourceEntity)
                }
            }
        }
    }

    /**
     * Parses the view model's JSON into the class of the view model's entity type, and falls back
     * to a blank new object of that type when the JSON is null or blank or parsing gives null.
     */
    private fun deserializeEntity(): BaseEntityModel? {
        val parsedEntity: BaseEntityModel? = if (viewModel?.entityJson.isNullOrBlank()) {
            null
        } else {
            entityAwareGsonParser.fromJson(
                viewModel?.entityJson,
                EntityType.getEntityClass(viewModel?.entityType)
            )
        }

        return parsedEntity ?: EntityType.createNewObjectFromType(viewModel?.entityType)
    }

    /**
     * The close icon hides the keyboard, reports RESULT_CANCELED and finishes the whole host
     * activity rather than popping this fragment.
     */
    override fun initToolbar() {
        val builder = CustomActionBarUtil.Builder()
            .setTitle(title)
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
            .setNavigationOnClickListener {
                KeyboardUtil.hideKeyboard(activity)
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
        builder.buildToolbar(activity as AppCompatActivity, toolbar)
    }

    /**
     * Recomputed on each read, which lets onPipelineChangedEvent refresh the toolbar; a deal with
     * a pipeline subtype uses the subtype's display name, anything else uses the entity type's
     * name. It reads the view model's create flag rather than isCreate.
     */
    private val title: String
        get() {
            val entityTypeString =
                if (entity is DealModel && pipelineSubtype != null) (entity as DealModel).subtypeDisplayNameString
                else viewModel?.entityType?.displayName
            return when (viewModel?.isCreate == true) {
                true -> getString(R.string.entity_entry_create_title, entityTypeString)
                false -> getString(R.string.entity_entry_edit_title, entityTypeString)
            }
        }

    override fun initViews() {
        // Same type string as the title, lowercased with Locale.ROOT so the result does not depend
        // on the device language; the header is shown only in create mode.
        val entityTypeString =
            if (entity is DealModel && pipelineSubtype != null) (entity as DealModel).subtypeDisplayNameString
            else viewModel?.entityType?.displayName
        headerTV.visibility = if (isCreate) View.VISIBLE else View.GONE
        headerTV.text = getString(
            R.string.entity_entry_create_header,
            entityTypeString?.lowercase(Locale.ROOT)
        )

        // The adapter starts in loading state and leaves it in disableLoading, which
        // onFieldsLoaded and onSuccess call.
        fieldsAdapter = EntityFieldsRecyclerAdapter(viewState)
        fieldsAdapter.isLoading = true
        recyclerView.adapter = fieldsAdapter
        recyclerView.layoutManager = CustomLinearLayoutManager(recyclerView.context)
        recyclerView.addOnScrollListener(HideKeyboardOnScrollListener())

        // Set UI button listeners.
        createBtn.setOnClickListener {
            KeyboardUtil.hideKeyboard(activity)
            validateAndSave()
        }

        if (!isCreate) {
            // In edit mode the keyboard is hidden in a later main-thread message instead of right
            // away, after the work already queued has run.
            Handler().post { KeyboardUtil.hideKeyboard(activity) }
        }

        // The error panel's scan button hides the panel and starts a new scan; its enter-manually
        // button only hides the panel so the user can type the fields.
        scanErrorLayout.findViewById<MaterialButton>(R.id.btn_scan).setOnClickListener {
            scanErrorLayout.visibility = View.GONE
            navigateToBusinessCardScanner()
        }
        scanErrorLayout.findViewById<TextView>(R.id.btn_enter_manually).setOnClickListener {
            scanErrorLayout.visibility = View.GONE
        }
    }

    /**
     * Load chain: entity triggers onEntityLoaded, which asks the view model to fetch field view
     * models; those arrive through entityFields and reach onFieldsLoaded. activityResult carries a
     * pair of request code and result Intent for handleActivityResult.
     */
    override fun observe() {
        super.observe()
        viewModel?.entity?.observe(viewLifecycleOwner, ::onEntityLoaded)
        viewModel?.entityFields?.observe(viewLifecycleOwner, ::onFieldsLoaded)
        viewModel?.successEvent?.observe(viewLifecycleOwner, EventObserver { onSuccess(it) })
        viewModel?.deleteEntityEvent?.observe(viewLifecycleOwner,
            EventObserver {
                // finishAffinity closes this activity along with the activities below it in the
                // task that share its affinity.
                activity?.finishAffinity()
            })
        viewModel?.activityResult?.observe(viewLifecycleOwner, Observer {
            handleActivityResult(
                it.first,
                it.second
            )
        })
        // The final step of a scan: the stored card and the looked-up address are written into the
        // entity, the adapter is refreshed from it, and the progress panel is hidden again.
        viewModel?.scannedAddress?.observe(viewLifecycleOwner, Observer {
            cardInfo?.overrideEntity(entity, it)

            if (entity is IEntityContract) {
                fieldsAdapter.updateEntity(context, entity as IEntityContract)
            }

            analyticsTracker.trackBusinessCardScannerStarted(entityType)
            updateCardScanningVisibility(isSearching = false)
        })
    }

    /**
     * Listens on the current back stack entry's saved "uri" value. A null value is treated as a
     * failed scan and is removed so it is not reported again; a new uri starts text extraction and
     * shows the progress panel. findNavController throws when no NavController is found, and that
     * exception is logged as a warning.
     */
    private fun observeBackStack() {
        try {
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Uri>("uri")
                ?.observe(
                    viewLifecycleOwner
                ) {
                    // Skips the result when the fragment is no longer attached, since
                    // requireContext below would throw.
                    context ?: return@observe
                    if (it == null) {
                        onScanError()
                        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Uri>("uri")
                    } else if (it != lastCardUri) {
                        lastCardUri = it
                        updateCardScanningVisibility(isSearching = true)
                        BusinessCardScannerUtil.extractInfo(
                            FirebaseVisionImage.fromFilePath(
                                requireContext(),
                                it
                            ),
                            // Keeps the scanned card and resolves its address, or shows the scan
                            // error. cardInfo is kept until the address lookup reports back through
                            // scannedAddress.
                            EntityEntryFragmentObserveBackStackLambda(this)
                        )
                    }
                }
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, "observeBackStack: $e")
        }
    }

    /**
     * When a deal is created from a contact, the loaded entity is cast to ContactModel and the
     * deal takes both that contact and the contact's organization; the fields are then fetched for
     * the deal's pipeline, or with a null pipeline for any other type.
     */
    internal fun onEntityLoaded(loadedEntity: BaseEntityModel?) {
        if (entityType == EntityType.DEAL && addAssociationSourceEntityType == EntityType.CONTACT) {
            // When creating a deal from contact, the deal should hold a reference to the contact's company as well.
            val contact = loadedEntity as ContactModel
            (entity as DealModel?)?.relatedContact = contact
            (entity as DealModel?)?.relatedOrganization = contact.relatedOrganization
        }

        viewModel?.fetchViewModelsAndLoadData(loadedEntity, pipelineId)
    }

    /**
     * Loading ends first; entities that are not IEntityContract then get no fields shown.
     */
    internal fun onFieldsLoaded(fields: List<EntityFieldDefinitionModel>) {
        disableLoading()
        if (entity is IEntityContract) {
            fieldsAdapter.setEntity(context, entity as IEntityContract, fields)
        }
    }

    /**
     * Create mode is tracked in analytics, and suggested contacts get extra labels. The id from
     * the server replaces the entity's id.
     */
    private fun onSuccess(entityId: BigInteger?) {
        disableLoading()

        if (isCreate) {
            if (entityType == EntityType.CONTACT_SUGGESTION) analyticsTracker.trackCreateEntity(
                entityType,
                "add_suggested_contact",
                "add_contact_view"
            ) else analyticsTracker.trackCreateEntity(entityType)
        }
        entity?.id = entityId
        // A contact suggestion is switched to CONTACT before toJson, so both the JSON and the
        // "entityType" extra returned to the caller say CONTACT.
        if (entity?.entityType == EntityType.CONTACT_SUGGESTION) entity?.entityType =
            EntityType.CONTACT
        val data = Intent()
        data.putExtra("entity", entity?.toJson())
        data.putExtra("entityType", entity?.entityType)
        data.putExtra(
            "entityOperation",
            if (isCreate) AppConstants.EntityOperationType.SAVE else AppConstants.EntityOperationType.UPDATE
        )
        data.putExtra("statusUpdated", pipelineRecordStatusUpdated)
        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
    }

    /**
     * While a scan is in progress the menu scan action is hidden, so a second scan cannot start,
     * and the progress panel is shown.
     */
    private fun updateCardScanningVisibility(isSearching: Boolean) {
        if (isSearching) {
            scanBtn?.isVisible = false
            scanInProgressLayout.visibility = View.VISIBLE
        } else {
            scanBtn?.isVisible = true
            scanInProgressLayout.visibility = View.GONE
        }
    }

    /**
     * Shows the retry / enter-manually panel and takes down the progress state.
     */
    internal fun onScanError() {
        scanErrorLayout.visibility = View.VISIBLE
        updateCardScanningVisibility(isSearching = false)
    }

    override fun onError(errorMsg: String?) {
        super.onError(errorMsg)
        KeyboardUtil.hideKeyboard(activity)
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // The adapter shows its offline state, and its retry refetches using the current entity,
        // type, deal pipeline and association source id.
        fieldsAdapter.setOffline {
            viewModel?.fetchData(entity, entityType, pipelineId, addAssociationSourceId)
        }
        KeyboardUtil.hideKeyboard(activity)
    }

    override fun onServerError(serverError: ServerErrorModel?) {
        super.onServerError(serverError)
        KeyboardUtil.hideKeyboard(activity)
    }

    /**
     * Also hides the activity's loading dialog that validateAndSave shows while a request is
     * running.
     */
    override fun disableLoading() {
        super.disableLoading()
        fieldsAdapter.isLoading = false
        fieldsAdapter.setFetchingData(false)
        (activity as BaseActivity<*>?)?.showLoadingDialog(false)
    }

    /**
     * Routes each pick-screen result into the adapter by request code; codes not listed are
     * ignored.
     */
    private fun handleActivityResult(requestCode: Int, data: Intent) {
        KeyboardUtil.hideKeyboard(activity)
        when (requestCode) {
            RequestCodeConstants.TASK_RECURRENCE_ACTIVITY_REQUEST_CODE -> {
                val recurrenceRule =
                    TaskUtil.getRecurFromRRulePolicy(data.getStringExtra("selectedRecurrencePolicy"))
                fieldsAdapter.updateRecurrence(entity as TaskModel?, recurrenceRule)
            }
            RequestCodeConstants.TASK_REMINDER_ACTIVITY_REQUEST_CODE -> {
                val reminderRule =
                    data.getStringExtra("selectedReminderPolicy")
                val reminderTimestamp =
                    data.getLongExtra("selectedReminderTimestamp", 0)
                fieldsAdapter.updateReminder(entity as TaskModel?, reminderRule, reminderTimestamp)
            }
            RequestCodeConstants.OWNER_FIELD_SELECTION_REQUEST_CODE -> {
                val entityStr = data.getStringExtra("targetEntity")
                // A blank or missing "targetEntity" clears the owner; otherwise the JSON is parsed
                // as a company user.
                if (entityStr.isNullOrBlank()) fieldsAdapter.onOwnerUpdated(null)
                else {
                    val updatedEntity =
                        PWApp.get().entityDeserializingGson.fromJson(
                            entityStr,
                            EntityType.getClass(EntityType.COMPANY_USER)
                        ) as CompanyUserModel?
                    fieldsAdapter.onOwnerUpdated(updatedEntity)
                }
            }
            11 -> {
                // The "targetEntity" JSON is parsed into the class of the returned
                // "targetEntityType" and set as the related-to entity.
                val entityStr = data.getStringExtra("targetEntity")
                val relatedEntityType =
                    data.getSerializableExtra("targetEntityType") as EntityType?
                val relatedEntity: CoreEntityModel? =
                    entityAwareGsonParser.fromJson(
                        entityStr,
                        EntityType.getEntityClass(relatedEntityType)
                    )
                fieldsAdapter.onRelatedToUpdated(relatedEntity as BaseEntityModel?)
            }
            13 -> {
                // Uses the "entity" extra with its type from "entityType"; a blank value clears
                // the related-to entity.
                val entityStr = getEntityJsonStr(data)
                if (entityStr.isNullOrBlank()) fieldsAdapter.onRelatedToUpdated(null)
                else {
                    val relatedEntityType =
                        data.getSerializableExtra("entityType") as EntityType?
                    val relatedEntity: BaseEntityModel? =
                        entityAwareGsonParser.fromJson(
                            entityStr,
                            EntityType.getClass(relatedEntityType)
                        )
                    fieldsAdapter.onRelatedToUpdated(relatedEntity)
                }
            }
            // Both request codes go to the address field; a blank "entity" extra clears the
            // address.
            6, 40 -> {
                val entityStr = getEntityJsonStr(data)
                if (entityStr.isNullOrBlank()) fieldsAdapter.onAddressUpdated(null)
                else {
                    val address =
                        PWApp.get().entityDeserializingGson.fromJson(entityStr, AddressModel::class.java)
                    fieldsAdapter.onAddressUpdated(address)
                }
            }
            RequestCodeConstants.VISIBILITY_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE -> {
                val entityStr = getEntityJsonStr(data)
                if (entityStr.isNullOrBlank()) fieldsAdapter.onVisibilityIdsUpdated(null)
                else {
                    // The returned JSON is parsed as the current entity type, and only its
                    // visibility restriction ids are kept.
                    val updatedEntity =
                        entityAwareGsonParser.fromJson(entityStr, EntityType.getClass(entityType)) as IHasVisibility
                    fieldsAdapter.onVisibilityIdsUpdated(updatedEntity.visibilityRestrictionIds)
                }
            }
            RequestCodeConstants.TAGS_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE -> {
                // A missing "selectedTags" extra is treated as an empty list, which clears the
                // tags.
                val updatedTags =
                    data.getStringArrayListExtra("selectedTags") ?: emptyList()
                if (updatedTags.isEmpty()) fieldsAdapter.onTagsUpdated(emptyList())
                else fieldsAdapter.onTagsUpdated(updatedTags)
            }
            RequestCodeConstants.CUSTOM_FIELD_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE -> {
                val entityStr = getEntityJsonStr(data)
                val customFieldDefinitionId = data.getStringExtra("customFieldDefinitionId")
                // The definition id arrives as a string and is turned into a BigInteger; a missing
                // id gives a null definition.
                val customFieldDefinition =
                    customFieldDefinitionId?.let { definitionId -> BigInteger(definitionId) }
                // A blank result clears the custom field, while the connected-fields case below
                // leaves the field unchanged when its result is blank.
                if (entityStr.isNullOrBlank()) fieldsAdapter.onCustomFieldUpdated(
                    customFieldDefinition,
                    null
                )
                else {
                    val updatedEntity: CoreEntityModel? =
                        entityAwareGsonParser.fromJson(
                            entityStr,
                            EntityType.getEntityClass(entityType)
                        )
                    // Only the custom field matching the definition id is taken from the parsed
                    // copy of the entity.
                    fieldsAdapter.onCustomFieldUpdated(
                        customFieldDefinition,
                        updatedEntity?.getCustomFieldModel(customFieldDefinition)
                    )
                }
            }
            RequestCodeConstants.CONNECTED_FIELDS_ACTIVITY_REQUEST_CODE -> {
                val entityStr = getEntityJsonStr(data)
                val customFieldDefinitionId = data.getStringExtra("customFieldDefinitionId")
                val customFieldDefinition =
                    customFieldDefinitionId?.let { definitionId -> BigInteger(definitionId) }
                if (!entityStr.isNullOrBlank()) {
                    val updatedEntity: CoreEntityModel? =
                        entityAwareGsonParser.fromJson(
                            entityStr,
                            EntityType.getEntityClass(entityType)
                        )
                    fieldsAdapter.onConnectFieldUpdated(
                        customFieldDefinition,
                        updatedEntity?.getCustomFieldModel(customFieldDefinition)
                    )
                }
            }
            RequestCodeConstants.PIPELINE_RECORD_STATUS_REQUEST_CODE -> {
                val oldStatus = (entity as DealModel?)?.status
                // A missing status extra defaults to -1; when fromValue yields null the result is
                // dropped.
                val updatedStatus =
                    DealStatus.fromValue(data.getIntExtra("pipelineRecordStatus", -1)) ?: return
                // Example: an old status equal to the returned value changes nothing, while a null
                // old status or a different value marks the status as updated and refreshes the
                // deal field.
                if (oldStatus == null || updatedStatus.value != oldStatus) {
                    pipelineRecordStatusUpdated = true
                    fieldsAdapter.onDealStatusUpdated(entity as DealModel?, updatedStatus)
                }
            }
        }
    }

    private fun getEntityJsonStr(data: Intent) = data.getStringExtra("entity")

    private fun validateAndSave() {
        val isOnline = ConnectivityUtil.isDeviceOnline()
        // An empty adapter, or one whose single row is the no-connection view, counts as invalid
        // without running field validation.
        val isValid = if (fieldsAdapter.getDataSetCount() == 0) {
            false
        } else if (fieldsAdapter.itemCount == 1 && fieldsAdapter.getViewModel(0)?.viewType == ViewTypeConstants.NO_CONNECTION_VIEW) {
            false // For Offline condition
        } else {
            fieldsAdapter.performFieldValidation().also {
                // Wait for the views to update before scrolling to the top.
                if (!it) recyclerView.postDelayed(
                    { recyclerView.smoothScrollToPosition(0) },
                    ERROR_VIEW_SCROLL_UP_DELAY_IN_MS.toLong()
                )
            }
        }

        // shows Snackbar message in case of no network connectivity
        if (!isOnline) SnackbarBuilder(activity).build(R.string.error_network_connection, Snackbar.LENGTH_SHORT)
            ?.show()

        // Saving needs both valid fields and a connection. When the view model says not to send,
        // onSuccess returns the entity with its current id and no request is made.
        if (isValid && isOnline) {
            if (viewModel?.shouldSendToServer == true) {
                sendToServer()
                (activity as BaseActivity<*>?)?.showLoadingDialog(true)
            } else onSuccess(entity?.id)
        }
    }

    private fun sendToServer() {
        // A non-blank note typed on a deal is posted as a separate note with the current
        // timestamp, before the deal itself is created or updated.
        if (entity?.entityType == EntityType.DEAL) {
            (entity as DealModel?)?.noteToPublish?.let {
                if (it.isNotBlank()) viewModel?.createNote(
                    entity?.id,
                    entity?.entityType,
                    ActivityLogNoteCreationModel(it, DateUtil.currentTimestamp)
                )
            }
        }

        if (isCreate) {
            // The association source is refreshed from the entity's current associated entity
            // first, because the form may have changed it; setAssociation runs only when an id
            // remains.
            updateAssociationsIfNeeded()
            addAssociationSourceId?.let { entity?.setAssociation(addAssociationSourceEntityType, it) }
            viewModel?.createEntity(entity)
        } else {
            viewModel?.updateEntity(entity)
        }
    }

    /**
     * Branches follow the same order as the association cases in initializeData. A deal whose
     * source is an organization takes the deal's related organization, and the other deal sources
     * reset nothing. An entity with no associated entity clears all three source fields.
     */
    private fun updateAssociationsIfNeeded() {
        when {
            (entity is IHasRelatedTo) -> {
                updateAssociation((entity as ISupportsAssociatedEntityOnCreation).associatedEntity)
            }
            (entity?.entityType == EntityType.CONTACT && addAssociationSourceEntityType == EntityType.ORGANIZATION) -> {
                updateAssociation((entity as ISupportsAssociatedEntityOnCreation?)?.associatedEntity)
            }
            (entity?.entityType == EntityType.DEAL && addAssociationSourceEntityType != null) -> {
                when (addAssociationSourceEntityType) {
                    EntityType.CONTACT ->
                        updateAssociation((entity as ISupportsAssociatedEntityOnCreation?)?.associatedEntity)
                    EntityType.ORGANIZATION ->
                        updateAssociation((entity as DealModel?)?.relatedOrganization as BaseEntityModel?)
                    else -> {}
                }
            }
        }

        // Tasks are created without a primary entity.
        if (entity?.entityType == EntityType.TASK) (entity as TaskModel?)?.primaryEntity = null
    }

    /**
     * Copies the type, id and display name of the given entity into the association source, or
     * clears all three when it is null, so sendToServer skips setAssociation.
     */
    private fun updateAssociation(associatedEntity: BaseEntityModel?) {
        associatedEntity?.apply {
            addAssociationSourceEntityType = this.entityType
            addAssociationSourceId = this.id
            addAssociationSourceName = this.displayName
        } ?: run {
            addAssociationSourceEntityType = null
            addAssociationSourceId = null
            addAssociationSourceName = null
        }
    }

    /**
     * The scanner's result comes back as the "uri" saved-state value handled in observeBackStack.
     */
    private fun navigateToBusinessCardScanner() {
        analyticsTracker.trackBusinessCardScannerStarted(entityType)
        navigateTo(EntityEntryFragmentDirections.actionEntityEntryToCardScanner())
    }

    @Subscribe
    fun onDealStatusClicked(event: PipelineRecordStatusSelectedEvent) {
        // Opens the status picker for the deal carried by the event, only when the edited entity
        // is a deal and the fragment is attached.
        if (entity is DealModel && activity != null) {
            PipelineRecordStatusActivity.start(
                requireActivity(),
                event.dealModel,
                PipelineRecordStatusActivity.Companion.StartDestination.STATUS_SELECTION,
                true
            )
        }
    }

    @Subscribe
    fun onTypedPropertyUpdated(event: EntityFieldTypedPropertyListUpdatedEvent?) {
        fieldsAdapter.onTypedPropertyUpdated(event)
    }

    @Subscribe
    fun onSuggestionSelected(event: EntitySuggestionSelectedEvent) {
        // Replaces the whole working entity with the chosen suggestion, so later edits and the
        // save use that object; nothing changes while detached.
        context?.also {
            entity = event.suggestion as BaseEntityModel?
            if (entity is IEntityContract) fieldsAdapter.updateEntity(it, entity as IEntityContract)
        }
    }

    @Subscribe
    fun onEntityFieldUpdated(event: EntityFieldUpdatedEvent) {
        fieldsAdapter.onFieldUpdated(event.viewModel)
    }

    @Subscribe
    fun onEntityFieldRecurrenceCleared(event: EntityFieldRecurrenceClearedEvent) {
        fieldsAdapter.updateRecurrence(event.taskModel, null)
    }

    @Subscribe
    fun onEntityFieldReminderCleared(event: EntityFieldReminderClearedEvent) {
        fieldsAdapter.updateReminder(event.taskModel, null, 0)
    }

    @Subscribe
    fun onScrollTo(event: ScrollToEntityFieldViewModelEvent) {
        // Maps the event's field view model to its adapter position and scrolls there.
        val position = fieldsAdapter.getViewModelPosition(event.fieldViewModel)
        recyclerView.smoothScrollToPosition(position)
    }

    @Subscribe
    fun onPipelineChangedEvent(event: PipelineSelectionEvent) {
        // Reacts only for deals and only when the selected pipeline differs from the current one.
        if (entityType == EntityType.DEAL && event.currentPipelineId != event.selectedPipeline?.id) {
            val deal = entity as DealModel
            deal.pipelineId = event.selectedPipeline?.id
            deal.pipelineSubtype = event.selectedPipeline?.subtype

            // The field list is cleared and put in loading state, since field definitions depend
            // on the pipeline.
            fieldsAdapter.isLoading = true
            fieldsAdapter.clearViewModels()
            viewModel?.apply {
                // Written back as a string so the view model's pipeline id and subtype match the
                // deal.
                pipelineId = event.selectedPipeline?.id?.toString()
                pipelineSubtype = event.selectedPipeline?.subtype
                // The qualified names pass the fragment's pipelineId getter, which reads the
                // deal's new pipeline id, rather than the view model's pipelineId string in scope
                // inside apply.
                fetchViewModelsAndLoadData(this@EntityEntryFragment.entity, this@EntityEntryFragment.pipelineId)
            }
            // The toolbar title is rebuilt because it shows the pipeline subtype's display name.
            toolbar.findViewById<TextView>(R.id.tv_toolbar_title).text = title
        }
    }

    /**
     * Null for every entity that is not a deal; it is passed to field fetching and refetching.
     */
    private val pipelineId: BigInteger?
        get() = if (entity?.entityType == EntityType.DEAL) (entity as DealModel).pipelineId else null

    private val pipelineSubtype: PipelineConstants.PipelineSubtype?
        get() = if (entity?.entityType == EntityType.DEAL) (entity as DealModel).pipelineSubtype else null
}
