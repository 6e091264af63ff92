/*
 * Fragment of the contact import flow that lists contacts to select, filters them by a search
 * query and opens the import confirmation screen. delegate gets a ContactImportControllerViewModel
 * scoped to the activity, built with the injected repository, so contactRepository must be set
 * before delegate runs. Contact lists observed from the view model go to the recycler adapter. The
 * select all and select none menu items swap depending on whether any contact is selected. Each
 * selection change also updates the continue button's enabled state.
 */
package com.renratia.android.ui.screens.contactimport.importlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.contactimport.ContactImportControllerViewModel
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.ViewUtil

import javax.inject.Inject

class ContactImportListFragment : BaseFragment<ContactImportControllerViewModel>() {

    /**
     * Set by ContactImportListFragment$$InjectAdapter; delegate passes it to the view model
     * factory.
     */
    @Inject
    lateinit var contactRepository: ContactRepository

    override val layoutId: Int = R.layout.fragment_contact_list

    /**
     * Assigned only in delegate when an activity is attached; if it was never set, reading it
     * throws.
     */
    override lateinit var viewModel: ContactImportControllerViewModel

    private lateinit var searchView: AutoSuggestSearchView

    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: ContactImportRecyclerAdapter

    private lateinit var loadingView: FrameLayout
    private lateinit var continueButton: MaterialButton

    // menu
    private lateinit var selectAllItem: MenuItem
    /**
     * Both items are assigned in onCreateOptionsMenu; onPrepareOptionsMenu and
     * onOptionsItemSelected assume that already ran.
     */
    private lateinit var selectNoneItem: MenuItem

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the fragment's onCreateOptionsMenu is never invoked, so the select
        // items would not appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created before the search listener is attached; the listener and
        // updateContacts still check isInitialized, because initRecyclerView creates nothing when
        // context is null.
        initRecyclerView()
        initSearchView()
    }

    override fun onResume() {
        initializeToolbar()

        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_contacts_import_action_bar, menu)

        selectAllItem = menu.findItem(R.id.menu_action_select_all)
        selectNoneItem = menu.findItem(R.id.menu_action_select_none)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Each click lambda calls onOptionsItemSelected, so the configured item buttons take the
        // same branches as a normal menu selection.
        ViewUtil.configureMenuItemButton(selectAllItem, { onOptionsItemSelected(selectAllItem) })
        ViewUtil.configureMenuItemButton(selectNoneItem, { onOptionsItemSelected(selectNoneItem) })

        // With contacts [unselected, selected] this is true, so only select none shows; before any
        // list arrives the elvis yields false and select all shows.
        val atLeastOneSelected =
            viewModel.allContacts.value?.any { it.isSelected } ?: false

        selectAllItem.isVisible = !atLeastOneSelected
        selectNoneItem.isVisible = atLeastOneSelected

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                viewModel.finish()
            }
            R.id.menu_action_select_all -> {
                // Visibility and the button state are set directly here and are not recomputed
                // from the view model's list.
                selectAllItem.isVisible = false
                selectNoneItem.isVisible = true
                recyclerAdapter.selectAll(true)
                updateContinueButtonState(true)
            }
            R.id.menu_action_select_none -> {
                selectAllItem.isVisible = true
                selectNoneItem.isVisible = false
                recyclerAdapter.selectAll(false)
                updateContinueButtonState(false)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Handled ids return true so the default handling does not process them as well.
        return true
    }

    override fun bind(view: View) {
        searchView = view.findViewById(R.id.search_view)
        recyclerView = view.findViewById(R.id.contacts_rv)
        continueButton = view.findViewById(R.id.continue_btn)
        loadingView = view.findViewById(R.id.loading_view)
    }

    private fun initializeToolbar() {
        viewModel.updateTitle(getString(R.string.contact_import_choose_contacts))
    }

    private fun initSearchView() {
        searchView.setLeftIcon(R.drawable.ic_search_outline)
        searchView.setTopDividerVisibility(true)
        searchView.setProgressBarEnabled(true)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return onTextChange(query)
            }

            override fun onQueryTextChange(query: String): Boolean {
                return onTextChange(query)
            }

            private fun onTextChange(query: String): Boolean {
                // Submit and text change share this path, so submitting re-runs the filter with
                // the current query between startSearch and completeSearch.
                searchView.startSearch()
                if (this@ContactImportListFragment::recyclerAdapter.isInitialized) {
                    recyclerAdapter.filter(query)
                }
                searchView.completeSearch()
                return true
            }
        })
    }

    private fun initRecyclerView() {
        // The selection listener reads viewModel.allContacts rather than the adapter's rows to
        // decide whether continue is enabled.
        context?.let { context ->
            recyclerAdapter = ContactImportRecyclerAdapter(onItemSelectedListener = {
                updateContinueButtonState(viewModel.allContacts.value?.any { contact -> contact.isSelected } ?: false)
            })
            recyclerView.adapter = recyclerAdapter
            recyclerView.layoutManager = CustomLinearLayoutManager(context)
        }
    }

    override fun initViews() {
        continueButton.setOnClickListener {
            val directions =
                ContactImportListFragmentDirections.actionToImportConfirmation()
            navigateTo(directions)
        }
    }

    override fun delegate() {
        // Scoping to the activity means fragments of the same activity get this same view model
        // instance.
        activity?.let { activity ->
            viewModel = ViewModelProvider(
                activity,
                ContactImportControllerViewModel.Factory(contactRepository)
            ).get(
                ContactImportControllerViewModel::class.java
            )
        }
    }

    override fun observe() {
        super.observe()

        // viewLifecycleOwner stops updates once the view is destroyed, so observers do not pile up
        // when the view is re-created.
        viewModel.allContacts.observe(viewLifecycleOwner, Observer { contact ->
            updateContacts(contact)
        })
        viewModel.showLoadingEvent.observe(viewLifecycleOwner, EventObserver { shouldShow ->
            showLoadingLayout(shouldShow)
        })
    }

    private fun updateContacts(contacts: List<ContactModel2>) {
        if (this::recyclerAdapter.isInitialized) {
            recyclerAdapter.update(contacts)
        }
    }

    private fun showLoadingLayout(show: Boolean) {
        ViewUtil.setVisibility(loadingView, show)
    }

    private fun updateContinueButtonState(enabled: Boolean) {
        // When disabled, the button is dimmed to 0.2 alpha as well as made unclickable.
        continueButton.alpha = if (enabled) 1.0f else 0.2f
        continueButton.isEnabled = enabled
    }
}
