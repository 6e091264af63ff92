/*
 * Shows an entity's fields as a pull-to-refresh list whose data comes from a view model shared
 * with the hosting activity. The fragment starts in full-page loading. When the view model's
 * entity arrives, it is stored and its fields are requested. When those fields arrive, loading
 * stops and the adapter gets both the entity and the field view models. Errors and bus events
 * (Otto subscriptions) change the same adapter in place, without a reload.
 */
package com.renratia.android.ui.screens.entitydetails.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.events.EntityFieldDealStatusUpdatedEvent
import com.renratia.android.events.EntityFieldTypedPropertyListUpdatedEvent
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.events.PipelineChangedEvent
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.adapters.EntityFieldsRecyclerAdapter
import com.renratia.android.ui.screens.entitydetails.EntityDetailsControllerViewModel
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.squareup.otto.Subscribe

open class EntityDetailsFragment : BaseFragment<EntityDetailsControllerViewModel>() {

    override val layoutId = R.layout.fragment_entity_detail_list

    private lateinit var recyclerView: RecyclerView

    private lateinit var swipeContainer: SwipeRefreshLayout

    private var entity: BaseEntityModel? = null
    private lateinit var fieldsAdapter: EntityFieldsRecyclerAdapter

    /**
     * Scoped to the activity, so fragments of that activity get the same instance. The lazy value
     * is computed once, and if no activity is attached then, null is kept.
     */
    override val viewModel: EntityDetailsControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(EntityDetailsControllerViewModel::class.java) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set loading to true
        setFullPageLoading()
    }

    /**
     * Lookups by id run against the given layout, so any subclass layout must also contain
     * recycler_view and swipe_container.
     */
    override fun bind(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeContainer = view.findViewById(R.id.swipe_container)
    }

    override fun initViews() {
        val linearLayoutManager = LinearLayoutManager(requireContext())

        fieldsAdapter = EntityFieldsRecyclerAdapter(EntityFieldsViewState.VIEW)

        recyclerView.adapter = fieldsAdapter
        recyclerView.layoutManager = linearLayoutManager

        // A pull reloads the entity, which runs the entity and field observers again.
        swipeContainer.setOnRefreshListener {
            viewModel?.loadEntity()
        }

        swipeContainer.setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
    }

    /**
     * fieldsAdapter is lateinit, so it must already be set by initViews before this runs, or the
     * access throws.
     */
    private fun setFullPageLoading() {
        fieldsAdapter.setLoading(true)
        fieldsAdapter.clearViewModels()
    }

    override fun observe() {
        super.observe()

        // The entity is kept because the fields observer passes it to the adapter along with the
        // field list.
        viewModel?.entity?.observe(viewLifecycleOwner, { entity ->
            this.entity = entity
            viewModel?.getEntityFields(entity)
        })

        viewModel?.entityFields?.observe(viewLifecycleOwner, { entityFieldViewModels ->
            disableLoading()
            // The !! throws if a null field list is posted.
            fieldsAdapter.setEntity2(context, entity, entityFieldViewModels!!)
        })
    }

    /**
     * For network errors only, the adapter is put offline with a callback that empties its items
     * when the adapter invokes it.
     */
    override fun onError(isNetworkError: Boolean) {
        super.onError(isNetworkError)

        disableLoading()
        if (isNetworkError) {
            fieldsAdapter.setOffline({
                fieldsAdapter.clearViewModels()
            })
        }
    }

    /**
     * Used by both the success and error paths, so the adapter flags and the swipe spinner are
     * cleared together.
     */
    private fun disableLoading() {
        fieldsAdapter.setLoading(false)
        fieldsAdapter.setFetchingData(false)

        swipeContainer.isRefreshing = false
    }

    @Subscribe
    fun onPipelineChangedEvent(event: PipelineChangedEvent) {
        // Picking the pipeline that is already current leaves the list as it is. Any other choice
        // blanks it and shows loading.
        if (event.currentPipelineId != event.selectedPipelineId) {
            fieldsAdapter.setLoading(true)
            fieldsAdapter.clearViewModels()
        }
    }

    /**
     * The update events are passed to the adapter, so visible rows change without fetching the
     * entity again.
     */
    @Subscribe
    fun onDealStatusUpdated(event: EntityFieldDealStatusUpdatedEvent) {
        fieldsAdapter.onDealStatusUpdated(event)
    }

    @Subscribe
    fun onTypedPropertyUpdated(event: EntityFieldTypedPropertyListUpdatedEvent?) {
        fieldsAdapter.onTypedPropertyUpdated(event)
    }

    @Subscribe
    fun onEntityFieldUpdated(event: EntityFieldUpdatedEvent) {
        fieldsAdapter.onFieldUpdated(event.viewModel)
    }

    companion object {

        /**
         * Takes no arguments because the entity comes from the shared view model, not from a
         * bundle.
         */
        fun newInstance(): EntityDetailsFragment {
            return EntityDetailsFragment()
        }
    }
}
