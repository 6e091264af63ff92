/*
 * Shows one filter group's options as a multi-select list and reports the user's choices back to
 * the filter flow. initViews builds the adapter from filterGroupModel, hooks up the selection,
 * operator and search-focus callbacks, and attaches it to the RecyclerView. Text typed in the
 * adapter's search field comes back through onSearch, which asks the view model for matching tags,
 * postals, states or cities. observe then pushes those results into the adapter, so they must not
 * arrive before initViews has created it. updateFilterGroupModel copies the adapter's selection
 * back into filterGroupModel, and Otto events rebuild the list or show a no-connection row.
 */
package com.renratia.android.ui.screens.filters.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.NoConnectionRetryEvent
import com.renratia.android.ui.screens.base.adapters.BaseMultiSelectRecyclerAdapter
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.common.viewmodels.NoConnectionViewModel
import com.renratia.android.ui.screens.filters.FiltersControllerViewModel
import com.renratia.android.ui.screens.filters.adapters.FilterMultiSelectRecyclerAdapter
import com.renratia.android.ui.screens.filters.adapters.FilterMultiSelectRecyclerAdapter.SearchFieldType
import com.squareup.otto.Subscribe
import javax.inject.Inject

class FilterMultiSelectListFragment : BaseFilterFragment<FiltersControllerViewModel>(), BaseMultiSelectRecyclerAdapter.IOnItemSelectionChangedCallback,
        FilterMultiSelectRecyclerAdapter.IOnOperatorTypeChangedCallback {

    @Inject
    lateinit var searchRepository: SearchRepository
    /**
     * Created on first access and scoped to this fragment, so searchRepository must already be
     * injected by then.
     */
    override val viewModel: FiltersControllerViewModel? by lazy {
        ViewModelProvider(this, FiltersControllerViewModel.Factory(searchRepository)).get(FiltersControllerViewModel::class.java)
    }

    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: FilterMultiSelectRecyclerAdapter

    /**
     * Reads the lateinit adapter, so calling this before initViews throws.
     */
    override fun getSelectedItemsCount(): Int = adapter.selectedItemCount
    override val layoutId = R.layout.fragment_filter_pick_list

    override fun bind(view: View) {
        super.bind(view)
        recyclerView = view.findViewById(R.id.rv_filter_list)
    }

    override fun initViews() {
        super.initViews()
        // The adapter calls back through onSearch with the query and the kind of field being
        // searched.
        adapter = FilterMultiSelectRecyclerAdapter(filterGroupModel, this::onSearch).apply {
            setSelectionChangedListener(this@FilterMultiSelectListFragment)
        }
        adapter.setOperatorTypeChangedCallback(this)
        adapter.setSearchOnFocusChangeListener(View.OnFocusChangeListener { _, _ ->
            onSearchViewFocusChanged()
        })
        recyclerView.adapter = adapter
        recyclerView.layoutManager = CustomLinearLayoutManager(activity)
    }

    /**
     * Each field type maps to exactly one view model query; with a null viewModel nothing is
     * requested. Results return through the LiveData observed in observe.
     */
    fun onSearch(query: String?, type: SearchFieldType) {

        when(type) {
            SearchFieldType.TAG -> viewModel?.getTags(query)
            SearchFieldType.POSTAL -> viewModel?.getPostals(query)
            SearchFieldType.STATE -> viewModel?.getStates(query)
            SearchFieldType.CITY -> viewModel?.getCities(query)
        }
    }

    override fun observe() {
        super.observe()

        viewModel?.tags?.observe(viewLifecycleOwner, Observer {
            adapter.updateTags(it)
        })

        viewModel?.postals?.observe(viewLifecycleOwner, Observer {
            adapter.updateAddresses(it)
        })

        // Postals, cities and states all feed updateAddresses, so the adapter shows whichever
        // address list arrived last.
        viewModel?.cities?.observe(viewLifecycleOwner, Observer {
            adapter.updateAddresses(it)
        })

        viewModel?.states?.observe(viewLifecycleOwner, Observer {
            adapter.updateAddresses(it)
        })
    }

    override fun hasSelectedItems() = adapter.selectedItemCount > 0

    /**
     * If filterGroupModel is null, the assignment is skipped and null is returned.
     */
    override fun updateFilterGroupModel(): FilterGroupModel? {
        val filterMultiSelectModel = adapter.filterMultiSelectModel
        this.filterGroupModel?.multiSelectModel = filterMultiSelectModel
        return filterGroupModel
    }

    override fun clearSelectedItems() {
        super.clearSelectedItems()
        adapter.clearSelectedItems()
    }

    companion object {
        @JvmStatic
        fun newInstance(filterGroupModel: FilterGroupModel): FilterMultiSelectListFragment {
            val fragment = FilterMultiSelectListFragment()
            val args = Bundle().apply {
                // Stored as a JSON string in the arguments Bundle, which is kept when the fragment
                // is recreated.
                putString("filterGroupModel", Gson().toJson(filterGroupModel))
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Selecting, unselecting and changing the operator all go through the same base-class
     * notification.
     */
    override fun onItemUnselected() {
        onFilterSelectionChanged()
    }

    override fun onItemSelected() {
        onFilterSelectionChanged()
    }

    override fun onOperatorTypeChanged() {
        onFilterSelectionChanged()
    }

    @Subscribe
    fun onNoConnectionRetryEvent(event: NoConnectionRetryEvent?) {
        // Builds a new adapter from filterGroupModel, which replaces the current rows, including
        // any no-connection row.
        initViews()
    }

    @Subscribe
    fun onApiError(event: APIErrorServiceResponse) {
        if (event.isNetworkError) {
            // Only the search row is shown: replace it with the no-connection row
            if (adapter.itemCount == 1) {
                val viewModel = adapter.getViewModel(0)
                if (viewModel?.viewType == R.layout.row_search_view) {
                    adapter.clearViewModels()
                    // The row's click handler is empty, so tapping it does nothing here; the list
                    // is rebuilt only when a NoConnectionRetryEvent arrives.
                    adapter.addViewModel(NoConnectionViewModel { }, 0)
                }
            }
        }
    }

}
