/*
 * Shows the records linked to one source entity in a swipe-to-refresh list, and lets the user
 * open, add, link, unlink or delete them. The companion start method writes the source entity and
 * the related type into intent extras, and initializeData reads them back. Each load calls the
 * view model's getAssociations, and the result comes back through the LiveData streams registered
 * in observe. Those results refill the adapter and update the toolbar count, the floating button
 * and the edit button. Deletes and unlinks remove the row from the adapter straight away, while
 * the view model carries out the change.
 */
package com.renratia.android.ui.screens.entitiyrelated

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.TaskCompletedStateChangedEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.interfaces.IHasAssociation
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.common.activities.FileUploadActivity
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.common.viewmodels.BottomSheetItemViewModel
import com.renratia.android.ui.screens.entitiyrelated.deals.DealsRelatedListRecyclerAdapter
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.entityassociation.EntityAssociationActivity
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.RelatedListUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackTaskStatusUpdate
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.network.ServerResponseUtil
import com.squareup.otto.Subscribe

import java.math.BigInteger

import javax.inject.Inject

import org.json.JSONObject

open class EntityRelatedListActivity :
        FileUploadActivity<EntityRelatedListControllerViewModel>(),
        BaseRecyclerAdapter.IOnItemClickListener,
        BaseRecyclerAdapter.IOnItemLongClickListener {

    companion object {
        /**
         * Sends the source entity as JSON together with its type. For a contact, its related
         * organization's id (as a string) and name are sent too, so that a new deal can be
         * prefilled. The count sets the toolbar title before the first load returns.
         */
        fun start(context: Context, sourceEntity: BaseEntityModel?, relatedEntityType: EntityType?, count: Int) {
            val intent = Intent(context, EntityRelatedListActivity::class.java)
            intent.putExtra(SOURCE_ENTITY, sourceEntity?.toJson())
            intent.putExtra(SOURCE_ENTITY_TYPE, sourceEntity?.entityType)
            intent.putExtra(RELATED_ENTITY_TYPE, relatedEntityType)
            if (sourceEntity is ContactModel) {
                intent.putExtra(SOURCE_ORGANIZATION_ID, sourceEntity.relatedOrganization?.id?.toString())
                intent.putExtra(SOURCE_ORGANIZATION_NAME, sourceEntity.relatedOrganization?.displayName)
            }
            intent.putExtra(COUNT, count)
            context.startActivity(intent)
        }

        /**
         * Intent extra keys. Only start writes them, and initializeData and initializeToolbar read
         * them, so both sides must use the same keys.
         */
        private const val COUNT = "count"
        private const val SOURCE_ENTITY_TYPE = "sourceEntityType"
        private const val SOURCE_ENTITY = "sourceEntity"
        private const val RELATED_ENTITY_TYPE = "relatedEntityType"
        private const val SOURCE_ORGANIZATION_ID = "sourceOrganizationId"
        private const val SOURCE_ORGANIZATION_NAME = "sourceOrganizationName"
    }

    override val layoutId: Int = R.layout.activity_related_entity_list

    @Inject
    lateinit var entityRepository: EntityRepository2

    @Inject
    lateinit var associationsRepository: AssociationsRepository

    /**
     * Built lazily so the factory reads the injected repositories only on first use; reading
     * viewModel before injection would throw on the lateinit fields.
     */
    override val viewModel: EntityRelatedListControllerViewModel by lazy {
        ViewModelProvider(
                this,
                EntityRelatedListControllerViewModel.Factory(
                        entityRepository,
                        associationsRepository
                )
        ).get(EntityRelatedListControllerViewModel::class.java)
    }

    // Entity whose related records are listed
    var sourceEntity: BaseEntityModel? = null

    private var relatedEntityType: EntityType? = null
    /**
     * Set on the first onResume, so that only later resumes go through the delayed reload.
     */
    var isInitialized = false

    /**
     * Runs the delayed reload that onResume posts; onDestroy clears its pending callbacks so that
     * no reload runs after teardown.
     */
    private val reloadHandler = Handler()

    lateinit var recyclerAdapter: EntityRelatedListRecyclerAdapter

    private lateinit var toolbar: Toolbar
    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var floatingActionButton: FloatingActionButton
    private var optionsMenuButton: MenuItem? = null

    override var filePicker: FileUtil.FilePicker = FileUtil.FilePicker.FILE

    /**
     * Whether rows show their edit controls; the menu item toggles it, and onAssociationsLoaded
     * keeps it across reloads.
     */
    private var isEditing = false
    private var sourceOrganizationId: BigInteger? = null
    private var sourceOrganizationName: String? = null
    /**
     * Count shown in the title; onEntityDeletedOrUnrelated lowers it locally when a record is
     * unlinked, without waiting for a reload.
     */
    var count: Int = 0

    val sourceEntityId: BigInteger?
        get() = sourceEntity?.id
    val sourceEntityName: String?
        get() = sourceEntity?.displayName
    val sourceEntityType: EntityType?
        get() = sourceEntity?.entityType

    /**
     * The order matters: views are bound and intent data parsed before createRecyclerAdapter,
     * which reads relatedEntityType, and observe runs last, once the adapter that receives results
     * exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        initializeData()
        initializeToolbar()
        initializeRecyclerView()
        initializeSwipeToRefresh()
        initializeFloatingActionButton()
        observe()
    }

    override fun onResume() {
        super.onResume()
        // The first resume loads at once; later resumes, such as returning from an entry screen,
        // wait 1000 ms before reloading.
        if (isInitialized) {
            reloadHandler.postDelayed({
                loadEntities()
            }, 1000)
        } else {
            isInitialized = true
            loadEntities()
        }
        KeyboardUtil.hideKeyboard(this)
    }

    override fun onDestroy() {
        // Pending delayed reloads are dropped before the adapter's observers are released.
        reloadHandler.removeCallbacksAndMessages(null)
        unregisterAdapter()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Task lists get no edit/done action from this menu.
        if (relatedEntityType != EntityType.TASK) {
            menuInflater.inflate(R.menu.menu_edit_action, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Caches the item for updateEditButton; each prepare pass resets to non-editing and hides
        // the button until onAssociationsLoaded finds rows.
        optionsMenuButton = menu?.findItem(R.id.menu_item)
        updateEditButton(false, false)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishAfterTransition()
            // Flips between Edit and Done; passing true keeps the button visible while toggling.
            R.id.menu_item -> updateEditButton(!isEditing, true)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun unregisterAdapter() {
        recyclerAdapter.unregisterObservers()
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.entity_list)
        swipeContainer = findViewById(R.id.swipe_container)
        floatingActionButton = findViewById(R.id.fab_button)
    }

    /** initialize all data needed for the activity (from intent variables) */
    private fun initializeData() {
        // sourceEntityId, sourceEntityName and sourceEntityType all read through sourceEntity, so
        // they are all null when it is.
        sourceEntity = deserializeEntity(intent.getStringExtra(SOURCE_ENTITY), intent.getSerializableExtra(SOURCE_ENTITY_TYPE) as EntityType?)
        relatedEntityType = intent.getSerializableExtra(RELATED_ENTITY_TYPE) as EntityType?
        sourceOrganizationId = StringUtil.getBigInteger(intent.getStringExtra(SOURCE_ORGANIZATION_ID))
        sourceOrganizationName = intent.getStringExtra(SOURCE_ORGANIZATION_NAME)
    }

    private fun initializeToolbar() {
        CustomActionBarUtil.Builder().setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK).buildToolbar(this, toolbar)
        // Uses the count passed to start, so the title shows a number before loading finishes; 0
        // shows no number.
        updateToolbarTitle(intent?.getIntExtra(COUNT, 0) ?: 0)
    }

    private fun initializeRecyclerView() {
        val layoutManager = CustomLinearLayoutManager(this)
        recyclerAdapter = createRecyclerAdapter()
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = layoutManager
    }

    /** returns the correct recycler adapter (depending on relatedEntity type used) */
    private fun createRecyclerAdapter(): EntityRelatedListRecyclerAdapter {
        // Deals get their own adapter subclass; both adapters receive the same callbacks, so the
        // empty state, add and delete flows all return to this activity.
        val adapter = if (relatedEntityType == EntityType.DEAL) {
            DealsRelatedListRecyclerAdapter(
                    relatedEntityType,
                    ::onShowEmptyState,
                    ::onEntityAddedOrRelated,
                    ::onEntityDeletedOrUnrelated
            )
        } else {
            EntityRelatedListRecyclerAdapter(
                    relatedEntityType,
                    ::onShowEmptyState,
                    ::onEntityAddedOrRelated,
                    ::onEntityDeletedOrUnrelated
            )
        }
        // Starts in the loading state; disableLoading clears it once associations arrive.
        adapter.isLoading = true
        adapter.setOnItemClickListener(this)
        adapter.setOnItemLongClickListener(this)
        return adapter
    }

    /** called when the empty state is shown */
    internal fun onShowEmptyState() {
        // The adapter calls this for its empty state: the title drops its count, the zero-row
        // button rule applies, and the edit button is hidden, which also leaves edit mode.
        updateToolbarTitle(0)
        updateFloatingButton(0)
        updateEditButton(showEdit = false, displayBtn = false)
    }

    private fun initializeSwipeToRefresh() {
        swipeContainer.setOnRefreshListener {
            loadEntities()
        }

        // Spreads the returned color resources into the varargs parameter.
        swipeContainer.setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
    }

    private fun initializeFloatingActionButton() {
        floatingActionButton.visibility = View.GONE
        floatingActionButton.setOnClickListener {
            onEntityAddedOrRelated()
        }
    }

    /** updates the title to be "Related entity type (count)" */
    private fun updateToolbarTitle(count: Int) {
        this.count = count
        // Deals use a fixed pipeline-records label instead of the type's plural name. For example,
        // CONTACT with 4 rows gives the plural name followed by " (4)", while 0 rows gives the
        // name alone.
        var title = if (relatedEntityType == EntityType.DEAL) resources.getString(R.string.entity_related_pipeline_records)
                    else relatedEntityType?.displayNamePlural
        title = if (count == 0) title else "$title ($count)"
        toolbar.findViewById<TextView>(R.id.tv_toolbar_title).text = title
    }

    /** updates the edit button and the boolean isEditing */
    private fun updateEditButton(showEdit: Boolean, displayBtn: Boolean) {
        isEditing = showEdit
        // The title reads Done while editing and Edit otherwise; the adapter is told of the new
        // mode in either case.
        optionsMenuButton?.title = getString(if (showEdit) R.string.common_done else R.string.common_edit)
        optionsMenuButton?.isVisible = displayBtn
        recyclerAdapter.showEditButton(showEdit)
    }

    /** update the floating button according the count and the relate type
     * (not visible if 0 items for task or file related, nor if there are items for correspondence related) */
    private fun updateFloatingButton(count: Int) {
        // Shown when there are rows and the type is not CORRESPONDENCE, or when there are no rows
        // and the type is none of TASK, FILE_DOCUMENT and CORRESPONDENCE. For example, TASK with 3 rows shows it,
        // TASK with 0 hides it, and CORRESPONDENCE with 5 hides it.
        val isShown = count != 0 && relatedEntityType != EntityType.CORRESPONDENCE ||
                count == 0 && relatedEntityType != EntityType.TASK && relatedEntityType != EntityType.FILE_DOCUMENT &&
                relatedEntityType != EntityType.CORRESPONDENCE
        floatingActionButton.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rows whose view model does not implement IHasAssociation are ignored. If the source is a
        // deal and the tapped entity is that deal's primary contact, the deal id is passed on as
        // well; any other row opens the plain detail screen.
        val viewModel = recyclerAdapter.getViewModel(position)
        if (viewModel is IHasAssociation) {
            val entity = viewModel.association?.entity
            var isStarted = false
            if (sourceEntity is DealModel && entity?.id == (sourceEntity as DealModel).primaryContact?.id) {
                EntityActivity.start(this, entity, sourceEntityId)
                isStarted = true
            }
            if (!isStarted) {
                EntityActivity.start(this, entity)
            }
            trackAction("view_details")
        }
    }

    override fun onItemLongClick(itemView: View, position: Int): Boolean {
        // This casts without a check, so every row that reaches here must implement
        // IHasAssociation, or a ClassCastException is thrown.
        val viewModel = recyclerAdapter.getViewModel(position) as IHasAssociation
        if (viewModel.association != null) {
            showLongClickDialog(viewModel.association!!, position)
        }
        return true
    }

    /**
     * The dialog is displayed when an entity has been long pressed.
     * The dialog option is based on the related entity.
     */
    private fun showLongClickDialog(association: AssociationModel, position: Int) {
        // Option indices follow the list order from RelatedListUtil: 0 unlinks or deletes, 1 opens
        // the entry screen for the entity, and any further option does nothing here.
        val dialogOptions = RelatedListUtil.getDialogOptionsForRelatedEntity(this, association.entity)

         AlertDialog.Builder(this)
                 .setItems(dialogOptions.toTypedArray(), { _, which ->
                    when (which) {
                        0 -> onEntityDeletedOrUnrelated(association, position)
                        1 -> EntityEntryActivity.startActivity(this, association.entity, false)
                    }
                }).show()
    }

    /** launch the correct activity to add or relate a new entity, according the to type of related type */
    open fun onEntityAddedOrRelated() {
        // Tasks are created new and already linked to the source. Contacts, organizations,
        // projects and leads are picked from existing records. Deals offer both choices, and any
        // other type, such as files, does nothing here.
        when (relatedEntityType) {
            EntityType.TASK -> EntityEntryActivity.startActivityWithAssociation(this, null, sourceEntityId,
                    sourceEntityName, sourceEntityType, relatedEntityType)
            EntityType.CONTACT, EntityType.ORGANIZATION, EntityType.PROJECT, EntityType.LEAD -> EntityAssociationActivity.start(this, sourceEntityId,
                    sourceEntityName, sourceEntityType, relatedEntityType)
            EntityType.DEAL -> initDealChooserBottomSheet()
            else -> Unit
        }
    }

    /** init bottom sheet for new deals (popup with deal creation and associate to existing deal) */
    private fun initDealChooserBottomSheet() {
        // The new deal goes into the pipeline that PipelineUtil picks from the session list; a
        // null pipeline leaves both pipeline fields null.
        val createDeal = BottomSheetItemViewModel(getString(R.string.entity_related_new_record), onItemClicked = {
                val pipeline = PipelineUtil.getSelectedPipeline(Session.pipelines.toMutableList())
                val newDeal = DealModel()
                newDeal.pipelineId = pipeline?.id
                newDeal.pipelineSubtype = pipeline?.subtype

                // Autofill with either sourcePerson or sourceOrganization model
                if (sourceEntityType == EntityType.CONTACT) {
                    // A contact source fills the deal's primary contact and also its organization,
                    // using the organization id and name passed through start; an organization
                    // source fills only the organization.
                    val sourceContact = ContactModel()
                    sourceContact.id = sourceEntityId
                    sourceContact.name = sourceEntityName
                    newDeal.primaryContact = sourceContact
                    val organization = OrganizationModel()
                    organization.id = sourceOrganizationId
                    organization.name = sourceOrganizationName
                    newDeal.relatedOrganization = organization
                } else if (sourceEntityType == EntityType.ORGANIZATION) {
                    val organization = OrganizationModel()
                    organization.id = sourceEntityId
                    organization.name = sourceEntityName
                    newDeal.relatedOrganization = organization
                }
                EntityEntryActivity.startActivity(this, newDeal, true)
        })
        // Opens the association picker for deals, the same path that contacts and organizations
        // use directly.
        val relateDeal = BottomSheetItemViewModel(getString(R.string.entity_related_existing_record), onItemClicked = {
                EntityAssociationActivity.start(this, sourceEntityId, sourceEntityName, sourceEntityType, relatedEntityType)
        })

        DialogUtil.setupBottomSheetDialog(this, R.layout.bottom_sheet_item_view_medium, null, null,
                listOf(createDeal, relateDeal))
                .show()
    }

    /** called when an item is deleted or unrelated */
    internal fun onEntityDeletedOrUnrelated(association: AssociationModel, position: Int) {
        val entity = association.entity
        // Deletable entities need confirmation and are then deleted outright. Anything else is
        // unlinked at once, with the title count lowered locally. Either way the row leaves the
        // adapter at once rather than after a reload.
        if (RelatedListUtil.isEntityDeletable(association.entity) && entity != null) {
            DialogUtil.showDeleteEntityDialog(this, entity) {
                viewModel.deleteEntity(entity)
                recyclerAdapter.removeViewModel(position, true)
            }
        } else {
            // Example: a title showing (5) changes to (4).
            count -= 1
            updateToolbarTitle(count)
            viewModel.deleteAssociation(association)
            recyclerAdapter.removeViewModel(position, true)
        }
        trackAction("unrelate")
    }

    fun loadEntities() {
        // Results arrive asynchronously through the associations LiveData observed in observe, not
        // as a return value.
        viewModel.getAssociations(sourceEntityId, sourceEntityType, relatedEntityType)
    }

    override fun observe() {
        super.observe()
        // Each stream is tied to this activity's lifecycle, so callbacks stop once it is
        // destroyed.
        viewModel.associations?.observe(this, this::onAssociationsLoaded)
        viewModel.updatedEntity?.observe(this, { entity ->
            val operation = if (entity is TaskModel) {
                                if (entity.isCompleted) {
                                    AppConstants.EntityOperationType.COMPLETE_TASK
                                } else AppConstants.EntityOperationType.INCOMPLETE_TASK
                            } else AppConstants.EntityOperationType.UPDATE
            handleEntityOperationSuccess(operation, entity)
        })

        viewModel.deletedEntity?.observe(this, { entity ->
            handleEntityOperationSuccess(AppConstants.EntityOperationType.DELETE, entity)
        })

        viewModel.deletedAssociation?.observe(this, { association ->
            handleEntityOperationSuccess(AppConstants.EntityOperationType.DELETE_ASSOCIATION, association)
        })

        viewModel.savedAssociation?.observe(this, { association ->
            loadEntities()
            ServerResponseUtil.handleEntityOperationSuccess(this, association?.toJson(), association?.entityType, AppConstants.EntityOperationType.SAVE_ASSOCIATION)
        })
    }

    open fun onAssociationsLoaded(associations: List<AssociationModel>) {
        // Spinners stop before the refill; the adapter's observers are registered on each load and
        // released in onDestroy.
        disableLoading()
        recyclerAdapter.registerObservers()
        recyclerAdapter.setAssociations(associations)
        updateToolbarTitle(associations.count())
        updateFloatingButton(associations.count())
        val isEmpty = associations.isEmpty()
        // Keeps the current edit mode, but shows the button only when there are rows.
        updateEditButton(isEditing, !isEmpty)
        trackView(if (isEmpty) "blank" else "list")
        // Sets the final visibility after updateFloatingButton. CORRESPONDENCE always hides it, an
        // empty TASK or FILE_DOCUMENT list hides it, and every other case shows it; for example, 0
        // CONTACT rows shows it.
        floatingActionButton.visibility = when {
            (isEmpty && (relatedEntityType == EntityType.TASK || relatedEntityType == EntityType.FILE_DOCUMENT)) ||
                    relatedEntityType == EntityType.CORRESPONDENCE -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // Puts the adapter into an offline state whose retry action reloads the list.
        recyclerAdapter.setOffline {
            loadEntities()
        }
    }

    override fun disableLoading() {
        super.disableLoading()
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
        swipeContainer.isRefreshing = false
    }

    private fun trackView(pageType: String) {
        analyticsTracker.trackView("related_list", null, this.relatedEntityType, pageType)
    }

    private fun trackAction(actionName: String) {
        // JSONObject.put can throw, so an analytics failure is logged instead of crashing the
        // screen.
        try {
            val data = JSONObject()
            data.put("target_action", actionName)
            analyticsTracker.track(eventName = "related_list_action", properties = data)
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Error, "Unable to track analytics. Exception: " + e)
        }
    }

    /**
     * Otto calls these handlers for posted events of the parameter type while this object is
     * registered on the bus.
     */
    @Subscribe
    fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        event.intentBuilder.startActivity(this)
    }

    @Subscribe
    fun onTaskStateChanged(event: TaskCompletedStateChangedEvent) {
        // Sends the changed task to the view model, and the result returns through updatedEntity.
        // A null task is tracked as not completed.
        viewModel.updateEntity(event.taskModel)
        analyticsTracker.trackTaskStatusUpdate(event.taskModel != null && event.taskModel.isCompleted)
    }

    override fun handleEntityOperation(operation: AppConstants.EntityOperationType, entityJson: String?, entityType: EntityType?) {
        // Parses the returned JSON into the class for its type and links it to the source; Gson
        // returns null for null JSON, so the ids passed on are then null.
        val entity = Gson().fromJson(entityJson, EntityType.getClass(entityType)) as BaseEntityModel?
        viewModel.associateEntity(sourceEntityId, sourceEntityType, entity?.id, entity?.entityType)
    }
}
