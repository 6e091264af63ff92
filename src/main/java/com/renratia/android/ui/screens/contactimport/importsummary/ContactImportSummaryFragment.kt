/*
 * Fragment that shows the result of a contact import: how many contacts were imported, how many
 * failed and how many duplicates were found. The counts are read from a
 * ContactImportControllerViewModel scoped to the hosting activity. Its factory is built from the
 * repository that the inject adapter supplies. The screen also offers an auto-import switch backed
 * by a shared preference. Navigation ends either by finishing the activity or, for a cancelled
 * import, by stepping back through the view model.
 */
package com.renratia.android.ui.screens.contactimport.importsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.events.ContactImportDashboardOverviewEvent
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.contactimport.ContactImportControllerViewModel
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.workers.ContactAutoSyncWorker

import java.text.DecimalFormat

import javax.inject.Inject

class ContactImportSummaryFragment : BaseFragment<ContactImportControllerViewModel>() {
  override val layoutId: Int
      get() = R.layout.fragment_contact_import_summary

  /**
   * Read from the navigation arguments. It decides whether the up button steps back in the flow or
   * finishes the activity.
   */
  private var isImportCancelled = false
  /**
   * Set by the inject adapter. It is read only in delegate, to build the view model factory.
   */
  @Inject
  lateinit var contactRepository: ContactRepository
  /**
   * Assigned in delegate with the activity as the owner, so other callers using the same activity
   * and class get the same instance and its counts.
   */
  override lateinit var viewModel: ContactImportControllerViewModel
  private lateinit var importedSummaryLayout: LinearLayout
  private lateinit var importedContactsLayout: LinearLayout
  private lateinit var importedContactsTV: TextView
  private lateinit var failedContactsLayout: LinearLayout
  private lateinit var failedContactsTV: TextView
  private lateinit var duplicateContactsLayout: LinearLayout
  private lateinit var duplicateContactsTV: TextView
  lateinit var autoImportSwitch: SwitchMaterial
  private lateinit var doneButton: MaterialButton

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Without this call, the up button never reaches onOptionsItemSelected.
    setHasOptionsMenu(true)
    // If there are no arguments, the flag stays false and the up button finishes the activity.
    arguments?.let {
      val args = ContactImportSummaryFragmentArgs.fromBundle(it)
      isImportCancelled = args.importCancelled
    }

    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
    initializeToolbar()
    // Posted with false each time the fragment resumes, not only on first display.
    PWApp.get().activityBus.post(ContactImportDashboardOverviewEvent(false))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        if (isImportCancelled) {
          viewModel.goBack() // go back to previous screen
        } else {
          activity?.finish()
        }
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun bind(view: View) {
    importedSummaryLayout = view.findViewById(R.id.import_summary_layout)
    importedContactsLayout = view.findViewById(R.id.imported_contacts_layout)
    failedContactsLayout = view.findViewById(R.id.failed_contacts_layout)
    duplicateContactsLayout = view.findViewById(R.id.duplicate_contacts_container)
    importedContactsTV = view.findViewById(R.id.imported_contacts_tv)
    failedContactsTV = view.findViewById(R.id.failed_contacts_tv)
    duplicateContactsTV = view.findViewById(R.id.duplicate_contacts_tv)
    autoImportSwitch = view.findViewById(R.id.auto_import_switch)
    doneButton = view.findViewById(R.id.btn_done)
  }

  private fun initializeToolbar() {
    val title = getString(R.string.contact_import_summary)
    viewModel.updateTitle(title)
  }

  override fun initViews() {
    // The plural form is chosen from the raw count, and the formatted count fills the placeholder.
    // For example, 1 selects the singular form and shows "1". The "#.###" pattern has no grouping,
    // so 1500 shows as "1500".
    importedContactsTV.text = resources.getQuantityString(R.plurals.contact_import_summary_contacts_imported,
      viewModel.totalImported, DecimalFormat("#.###").format(viewModel.totalImported))

    // Failures use a plain string, so the wording does not change with the count.
    failedContactsTV.text = getString(R.string.contact_import_progress_failed_to_import,
      DecimalFormat("#.###").format(viewModel.totalFailures))

    // The row is hidden when the count is zero.
    ViewUtil.setVisibility(failedContactsLayout, viewModel.totalFailures > 0)

    duplicateContactsTV.text = resources.getQuantityString(R.plurals.contact_import_progress_duplicates_found,
      viewModel.totalDuplicates, DecimalFormat("#.###").format(viewModel.totalDuplicates))

    ViewUtil.setVisibility(duplicateContactsLayout, viewModel.totalDuplicates > 0)

    with(autoImportSwitch) {
      // The stored value is applied before the listener is attached, so setting it here does not
      // open the dialog.
      isChecked = SharedPreferencesUtil.getSharedPreferencesBoolean("PW_PREFERENCES",
        "pref_contacts_auto_import_enabled")

      setOnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
          this@ContactImportSummaryFragment.context?.let {
            // shows the auto import enablement dialog and applies its result to the switch
            ContactImportUtil.showEnablementDialog(it) {
              // Setting the switch to the value it already has triggers no further change
              // callback.
              autoImportSwitch.isChecked = it
            }
          }
        } else {
          // Context is used only as a guard, so the worker is cancelled only while the fragment is
          // attached.
          this@ContactImportSummaryFragment.context?.let {
            ContactAutoSyncWorker.cancel()
          }
        }
      }
    }

    // Finishes the activity whether or not the import was cancelled.
    doneButton.setOnClickListener {
      activity?.finish()
    }

  }


  override fun delegate() {
    // If there is no activity, viewModel stays unassigned.
    activity?.let {
      viewModel = ViewModelProvider(it, ContactImportControllerViewModel.Factory(contactRepository))
        .get(ContactImportControllerViewModel::class.java)
    }
  }
}
