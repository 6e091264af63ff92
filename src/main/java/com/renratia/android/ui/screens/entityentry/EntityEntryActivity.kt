/*
 * Hosts the create-or-edit flow for an entity. The companion starters pack the entity type and
 * related data into Intent extras, and onCreate unpacks them into the shared
 * EntityEntryControllerViewModel before it builds the navigation graph. initializeData must run
 * first, because initNavigationGraph reads isCreate, entityJson and entityType from the view model
 * to pick the start screen. Results from child activities go to the view model, and back presses
 * walk the navigation stack before the activity closes.
 */
package com.renratia.android.ui.screens.entityentry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsFlow
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.analytics.trackCreateContactView
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants
import com.renratia.android.utils.constants.RequestCodeConstants
import com.squareup.otto.Subscribe
import java.math.BigInteger
import javax.inject.Inject

class EntityEntryActivity : BaseActivity<EntityEntryControllerViewModel>() {

    companion object {

        /**
         * Starts a deal entry. The pipeline id is sent as a decimal string, and initializeData
         * turns it back into a BigInteger with StringUtil.getBigInteger. A null pipeline leaves
         * both pipeline extras null.
         */
        fun startActivity(activity: Activity, pipeline: PipelineModel?) {
            val intent = Intent(activity, EntityEntryActivity::class.java)
            intent.putExtra("entityType", EntityType.DEAL)
            intent.putExtra("pipelineId", pipeline?.id?.toString())
            intent.putExtra("pipelineSubtype", pipeline?.subtype)
            activity.startActivityForResult(intent, RequestCodeConstants.ENTITY_ENTRY_ACTIVITY_REQUEST_CODE)
        }

        /**
         * Starts an empty entry of the given type. With no entity extra, initializeData treats the
         * screen as a create.
         */
        fun startActivity(activity: Activity, entityType: EntityType?) {
            val intent = Intent(activity, EntityEntryActivity::class.java)
            intent.putExtra("entityType", entityType)
            activity.startActivityForResult(intent, RequestCodeConstants.ENTITY_ENTRY_ACTIVITY_REQUEST_CODE)
        }

        /**
         * Sends the entity as Gson JSON. Passing isCreate true lets a prefilled entity still be
         * treated as a create.
         */
        fun startActivity(activity: Activity, entity: BaseEntityModel?, isCreate: Boolean) {
            val intent = Intent(activity, EntityEntryActivity::class.java)
            intent.putExtra("entity", Gson().toJson(entity))
            intent.putExtra("entityType", entity?.entityType)
            intent.putExtra("entityCreate", isCreate)
            activity.startActivityForResult(intent, RequestCodeConstants.ENTITY_ENTRY_ACTIVITY_REQUEST_CODE)
        }

        /**
         * Starts an entry of targetEntityType that is linked to an existing source entity. The
         * source id is sent as a string and read back as a BigInteger for fetchData.
         */
        fun startActivityWithAssociation(
            activity: Activity,
            name: String?,
            sourceEntityId: BigInteger?,
            sourceEntityName: String?,
            sourceEntityType: EntityType?,
            targetEntityType: EntityType?
        ) {
            val intent = Intent(activity, EntityEntryActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("addAssociationRequestSourceId", sourceEntityId?.toString())
            intent.putExtra("addAssociationRequestSourceName", sourceEntityName)
            intent.putExtra("addAssociationRequestSourceEntityType", sourceEntityType)
            intent.putExtra("entityType", targetEntityType)
            activity.startActivityForResult(intent, RequestCodeConstants.ENTITY_ENTRY_ACTIVITY_REQUEST_CODE)
        }

        /**
         * Builds an intent for a new contact with cardScan set, without launching it.
         * initNavigationGraph passes that flag on to the start destination.
         */
        fun buildDeepLinkIntent(activity: Activity): Intent {
            val intent = Intent(activity, EntityEntryActivity::class.java)
            intent.putExtra("entityType", EntityType.CONTACT)
            intent.putExtra("cardScan", true)
            return intent
        }
    }

    @Inject
    lateinit var entityRepository: EntityRepository2
    @Inject
    lateinit var activityLogRepository: ActivityLogRepository
    @Inject
    lateinit var fieldsCollectionRepository: EntityFieldsRepository

    /**
     * The view model is created on first access through a factory that holds the three injected
     * repositories. Injection must therefore happen before viewModel is read, or the lateinit
     * fields throw. ViewModelProvider returns the same instance to this activity across
     * configuration changes.
     */
    private val viewModelHolder: EntityEntryControllerViewModel by lazy {
        ViewModelProvider(
            this,
            EntityEntryControllerViewModel.Factory(
                entityRepository,
                activityLogRepository,
                fieldsCollectionRepository
            )
        ).get(EntityEntryControllerViewModel::class.java)
    }
    override val layoutId = R.layout.activity_entity_entry

    override val viewModel: EntityEntryControllerViewModel?
        get() = viewModelHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeData()
        initNavigationGraph()
    }

    /**
     * popBackStack returns false only when no destination is left to pop. Only then does the
     * activity close with its exit transition.
     */
    override fun onBackPressed() {
        val navController: NavController =
            findNavController(R.id.navigation_fragment_container)
        if (!navController.popBackStack()) {
            finishAfterTransition()
        }
    }

    private fun initNavigationGraph() {
        val navHostFragment: NavHostFragment? =
            supportFragmentManager.findFragmentById(R.id.navigation_fragment_container) as NavHostFragment?
        val navController = navHostFragment?.navController
        var suggestedContactsFlowEnabled: Int
        // Reads a boolean from the PW_PREFERENCES store. It defaults to false when it was never
        // written, which keeps the suggestions screen off.
        val isAddingContactToList = SharedPreferencesUtil.getSharedPreferencesBoolean("PW_PREFERENCES", "pref_suggested_contacts_count", false)
        // The suggested contacts list opens first only when creating a new contact without prefilled data
        suggestedContactsFlowEnabled = if (isAddingContactToList
            && viewModel?.isCreate == true
            && (viewModel?.entityJson == null)
            && (viewModel?.entityType == EntityType.CONTACT || viewModel?.entityType == EntityType.CONTACT_SUGGESTION)
        ) {
            analyticsTracker.trackCreateContactView("suggestions")
            R.id.suggested_contacts_list_fragment
        } else {
            analyticsTracker.trackCreateContactView("no_suggestions")
            R.id.entity_entry_fragment
        }
        // If the host fragment is not found, navController and navGraph are null and no graph is
        // set.
        val inflater = navController?.navInflater
        val navGraph = inflater?.inflate(R.navigation.entity_entry_navigation_graph)
        if (navGraph != null) {
            // The start destination chosen above replaces the one declared in the graph resource.
            navGraph.startDestination = suggestedContactsFlowEnabled
            // Both possible start destinations get the same arguments: the ADD_PERSON flow type,
            // and the cardScan flag from the launching intent, which is false when absent.
            val args = Bundle().apply { putSerializable("flowType", SuggestedContactsFlow.ADD_PERSON)
                putBoolean("cardScan", intent.getBooleanExtra("cardScan", false))
            }
            navController?.setGraph(navGraph, args)
        }
    }

    private fun initializeData() {
        val entityJson = intent.getStringExtra("entity")
        val entityType = intent.getSerializableExtra("entityType") as EntityType?
        val pipelineId = intent.getStringExtra("pipelineId")
        val pipelineSubtype = intent.getSerializableExtra("pipelineSubtype") as PipelineConstants.PipelineSubtype?
        val sourceEntityId = intent.getStringExtra("addAssociationRequestSourceId")
        // fetchData gets the deserialized entity and the ids converted from their string extras.
        // The raw extras are stored on the view model below.
        viewModel?.fetchData(
            deserializeEntity(entityJson, entityType),
            entityType,
            StringUtil.getBigInteger(pipelineId),
            StringUtil.getBigInteger(sourceEntityId)
        )

        viewModel?.also {
            it.entityJson = entityJson
            it.entityType = entityType
            it.pipelineId = pipelineId
            it.pipelineSubtype = pipelineSubtype
            it.entityName = intent.getStringExtra("name")
            it.addAssociationSourceEntityId = sourceEntityId
            it.addAssociationSourceName =
                intent.getStringExtra("addAssociationRequestSourceName")
            it.addAssociationSourceEntityType =
                intent.getSerializableExtra("addAssociationRequestSourceEntityType") as EntityType?
            it.isCreate =
                (entityJson.isNullOrBlank() || intent.getBooleanExtra("entityCreate", false))
            // None of the starters above put sendEntityToServer or entityFieldSpecifier, so
            // launches through them get true and null.
            it.shouldSendToServer = intent.getBooleanExtra("sendEntityToServer", true)
            it.fieldSpecifier = intent.getStringExtra("entityFieldSpecifier")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results with no data are dropped. Only RESULT_OK with an intent
        // reaches the view model, together with its request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            viewModel?.setActivityResult(requestCode, data)
        }
    }

    /**
     * Otto subscriber. Each LaunchActivityEvent delivered while this activity is registered on the
     * bus starts its screen from this activity.
     */
    @Subscribe
    fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        event.intentBuilder.startActivity(this)
    }
}
