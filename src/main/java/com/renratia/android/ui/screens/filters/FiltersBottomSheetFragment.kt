/*
 * Bottom sheet that hosts a nested navigation graph of filter screens and shares an
 * activity-scoped FiltersControllerViewModel with them. newInstance packs the entity type,
 * pipeline id, result count and start screen into the arguments. initializeData copies these into
 * the view model, along with the cached saved filter and schema read with the injected Gson.
 * onViewCreated builds the graph with the chosen start screen and asks the view model to load
 * entity fields. The view model's dismiss and expand events close or expand the sheet.
 */
package com.renratia.android.ui.screens.filters

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.ui.screens.base.fragments.BaseBottomSheetDialogFragment
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject

class FiltersBottomSheetFragment :
    BaseBottomSheetDialogFragment<FiltersControllerViewModel>() {

    /**
     * All five injected fields must be set before viewModel is first read, because its factory
     * reads four repositories and an unset lateinit field throws.
     */
    @Inject
    lateinit var entityAwareGsonParser: Gson

    @Inject
    lateinit var searchRepository: SearchRepository

    @Inject
    lateinit var filtersRepository: FiltersRepository

    @Inject
    lateinit var entityRepository: EntityRepository2

    @Inject
    lateinit var fieldsCollectionRepository: EntityFieldsRepository

    /**
     * Stays ACTIVE_FILTER unless initializeData has read the arguments before initNavigationGraph
     * runs.
     */
    private var startDestinationId: Int = Companion.StartDestination.ACTIVE_FILTER.id

    /**
     * Scoped to the activity, so screens that use the same activity and factory share this
     * instance. It is null when the fragment has no activity, and because it is lazy it is created
     * once, on first access.
     */
    override val viewModel: FiltersControllerViewModel? by lazy {
        activity?.run {
            ViewModelProvider(
                this,
                FiltersControllerViewModel.Factory(
                    searchRepository,
                    filtersRepository,
                    entityRepository,
                    fieldsCollectionRepository
                )
            )
                .get(FiltersControllerViewModel::class.java)
        }
    }

    companion object {
        /**
         * The pipeline id is stored as a string because a Bundle cannot hold a BigInteger, and a
         * null id stores null.
         */
        fun newInstance(
            entityType: EntityType?,
            pipelineId: BigInteger?,
            filterResultsCount: CharSequence,
            startDestination: StartDestination
        ) = FiltersBottomSheetFragment()
            .apply {
                isCancelable = true

                val args = Bundle()
                args.putString("pipelineId", pipelineId?.toString())
                // A null entity type, or one with a null value, leaves the key absent, and getInt
                // then reads 0.
                entityType?.value?.let {
                    args.putInt("entityType", it)
                }
                // Stores the navigation destination's resource id, which initializeData reads back
                // directly as the graph's start destination.
                args.putInt("destination", startDestination.id)
                args.putString("filterResultsCount", filterResultsCount.toString())
                arguments = args
            }

        enum class StartDestination(val id: Int) {
            SAVED_FILTERS(R.id.saved_filters_fragment),
            ACTIVE_FILTER(R.id.active_filter_fragment);

            companion object {
                /**
                 * An id that matches no entry falls back to ACTIVE_FILTER.
                 */
                fun from(id: Int) = values().find {
                    it.id == id
                } ?: ACTIVE_FILTER
            }
        }
    }

    override val layoutId = R.layout.fragment_filters_bottom_sheet

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNavigationGraph()
        // Passes the entity type and pipeline id that initializeData stored on the view model.
        viewModel?.getEntityFields(viewModel?.entityType, viewModel?.pipelineId)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the sheet opens fully again when it returns to the foreground.
        expand()
    }

    override fun initializeData() {
        // Without arguments, each safe call yields null and the view model gets null values.
        viewModel?.also { viewModel ->
            viewModel.entityType =
                EntityType.fromValue(
                    arguments?.getInt("entityType"))
            viewModel.pipelineId =
                StringUtil.getBigInteger(arguments?.getString("pipelineId"))
            viewModel.filterResultsCount =
                arguments?.getString("filterResultsCount")
            // Both cached lookups use entityType and pipelineId, so those two must be assigned
            // first.
            viewModel.savedFilter =
                FilterUtil.getCachedSavedFilter(
                    entityAwareGsonParser,
                    viewModel.entityType,
                    viewModel.pipelineId
                )
            viewModel.filterSchema =
                FilterUtil.getCachedFilterSchema(
                    entityAwareGsonParser,
                    viewModel.entityType,
                    viewModel.pipelineId
                )
        }
        arguments?.also {
            // A missing "destination" key reads 0, which replaces the default.
            startDestinationId = it.getInt("destination")
        }
    }

    private fun initNavigationGraph() {
        val navHostFragment =
            childFragmentManager
                .findFragmentById(R.id.filters_fragment_container)
                    as NavHostFragment? ?: return
        val navController = navHostFragment.navController
        val inflater = navController.navInflater
        val graph =
            inflater.inflate(R.navigation.filters_navigation_graph)
        // The start destination must be set before the graph is assigned, because assigning the
        // graph navigates to its start destination.
        graph.setStartDestination(startDestinationId)
        navController.graph = graph
    }

    override fun observe() {
        super.observe()

        // Bound to viewLifecycleOwner, so these observers are removed when the view is destroyed.
        viewModel?.dismissEvent?.observe(viewLifecycleOwner, EventObserver { dismiss() })
        viewModel?.expandEvent?.observe(viewLifecycleOwner, EventObserver { expand() })
    }
}
