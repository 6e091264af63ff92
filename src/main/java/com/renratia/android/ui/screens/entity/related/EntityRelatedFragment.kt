/*
 * Shows a swipe-to-refresh list of related-entity rows for the entity held in a view model shared
 * with the host activity, and opens the matching screen when a row is tapped. Each entity emission
 * stores the entity and asks the view model for counts. The first emission for a view also builds
 * the adapter from that entity type's related list items. Association and Quickbooks count
 * LiveData then write into the adapter's rows. Activity-log creations and deletions, reported
 * through the repository observer callbacks, also refetch counts.
 */
package com.renratia.android.ui.screens.entity.related

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.AssociationsCountModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.RelatedListItemModel
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.entitiyrelated.EntityRelatedListActivity
import com.renratia.android.ui.screens.entitiyrelated.events.EntityRelatedEventsActivity
import com.renratia.android.ui.screens.entity.EntityDetailsControllerViewModel
import com.renratia.android.ui.screens.files.activities.FilesActivity
import com.renratia.android.ui.screens.pipelines.activities.PipelineCreationActivity
import com.renratia.android.ui.screens.quickbooks.QuickbooksActivity
import com.renratia.android.ui.views.recyclerview.itemdecoration.VerticalPaddingItemDecoration
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class EntityRelatedFragment : BaseFragment<EntityDetailsControllerViewModel>(),
  ActivityLogRepository.IActivityLogDataRepositoryObserver {

  /**
   * Scoped to the activity, so this fragment reads the same entity and count LiveData that the
   * host activity's view model holds.
   */
  private val viewModelDelegate = lazy { activity?.let { ViewModelProvider(it).get(EntityDetailsControllerViewModel::class.java) } }

  override val viewModel: EntityDetailsControllerViewModel? get() = viewModelDelegate.value

  override val layoutId = R.layout.view_swipeable_list

  override fun bind(view: View) {
    recyclerView = view.findViewById(R.id.rv_list)
    swipeContainer = view.findViewById(R.id.swipe_to_refresh)
  }

  override fun observe() {
    super.observe()

    // Only the first entity emission for each view builds the list. Count observers below rely on
    // the adapter already existing.
    viewModel?.entity?.observe(viewLifecycleOwner) {
      entity = it
      fetchAssociationCounts()

      // Every entity emission refetches counts, but the list is built only once per view, from the
      // first entity's type.
      if(!::recyclerAdapter.isInitialized || recyclerView.adapter == null) {
        initializeList()
      }
    }

    viewModel?.associationsCount?.observe(viewLifecycleOwner) { onAssociationsCountLoaded(it) }
    viewModel?.quickbooksCount?.observe(viewLifecycleOwner) { onQuickbooksCountLoaded(it) }
  }

  fun onAssociationsCountLoaded(associationsCount: AssociationsCountModel?) {
    // Stops the spinner whether the fetch came from a swipe, an entity emission or an activity-log
    // change.
    swipeContainer.isRefreshing = false
    this.associationsCount = associationsCount

    (0 until recyclerAdapter.viewModels.size).forEach { i ->
      val viewModel = recyclerAdapter.viewModels[i] as BaseItemViewModel
      if(viewModel is EntityRelatedItemViewModel) {
        viewModel.associationCount = associationsCount?.getCount(viewModel.entityType) ?: 0
        recyclerAdapter.notifyItemChanged(i)
      }
    }
  }

  fun onQuickbooksCountLoaded(count: Int) {
    // Only positive counts are passed on, so a zero leaves the adapter's Quickbooks state as it
    // was.
    if(count > 0) {
      recyclerAdapter.setQuickbooksCount(count)
    }
  }

  private lateinit var recyclerView: RecyclerView
  private lateinit var swipeContainer: SwipeRefreshLayout
  private lateinit var recyclerAdapter: EntityRelatedRecyclerAdapter

  private fun initializeList() {
    // A swipe refetches counts for whatever entity is stored at that moment, not the one present
    // when the list was built.
    swipeContainer.setOnRefreshListener { fetchAssociationCounts() }
    swipeContainer.setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())

    val entityType = getEntityType()
    // With no entity type yet, the adapter starts with no rows.
    val relatedListItems = entityType?.relatedListItems ?: emptyList()
    recyclerAdapter = EntityRelatedRecyclerAdapter(relatedListItems,
      { onItemClicked(it) },
      { onQuickbooksClicked() })
    val padding = resources.getDimension(R.dimen.listItemVerticalPaddingSmall).toInt()
    val verticalPadding = VerticalPaddingItemDecoration(padding, padding)
    recyclerView.adapter = recyclerAdapter
    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.setHasFixedSize(true)
    recyclerView.addItemDecoration(verticalPadding)
  }

  fun onItemClicked(relatedItem: RelatedListItemModel) {
    // Returns early when detached, because the requireContext calls below would throw.
    context ?: return

    // The count comes from the last loaded associations and is handed to the list screen, with 0
    // when nothing has loaded yet.
    val count = associationsCount?.getCount(relatedItem.targetEntityType) ?: 0
    when(relatedItem.targetEntityType) {
        // Calendar events get the entity's email address as well, which is null for entities
        // without email addresses.
        EntityType.CALENDAR_EVENT -> EntityRelatedEventsActivity.start(requireContext(), entity, getEntityEmail(), count)
        EntityType.FILE_DOCUMENT -> FilesActivity.start(requireContext(), getEntityId().toString(), getEntityName(), getEntityType())
        EntityType.DEAL -> {
          // With no pipelines set up, tapping Deals opens pipeline creation in its blank state
          // instead of the deal list.
          if(!PipelineUtil.hasPipelines()) {
            PipelineCreationActivity.startAndShowBlankState(this)
          } else EntityRelatedListActivity.start(requireContext(), entity, relatedItem.targetEntityType, count)
        }
        else -> EntityRelatedListActivity.start(requireContext(), entity, relatedItem.targetEntityType, count)
      }
  }

  fun onQuickbooksClicked() {
    context?.let { QuickbooksActivity.startActivity(it, getEntityId().toString(), getEntityType()) }
  }

  /**
   * An edited log entry does not change how many items are associated, so no refetch is needed.
   */
  override fun onActivityLogUpdated(activityLogModel: ActivityLogEntityModel) {}
  override fun onActivityLogDeleted(activityLogId: BigInteger) { fetchAssociationCounts() }
  override fun onActivityLogCreated(activityLogModel: ActivityLogEntityModel) { fetchAssociationCounts() }

  /**
   * Also clears the swipe spinner so a failed or cancelled load does not leave it spinning.
   */
  override fun disableLoading() {
    super.disableLoading()
    swipeContainer.isRefreshing = false
  }

  private fun fetchAssociationCounts() {
    viewModel?.getAssociationsCount(entity)

    // Quickbooks counts are requested only when the session has Quickbooks activated and the
    // entity type supports it. Otherwise this fragment never triggers a Quickbooks count.
    val shouldLoadQuickbooks = Session.isQuickbooksActivated() && EntityType.checkIfQuickbooksEnabled(getEntityType())
    if(shouldLoadQuickbooks) {
      viewModel?.getQuickbooksCount(entity)
    }
  }

  private var entity: BaseEntityModel? = null
  private var associationsCount: AssociationsCountModel? = null

  private fun getEntityId(): BigInteger? = entity?.id
  private fun getEntityType(): EntityType? = entity?.entityType
  private fun getEntityName(): String? = entity?.displayName

  /**
   * Only entities implementing IHasEmailAddresses yield an address. For example, an entity without
   * that interface sends null to the events screen.
   */
  private fun getEntityEmail(): String? {
     return if(entity is IHasEmailAddresses) EmailUtil.getEmailAddress(entity as IHasEmailAddresses) else null
  }

  companion object {
    /**
     * Takes no arguments, because the entity comes from the shared activity view model.
     */
    fun newInstance(): EntityRelatedFragment {
      return EntityRelatedFragment()
    }
  }
}
