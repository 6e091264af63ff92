/*
 * Shows the contacts that failed to import, lets the user filter and select them, and starts
 * retries through a ContactImportControllerViewModel scoped to the hosting activity. Dagger
 * supplies contactRepository, which delegate passes to the view model factory. bind looks up the
 * views, onViewCreated builds the adapter and the search box, and observe wires the view model's
 * LiveData to list updates, progress, remaining time and navigation to the summary. The search
 * text is kept in searchQuery and saved in the instance state bundle, so a recreated view restores
 * the same filter.
 */
package com.renratia.android.ui.screens.contactimport.importfailures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.contactimport.ContactImportControllerViewModel
import com.renratia.android.ui.screens.contactimport.importlist.ContactImportRecyclerAdapter
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.ui.views.ProgressSeekerView
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.ViewUtil
import javax.inject.Inject

class ContactImportFailuresFragment : BaseFragment<ContactImportControllerViewModel>() {

    @Inject
    lateinit var contactRepository: ContactRepository

    override lateinit var viewModel: ContactImportControllerViewModel

    private var retryStarted = false

    /**
     * Current filter text, written by the search listener and saved under "search_view_query" so
     * it survives recreation.
     */
    private var searchQuery = ""

    override val layoutId: Int
        get() = R.layout.fragment_contact_import_failures

    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var recyclerView: RecyclerView
    lateinit var recyclerAdapter: ContactImportRecyclerAdapter
    private lateinit var retryAllButton: MaterialButton
    private lateinit var retrySelectedButton: MaterialButton
    private lateinit var progressView: ProgressSeekerView
    private lateinit var overlayView: View

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Without this the fragment would not receive the toolbar home item in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        // A missing saved query falls back to an empty filter.
        initSearchView(savedInstanceState?.getString("search_view_query") ?: "")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("search_view_query", searchQuery)
    }

    override fun onResume() {
        initializeToolbar()
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up/home is routed to the view model instead of the default handling; returning true
        // consumes the event.
        if (item.itemId == android.R.id.home) {
            viewModel.goBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun bind(view: View) {
        searchView = view.findViewById(R.id.search_view)
        recyclerView = view.findViewById(R.id.contacts_rv)
        retryAllButton = view.findViewById(R.id.retry_all_btn)
        retrySelectedButton = view.findViewById(R.id.retry_selected_btn)
        progressView = view.findViewById(R.id.merge_progress_view)
        overlayView = view.findViewById(R.id.overlay_view)
    }

    private fun initializeToolbar() {
        viewModel.updateTitle(getString(R.string.contact_import_review_failures))
    }

    override fun initViews() {
        retryAllButton.setOnClickListener {
            // Both buttons call the same retry; retry-all differs only by first selecting every
            // row in the adapter. Progress and overlay are shown at once, before any progress
            // value arrives.
            ViewUtil.setVisibility(progressView, true)
            ViewUtil.setVisibility(overlayView, true)

            recyclerAdapter.selectAll(true)
            viewModel.retry()
        }

        retrySelectedButton.setOnClickListener {
            ViewUtil.setVisibility(progressView, true)
            ViewUtil.setVisibility(overlayView, true)

            viewModel.retry()
        }
    }

    private fun initSearchView(query: String) {
        searchView.setLeftIcon(R.drawable.ic_search_outline)
        searchView.setTopDividerVisibility(true)
        searchView.setProgressBarEnabled(true)
        searchQuery = query
        // The restored query is submitted only when it is non-blank, so an empty string just sets
        // the text.
        searchView.setQuery(query, query.isNotBlank())
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return onTextChange(query)
            }

            override fun onQueryTextChange(query: String): Boolean {
                return onTextChange(query)
            }

            private fun onTextChange(query: String): Boolean {
                searchQuery = query
                searchView.startSearch()
                // The adapter is assigned only when a context exists, so filtering is guarded
                // against an unassigned lateinit.
                if (this@ContactImportFailuresFragment::recyclerAdapter.isInitialized) {
                    recyclerAdapter.filter(query)
                }
                searchView.completeSearch()

                return true
            }
        })
    }

    private fun initRecyclerView() {
        // With no context the adapter stays unassigned; updateContacts and the search listener
        // check isInitialized for this case.
        context?.let {
            // Retry-selected is enabled only while at least one failed contact is selected
            recyclerAdapter = ContactImportRecyclerAdapter { _: Boolean ->
                val anySelected = viewModel.failedToImportContacts.value?.any { it.isSelected }
                        ?: false
                // The callback's Boolean is ignored; selection is recomputed from the view model's
                // list, and a null list counts as nothing selected.
                updateButtonStates(anySelected)
            }
            recyclerView.adapter = recyclerAdapter
            recyclerView.layoutManager = CustomLinearLayoutManager(it)
        }
    }

    override fun delegate() {
        // Scoping to the activity makes the view model outlive this fragment and shares the
        // instance with anything obtaining it from the same activity.
        activity?.let {
            viewModel = ViewModelProvider(
                    it,
                    ContactImportControllerViewModel.Factory(contactRepository)
            )[ContactImportControllerViewModel::class.java]
        }
    }

    override fun observe() {
        super.observe()
        viewModel.failedToImportContacts.observe(viewLifecycleOwner, this::updateContacts)
        viewModel.retryProgress.observe(viewLifecycleOwner, this::updateProgress)
        viewModel.retryTimeRemaining.observe(viewLifecycleOwner, this::updateTimeRemaining)
        // The Boolean from the event is passed on unchanged as the summary screen's argument.
        viewModel.showSummaryEvent.observe(viewLifecycleOwner, EventObserver { inProgress: Boolean ->
            navigateTo(ContactImportFailuresFragmentDirections
                    .actionToImportSummary(inProgress))
        })
    }

    /**
     * Updates arriving before the adapter exists are dropped.
     */
    fun updateContacts(contacts: List<ContactModel2>) {
        if (::recyclerAdapter.isInitialized) {
            recyclerAdapter.update(contacts)
        }
    }

    fun updateProgress(percent: Int) {
        progressView.setProgress(percent)

        // When there are no failures and only duplicates left, go back
        if (viewModel.totalFailures == 0 && viewModel.totalDuplicates > 0) {
            viewModel.goBack()
        }

        // Progress stays visible only strictly between 0 and 100: 37 shows it, while 0 or 100
        // hides both progress and overlay, including what the retry buttons turned on.
        val visible = percent > 0 && percent != 100
        ViewUtil.setVisibility(progressView, visible)
        ViewUtil.setVisibility(overlayView, visible)
    }

    fun updateTimeRemaining(value: Int) {
        progressView.setTimeRemaining(value)
    }

    private fun updateButtonStates(isContactSelected : Boolean) {
        // The disabled state is also dimmed to 0.21 alpha so it reads as inactive.
        retrySelectedButton.alpha = if (isContactSelected) 1.0f else 0.21f
        retrySelectedButton.isEnabled = isContactSelected;
    }
}
