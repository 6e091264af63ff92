/*
 * Shows the progress screen of a contact import, driven by a view model that is scoped to the
 * activity and built with the injected repository. The view model's LiveData feeds the fragment:
 * status restyles the action button and unlocks the review rows, progress moves the seeker and
 * refreshes the duplicate and failure counts, and remaining time updates the seeker's label.
 * Clicks on the rows and a summary event lead to other screens. The viewModel field is set in
 * delegate, so it must run before the observers or click handlers read it.
 */
package com.renratia.android.ui.screens.contactimport.importprogress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.contactimport.ContactImportControllerViewModel
import com.renratia.android.ui.views.ProgressSeekerView
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.AppConstants.ContactImportProgressStatus

import java.text.DecimalFormat

import javax.inject.Inject

class ContactImportProgressFragment : BaseFragment<ContactImportControllerViewModel>() {

    /**
     * Set only in delegate, and only when the fragment has an activity; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: ContactImportControllerViewModel

    @Inject
    lateinit var contactRepository: ContactRepository

    private lateinit var progressView: ProgressSeekerView
    private lateinit var duplicatesTV: TextView
    private lateinit var duplicatesContainer: LinearLayout
    private lateinit var failedToImportTV: TextView
    private lateinit var failedToImportContainer: LinearLayout
    private lateinit var actionButton: MaterialButton

    override val layoutId: Int = R.layout.fragment_contact_import_progress

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Without this, the fragment never receives the home/up press handled in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, not just once, so it is applied again when the user
        // returns to this screen.
        initializeToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Returning true consumes the up press, so the view model's finish replaces the
            // default back navigation.
            viewModel.finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun bind(view: View) {
        progressView = view.findViewById(R.id.import_progress_view)
        duplicatesTV = view.findViewById(R.id.duplicates_tv)
        duplicatesContainer = view.findViewById(R.id.duplicates_container)
        failedToImportTV = view.findViewById(R.id.failures_tv)
        failedToImportContainer = view.findViewById(R.id.failures_container)
        actionButton = view.findViewById(R.id.action_btn)
    }

    private fun initializeToolbar() {
        viewModel.updateTitle(title = getString(R.string.contact_import_title))
    }

    override fun initViews() {
        failedToImportContainer.setOnClickListener {
            val direction = ContactImportProgressFragmentDirections.actionToReviewFailures()
            navigateTo(direction)
        }

        duplicatesContainer.setOnClickListener {
            val direction = ContactImportProgressFragmentDirections.actionToReviewDuplicates()
            navigateTo(direction)
        }

        // Cancels a running import, otherwise continues to the summary
        actionButton.setOnClickListener {
            // Every status other than NONE counts as an import in progress, matching the cancel
            // styling in updateActionState.
            if (viewModel.progressStatus.value != ContactImportProgressStatus.NONE) {
                viewModel.checkCancellation()
            } else {
                viewModel.showSummary(isCancelled = false)
            }
        }
    }

    override fun delegate() {
        activity?.let {
            // Scoping to the activity hands back the same instance to any fragment of this
            // activity that asks for this class. The factory is used only when no instance exists
            // yet.
            viewModel = ViewModelProvider(
                it,
                ContactImportControllerViewModel.Factory(contactRepository)
            ).get(ContactImportControllerViewModel::class.java)
        }
    }

    override fun observe() {
        super.observe()
        with(viewModel) {
            progressStatus.observe(viewLifecycleOwner, ::updateActionState)
            importProgress.observe(viewLifecycleOwner, ::updateProgress)
            importTimeRemaining.observe(viewLifecycleOwner, ::updateTimeRemaining)
            showSummaryEvent.observe(
                viewLifecycleOwner,
                EventObserver<Boolean> { showFilters ->
                    val direction =
                        ContactImportProgressFragmentDirections.actionToImportSummary(showFilters)
                    navigateTo(direction)
                })
        }
    }

    private fun updateProgress(progress: Int) {
        progressView.setProgress(progress)

        // The totals are read as plain fields, not observed, so they refresh only when
        // importProgress emits.
        updateDuplicates(viewModel.totalDuplicates)
        updateFailures(viewModel.totalFailures)
    }

    private fun updateTimeRemaining(timeRemaining: Int) {
        progressView.setTimeRemaining(timeRemaining)
    }

    private fun updateActionState(state: ContactImportProgressStatus) {
        // The button is red and labelled cancel while an import runs, and neutral with continue
        // once the status is NONE.
        val colorRes =
            if (state != ContactImportProgressStatus.NONE) R.color.red_7 else R.color.black_3
        val titleRes =
            if (state != ContactImportProgressStatus.NONE) R.string.common_cancel else R.string.common_continue

        actionButton.text = getString(titleRes)
        actionButton.setTextColor(ContextCompat.getColor(actionButton.context, colorRes))
        actionButton.setStrokeColorResource(colorRes)

        // These flags override the clickability that setOnClickListener turned on. The failures
        // row responds only in REVIEW or RETRY, and the duplicates row only in REVIEW or MERGE.
        failedToImportContainer.isClickable =
            state == ContactImportProgressStatus.REVIEW || state == ContactImportProgressStatus.RETRY
        duplicatesContainer.isClickable =
            state == ContactImportProgressStatus.REVIEW || state == ContactImportProgressStatus.MERGE
    }

    private fun updateDuplicates(duplicatesCount: Int) {
        // The count chooses the plural form, for example 1 selects the singular text. The pattern
        // "#.###" prints an Int without grouping separators, so 1200 shows as "1200".
        duplicatesTV.text = resources.getQuantityString(
            R.plurals.contact_import_progress_duplicates_found,
            duplicatesCount,
            DecimalFormat("#.###").format(duplicatesCount)
        )
        // The row is hidden while the count is zero, so it appears only once duplicates exist.
        ViewUtil.setVisibility(duplicatesContainer, duplicatesCount != 0)
    }

    private fun updateFailures(failedCount: Int) {
        failedToImportTV.text = resources.getString(
            R.string.contact_import_progress_failed_to_import,
            DecimalFormat("#.###").format(failedCount)
        )
        // Like the duplicates row, this stays hidden at zero failures. Its text uses a plain
        // string, so it has no plural form.
        ViewUtil.setVisibility(failedToImportContainer, failedCount != 0)
    }
}
