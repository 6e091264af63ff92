/*
 * Shows the related-record categories for the entity held in the activity-scoped view model, with
 * a count on each row, and opens the matching screen when a row is tapped. Each entity emission
 * stores the entity and asks the view model for association counts, plus QuickBooks counts when
 * the session and entity type allow it. The count LiveData then updates the adapter rows in place.
 * Pull-to-refresh and activity-log create and delete events run the same fetch. The count handlers
 * use the lateinit adapter without checking it, so no count may arrive before the first entity has
 * built the list.
 */
package com.renratia.android.ui.screens.entitydetails.related

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.AssociationsCountModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.RelatedListItemModel
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.entitiyrelated.EntityRelatedListActivity
import com.renratia.android.ui.screens.entitydetails.EntityDetailsControllerViewModel
import com.renratia.android.ui.screens.files.activities.FilesActivity
import com.renratia.android.ui.screens.pipelines.activities.PipelineCreationActivity
import com.renratia.android.ui.screens.quickbooks.QuickbooksActivity
import com.renratia.android.ui.views.recyclerview.itemdecoration.VerticalPaddingItemDecoration
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class EntityRelatedFragment : BaseFragment<EntityDetailsControllerViewModel>(), ActivityLogRepository.IActivityLogDataRepositoryObserver {

    /**
     * Latest entity from the view model, null until the first emission, so the id, type, name and
     * email derived below are null until then too.
     */
    private var entity: BaseEntityModel? = null

    private lateinit var recyclerAdapter: EntityRelatedRecyclerAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeContainer: SwipeRefreshLayout

    /**
     * Scoped to the host activity, so the entity and counts are shared with anything else using
     * that activity's view model store; null while the fragment has no activity.
     */
    override val viewModel: EntityDetailsControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(EntityDetailsControllerViewModel::class.java)
        }
    }

    override val layoutId: Int = R.layout.fragment_related_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered for each view and removed in onDestroyView, so activity-log events only
        // refetch counts while a view exists.
        PWApp.get().activityLogDataRepository.addObserver(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PWApp.get().activityLogDataRepository.removeObserver(this)
    }

    override fun bind(view: View) {
        recyclerView = view.findViewById(R.id.related_list)
        swipeContainer = view.findViewById(R.id.swipe_container)
    }

    override fun observe() {
        super.observe()

        // Every entity emission refetches the counts, but the adapter is built only on the first
        // one for each view.
        viewModel?.entity?.observe(viewLifecycleOwner, Observer {
            entity = it

            fetchAssociationCounts()

            // The list is set up once per view, on the first entity received
            if (!::recyclerAdapter.isInitialized || recyclerView.adapter == null) {
                initializeList()
            }
        })

        viewModel?.associationsCount?.observe(viewLifecycleOwner, this::onAssociationsCountLoaded)

        viewModel?.quickbooksCount?.observe(viewLifecycleOwner, this::onQuickbooksCountLoaded)
    }

    private val entityId: BigInteger?
        get() = entity?.id

    private val entityType: EntityType?
        get() = entity?.entityType

    private val entityName: String?
        get() = entity?.displayName

    /**
     * Only entities implementing IHasEmailAddresses give an address; for all others the
     * related-events screen receives null.
     */
    private val entityEmail: String?
        get() = if (entity is IHasEmailAddresses) {
            EmailUtil.getEmailAddress(entity as IHasEmailAddresses)
        } else {
            null
        }

    private fun onAssociationsCountLoaded(associationsCountModels: AssociationsCountModel?) {
        // Any count result, even null, stops the refresh spinner.
        swipeContainer.isRefreshing = false

        // Rows without an entity type are skipped. A null result sets every typed row to 0, which
        // the view holder shows as no count.
        for (i in 0 until recyclerAdapter.viewModels.size) {
            val viewModel = recyclerAdapter.viewModels[i]

            if (viewModel is EntityRelatedItemViewModel) {
                val associatedEntityType = viewModel.entityType ?: continue
                viewModel.associationCount = associationsCountModels?.getCount(associatedEntityType) ?: 0
                recyclerAdapter.notifyItemChanged(i)
            }
        }
    }

    private fun onQuickbooksCountLoaded(associationCount: Int) {
        // A zero result is ignored, so a nonzero count set earlier stays on the adapter.
        if (associationCount > 0) {
            recyclerAdapter.setQuickbooksCount(associationCount)
        }
    }

    private fun initializeList() {
        // The refresh listener is set only here, so pulling to refresh before the first entity
        // arrives fetches nothing.
        swipeContainer.setOnRefreshListener(this::fetchAssociationCounts)
        swipeContainer.setColorSchemeResources(*ViewUtil.refreshLoadingColorScheme)

        // Rows come from the type of the first entity received, or an empty list with no type.
        // Later emissions do not rebuild the list.
        recyclerAdapter = EntityRelatedRecyclerAdapter(
                entityType?.relatedListItems ?: emptyList(),
                this::onItemClicked,
                this::onQuickbooksClicked)

        val verticalPadding = resources.getDimension(R.dimen.listItemVerticalPaddingSmall).toInt()
        val verticalPaddingItemDecoration = VerticalPaddingItemDecoration(verticalPadding, verticalPadding)

        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(verticalPaddingItemDecoration)
    }

    private fun onItemClicked(relatedListItemModel: RelatedListItemModel) {
        val relatedEntityType = relatedListItemModel.targetEntityType

        // Read on each tap, not cached, so the deal branch below follows the current preference
        // value.
        val hasPipelines = SharedPreferencesUtil.getSharedPreferencesBoolean("PW_PREFERENCES",
                "pref_company_has_pipelines")

        // Branches are tested in order. Events and files have their own screens. Deals open an
        // empty pipeline-creation state when the company has no pipelines. Every other type,
        // including deals when pipelines exist, opens the generic related list.
        when {
            relatedEntityType == EntityType.CALENDAR_EVENT -> activity?.let {
                val activityRouter = IntentRouter.buildRelatedEventsListActivity(
                        entityType,
                        entityId,
                        entityName,
                        entityEmail)
                activityRouter.startActivity(it)
            }

            // On a null id, toString() passes the text "null" rather than failing.
            relatedEntityType == EntityType.FILE_DOCUMENT -> context?.let { FilesActivity.start(it, entityId.toString(), entityName, entityType) }

            relatedEntityType == EntityType.DEAL && !hasPipelines -> context?.let { PipelineCreationActivity.startAndShowBlankState(it) }

            else -> context?.let {
                EntityRelatedListActivity.start(it, entityId, entityName, entityType, relatedEntityType)
            }
        }
    }

    private fun onQuickbooksClicked() {
        context?.let { QuickbooksActivity.startActivity(it, entityId.toString(), entityType) }
    }

    override fun onActivityLogCreated(activityLogModel: ActivityLogEntityModel) {
        fetchAssociationCounts()
    }

    /**
     * Updates trigger no refetch; only creation and deletion do.
     */
    override fun onActivityLogUpdated(activityLogModel: ActivityLogEntityModel) {

    }

    override fun onActivityLogDeleted(activityLogId: BigInteger) {
        fetchAssociationCounts()
    }

    override fun onError(isNetworkError: Boolean) {
        super.onError(isNetworkError)
        // Clears the spinner on failure as well as on a count result.
        swipeContainer.isRefreshing = false
    }

    private fun fetchAssociationCounts() {
        viewModel?.getAssociationsCount(entity)

        // Both conditions must hold for the QuickBooks fetch. Otherwise the adapter keeps whatever
        // QuickBooks count it already had.
        if (Session.isQuickbooksActivated() && EntityType.checkIfQuickbooksEnabled(entityType)) {
            viewModel?.getQuickbooksCount(entity)
        }
    }

    companion object {

        fun newInstance(): EntityRelatedFragment = EntityRelatedFragment()
    }
}
