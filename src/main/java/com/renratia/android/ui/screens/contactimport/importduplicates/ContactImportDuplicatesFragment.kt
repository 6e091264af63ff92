/*
 * Shows the duplicate contact pairs found during an import and lets the user merge or dismiss each
 * pair, merge all of them, or skip them. The screen gets its ContactImportControllerViewModel from
 * the hosting activity, so it shares that state with any other screen in the same activity. Button
 * and row actions go to the view model. Its LiveData for duplicates, merge progress, time
 * remaining and the summary event flow back into the adapter, the progress view and navigation.
 * The contactRepository field must be injected before delegate runs, because the view model
 * factory is built from it.
 */
package com.renratia.android.ui.screens.contactimport.importduplicates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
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
import com.renratia.android.ui.views.ProgressSeekerView
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.ViewUtil
import javax.inject.Inject

class ContactImportDuplicatesFragment : BaseFragment<ContactImportControllerViewModel>() {

    @Inject
    lateinit var contactRepository: ContactRepository

    override val layoutId = R.layout.fragment_contact_import_review_duplicates
    override lateinit var viewModel: ContactImportControllerViewModel

    /**
     * Null until initializeRecyclerView runs with a context. updateDuplicates uses a safe call, so
     * any list that arrives before then is dropped.
     */
    private var recyclerAdapter: ContactImportDuplicatesRecyclerAdapter? = null

    // Bind view
    private lateinit var progressView: ProgressSeekerView
    private lateinit var recyclerView: RecyclerView
    private lateinit var mergeAllButton: MaterialButton
    private lateinit var skipButton: MaterialButton
    private lateinit var overlayView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true) // Needs to be called for the onOptionsItemSelected() method to trigger
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeRecyclerView()
    }

    /**
     * The title is set on every resume, so returning to this screen applies it again.
     */
    override fun onResume() {
        super.onResume()

        initializeToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home (up) item is routed to the view model's goBack rather than the
        // default handling. Returning true marks the event as consumed.
        if (item.itemId == android.R.id.home) {
            viewModel.goBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // MARK: - Fragment Boilerplate

    override fun bind(view: View) {
        progressView = view.findViewById(R.id.merge_progress_view)
        recyclerView = view.findViewById(R.id.duplicates_rv)
        mergeAllButton = view.findViewById(R.id.merge_all_btn)
        skipButton = view.findViewById(R.id.dismiss_btn)
        overlayView = view.findViewById(R.id.overlay_view)
    }

    override fun delegate() {
        // The view model is scoped to the activity, so this screen shares one instance with other
        // fragments there. With no activity attached, viewModel stays uninitialized.
        activity?.also {
            viewModel = ViewModelProvider(it, ContactImportControllerViewModel.Factory(contactRepository))
                .get(ContactImportControllerViewModel::class.java)
        }
    }

    override fun initViews() {
        mergeAllButton.setOnClickListener {
            // The spinner and the blocking overlay appear at once, before any progress value
            // arrives. updateProgress hides them again once progress reaches 100.
            ViewUtil.setVisibility(progressView, true)
            ViewUtil.setVisibility(overlayView, true)

            viewModel.mergeDuplicates()
        }

        skipButton.setOnClickListener {
            viewModel.skipDuplicates()
        }
    }

    // MARK: - Initializers

    private fun initializeToolbar() {
        viewModel.updateTitle(getString(R.string.contact_import_review_duplicates))
    }

    private fun initializeRecyclerView() {
        context?.also {
            // The adapter starts with an empty list and gets its rows later through
            // updateDuplicates. The two lambdas forward one pair's merge or dismiss to the view
            // model.
            recyclerAdapter = ContactImportDuplicatesRecyclerAdapter(
                listOf(),
                { viewModel.mergeSingleDuplicate(it) },
                { viewModel.dismissSingleDuplicate(it) })

            recyclerView.adapter = recyclerAdapter
            recyclerView.layoutManager = CustomLinearLayoutManager(it)
        }
    }

    // MARK: - Observers

    override fun observe() {
        super.observe()

        viewModel.duplicateContacts.observe(viewLifecycleOwner, Observer { updateDuplicates(it) })
        viewModel.mergeProgress.observe(viewLifecycleOwner, Observer { updateProgress(it) })
        viewModel.mergeTimeRemaining.observe(viewLifecycleOwner, Observer { updateTimeRemaining(it) })
        // The summary event's payload becomes the navigation argument for the summary screen.
        viewModel.showSummaryEvent.observe(viewLifecycleOwner, EventObserver {
            val action = ContactImportDuplicatesFragmentDirections.actionToImportSummary(it)
            navigateTo(action)
        })
    }

    // MARK: - Update Views

    internal fun updateDuplicates(duplicates: List<Pair<ContactModel2, ContactModel2>>) {
        recyclerAdapter?.updateDuplicates(duplicates)
    }

    /**
     * Runs for every progress value, so the go-back check below is also evaluated on each update,
     * not only at the end.
     */
    internal fun updateProgress(progress: Int) {
        progressView.setProgress(progress)

        // Manual import with no duplicates left but some failures: go back
        if (!viewModel.isAutoImport && viewModel.totalDuplicates == 0 && viewModel.totalFailures > 0) {
            viewModel.goBack()
        }

        // The progress view and overlay are visible only while progress is above 0 and not exactly
        // 100. For example, 0 hides them, 40 shows them and 100 hides them.
        ViewUtil.setVisibility(progressView, progress > 0 && progress != 100)
        ViewUtil.setVisibility(overlayView, progress > 0 && progress != 100)
    }

    internal fun updateTimeRemaining(timeRemaining: Int) {
        progressView.setTimeRemaining(timeRemaining)
    }
}
