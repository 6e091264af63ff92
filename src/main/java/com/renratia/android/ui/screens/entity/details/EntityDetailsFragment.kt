/*
 * Shows an entity's fields as a read-only list with pull-to-refresh. Data flows in two steps: the
 * entity LiveData delivers a model, which is kept and handed back to the view model to request its
 * fields. The fields LiveData then fills the adapter and ends all loading indicators. Otto bus
 * events for pipeline changes and field edits are forwarded to the adapter.
 */
package com.renratia.android.ui.screens.entity.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.events.EntityFieldTypedPropertyListUpdatedEvent
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.events.PipelineSelectionEvent
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.adapters.EntityFieldsRecyclerAdapter
import com.renratia.android.ui.screens.entity.EntityDetailsControllerViewModel
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.squareup.otto.Subscribe

open class EntityDetailsFragment : BaseFragment<EntityDetailsControllerViewModel>() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var fieldsAdapter: EntityFieldsRecyclerAdapter
    private lateinit var swipeContainer: SwipeRefreshLayout

    override val layoutId: Int = R.layout.view_swipeable_list

    private var entity: BaseEntityModel? = null

    /**
     * Scoped to the activity, so sibling fragments share one instance. If it is first read while
     * detached it stays null, because lazy caches the result.
     */
    override val viewModel: EntityDetailsControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(EntityDetailsControllerViewModel::class.java)
        }
    }

    override fun bind(view: View) {
        recyclerView = view.findViewById(R.id.rv_list)
        swipeContainer = view.findViewById(R.id.swipe_to_refresh)
    }

    override fun initViews() {
        val layoutManager = LinearLayoutManager(requireContext())
        fieldsAdapter = EntityFieldsRecyclerAdapter(EntityFieldsViewState.VIEW)
        recyclerView.adapter = fieldsAdapter
        recyclerView.layoutManager = layoutManager

        // A pull only asks for the entity again; the spinner is stopped in disableLoading once the
        // fields observer fires.
        swipeContainer.setOnRefreshListener {
            viewModel?.loadEntity()
        }
        swipeContainer.setColorSchemeResources(*ViewUtil.refreshLoadingColorScheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on initViews having run inside super.onViewCreated; otherwise reading the
        // lateinit adapter throws.
        setFullPageLoading()
    }

    private fun setFullPageLoading() {
        fieldsAdapter.isLoading = true
        fieldsAdapter.clearViewModels()
    }

    override fun observe() {
        super.observe()
        viewModel?.entity?.observe(viewLifecycleOwner, Observer { entity ->
            this.entity = entity
            viewModel?.getEntityFields(entity)
        })

        viewModel?.entityFields?.observe(viewLifecycleOwner, Observer { fields ->
            disableLoading()
            // Throws if the view model posts a null field list.
            fieldsAdapter.setEntity2(context, entity, fields!!)
        })
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // Passes the adapter a callback that clears its rows; when that callback runs is up to the
        // adapter.
        fieldsAdapter.setOffline { fieldsAdapter.clearViewModels() }
    }

    override fun disableLoading() {
        super.disableLoading()
        fieldsAdapter.isLoading = false
        fieldsAdapter.setFetchingData(false)
        swipeContainer.isRefreshing = false
    }

    @Subscribe
    fun onPipelineChangedEvent(event: PipelineSelectionEvent) {
        // A different pipeline was picked: show loading until its fields arrive
        if (event.currentPipelineId != event.selectedPipeline?.id) {
            // A null selected pipeline also counts as a change, unless the current id is null too.
            fieldsAdapter.isLoading = true
            fieldsAdapter.clearViewModels()
        }
    }

    /**
     * Otto handlers like this one receive events only while the fragment is registered on the bus.
     */
    @Subscribe
    fun onTypedPropertyUpdated(event: EntityFieldTypedPropertyListUpdatedEvent?) {
        fieldsAdapter.onTypedPropertyUpdated(event)
    }

    @Subscribe
    fun onEntityFieldUpdated(event: EntityFieldUpdatedEvent) {
        fieldsAdapter.onFieldUpdated(event.viewModel)
    }

    companion object {
        fun newInstance() = EntityDetailsFragment()
    }
}
