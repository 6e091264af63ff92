package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.EntityTypeListRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackDashboardAction
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentlyContactedItemViewModel : 
    DashboardItemViewModel(), 
    IDashboardTitleContract,
    IDashboardActionButtonContract,
    EntityTypeListRepository.IListObserver {

    companion object {
        /**
         * At most this many rows are shown; the action button is meant for when the list is longer
         * than this.
         */
        private const val MAX_NUMBER_OF_CONTACTS_TO_DISPLAY = 4
    }

    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var entityRepository2: EntityRepository2

    private var inProgressRequests: Int = 0

    // region IDashboardTitleContract
    val title: String
    override var selectedTitleIndex: Int = 0
    // endregion

    // region IDashboardActionButtonContract
    override val isActionButtonVisible: Boolean
        get() = (entitiesMap[entityType]?.size ?: 0) > MAX_NUMBER_OF_CONTACTS_TO_DISPLAY
    override val actionButtonText: String
    // endregion

    val searchParams: SearchParams = SearchParamsUtil.getRecentContactsSearchParams(25)
    override val viewType = ViewTypeConstants.DASHBOARD_RECENT_CONTACTS
    override fun isSpinnerEnabled(): Boolean = true

    // maps EntityType -> List<Entity>
    private var entitiesMap: HashMap<EntityType, List<BaseEntityModel>> = HashMap()
    val entities: List<BaseEntityModel>
        get() {
            // A type whose search has not succeeded yet has no map entry and yields an empty list.
            val entitiesList = entitiesMap[entityType] ?: return emptyList()
            val entities = entitiesList
            return if (entities.size > MAX_NUMBER_OF_CONTACTS_TO_DISPLAY) {
                entities.subList(0, MAX_NUMBER_OF_CONTACTS_TO_DISPLAY)
            } else {
                entities
            }
        }

    /**
     * The init block runs before Dagger injects members, so it must not touch the injected fields.
     * entityType and supportedEntityTypes are getter-only, so reading them here, above their
     * declarations, is valid. These two values are computed once, at construction.
     */
    init {
        title = PWApp.get().getString(R.string.dashboard_recent_contacted_title, (entityType ?: supportedEntityTypes[0]).displayNamePlural)
        actionButtonText = PWApp.get().getString(R.string.dashboard_section_footer_view_recents)
    }

    /**
     * While loading, this is always the first type. Otherwise selectedTitleIndex indexes the types
     * with at least one stored entity, as titleOptions lists them (all types while none has one);
     * an index past them throws.
     */
    val entityType: EntityType
        get() = if (isLoading) supportedEntityTypes[0] else supportedEntityTypes.filter { !entitiesMap[it].isNullOrEmpty() }.ifEmpty { supportedEntityTypes }[selectedTitleIndex]

    private val supportedEntityTypes: List<EntityType>
        private get() = listOf(EntityType.CONTACT, EntityType.ORGANIZATION)

    /**
     * While loading, there is a single title. Otherwise there is one title per type with at least
     * one stored entity, in supportedEntityTypes order.
     */
    override val titleOptions: List<String>
        get() {
            val strings: MutableList<String> = ArrayList()
            if (isLoading) {
                strings.add(title)
            } else {
                for (entityType in supportedEntityTypes) {
                    val entities = entitiesMap[entityType]
                    if (entities != null && !entities.isEmpty()) {
                        strings.add(PWApp.get().getString(R.string.dashboard_recent_contacted_title, entityType.displayNamePlural))
                    }
                }
            }
            return strings
        }

    override val isDisabled: Boolean get() {
        // The item is disabled when nothing has been stored yet, or when the current type's list
        // is missing or empty.
        return entitiesMap.isEmpty() || entitiesMap[entityType].isNullOrEmpty()
    }

    // region register/unregister
    override fun register() {
        // There is one observer registration per supported type; unregister() must mirror this
        // exactly.
        for (entityType in supportedEntityTypes) {
            PWApp.get().entityTypeListRepository.registerObserver(this, entityType)
        }
    }

    override fun unregister() {
        for (entityType in supportedEntityTypes) {
            PWApp.get().entityTypeListRepository.unregisterObserver(this, entityType)
        }
    }
    // endregion register/unregister

    // region data
    override fun fetchDataInternal() {
        for (entityType in supportedEntityTypes) {
            fetchEntities(entityType)
        }
    }

    private fun fetchEntities(entityType: EntityType) {
        // The counter is raised before the coroutine starts, so the zero check below counts every
        // search still outstanding.
        inProgressRequests++
        CoroutineScope(Dispatchers.IO).launch {
            // fetch entities
            val result = entityRepository2.searchEntities(entityType, searchParams)
            if (result is Resource.Success) {
                inProgressRequests--

                // create map of entities
                val entities = (result.data as EntitySearchResponse?)?.entities ?: emptyList()
                updateEntityMap(entityType, entities)

                // Only a successful search that finishes last resets the selection and reports
                // success, so listeners see a single success after every search has finished.
                if (inProgressRequests == 0) {
                    // reset selection to the first option
                    selectedTitleIndex = 0

                    // notify everyone of success
                    onDashboardItemLoaded(true)
                }
            } else {
                inProgressRequests--

                // notify everyone of error
                onDashboardItemLoaded(false)
            }
        }
    }

    // region user events
    fun onEntityClicked(entity: BaseEntityModel) {
        PWApp.get()
            .activityBus
            .post(
                LaunchActivityEvent(IntentRouter.buildEntityDetailActivity(entity))
            )

        // analytics - entry row clicked
        analyticsTracker.trackDashboardAction("recently_contacted_row_clicked", entity.entityType.analyticsName)
    }

    override fun onActionButtonClicked() {
        // analytics - recents list button clicked
        analyticsTracker.trackDashboardAction("recently_contacted_more_clicked")
        // This opens the full list for the currently selected type, not always contacts.
        PWApp.get()
            .activityBus
            .post(
                LaunchActivityEvent(
                    IntentRouter.buildRecentContactListActivity(entityType)
                )
            )
    }
    // endregion

    // region utils
    private fun updateEntityMap(entityType: EntityType, entityModels: List<BaseEntityModel>) {
        // The list is filtered before it is stored, so entities, titleOptions and isDisabled all
        // see only the filtered list.
        entitiesMap[entityType] = EntityUtil.filterContactEntitiesBecauseOfServerLimitations(entityModels)
    }
    // endregion

    // region IListObserver
    override fun onEntityCreated(entityModel: BaseEntityModel, position: Int) {
        // Any create, update or delete for an observed type invalidates the whole item, whatever
        // the entity or position.
        invalidateData()
    }

    override fun onEntityUpdated(entityModel: BaseEntityModel) {
        invalidateData()
    }

    override fun onEntityDeleted(entityType: EntityType, entityId: BigInteger?) {
        invalidateData()
    }
    // endregion

    fun updateSelectedContact(newIndex: Int) {
        // newIndex indexes titleOptions; the entityType getter maps it to the type of that title.
        selectedTitleIndex = newIndex

        // analytics
        analyticsTracker.trackDashboardAction("select_recently_contacted_type")
    }
}
