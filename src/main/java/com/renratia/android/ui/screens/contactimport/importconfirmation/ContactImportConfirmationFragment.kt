/*
 * Shows the last step of contact import: it counts the selected contacts held by the controller
 * view model and, on the start button, begins the import and navigates to the progress screen.
 * delegate gets the view model from the activity, so the screen shares state with the other import
 * fragments. viewModel is lateinit and is assigned only when an activity is attached, so it must
 * be set before onResume, the up button or initViews use it.
 */
package com.renratia.android.ui.screens.contactimport.importconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.contactimport.ContactImportControllerViewModel
import java.text.DecimalFormat
import javax.inject.Inject

class ContactImportConfirmationFragment : BaseFragment<ContactImportControllerViewModel>() {

    @Inject
    lateinit var contactRepository: ContactRepository

    override val layoutId = R.layout.fragment_contact_import_confirmation

    override lateinit var viewModel: ContactImportControllerViewModel

    private lateinit var firstConfirmationElement: TextView
    private lateinit var startButton: MaterialButton

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, the home/up item never reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so the shared title is correct again after returning from another
        // screen.
        initializeToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            viewModel.goBack()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun delegate() {
        activity?.let {
            // Scoped to the activity, so the provider returns one instance per activity; the
            // factory is used only when that instance is first created.
            viewModel = ViewModelProvider(
                it, ContactImportControllerViewModel.Factory(contactRepository)
            ).get(ContactImportControllerViewModel::class.java)
        }
    }


    override fun bind(view: View) {
        firstConfirmationElement = view.findViewById(R.id.first_element_tv)
        startButton = view.findViewById(R.id.start_btn)
    }

    private fun initializeToolbar() {
        viewModel.updateTitle(
            getString(R.string.contact_import_confirmation)
        )
    }

    override fun initViews() {
        // A null contact list counts as 0; for example, 3 of 5 contacts selected gives 3.
        val amountOfSelectedItems = viewModel.allContacts.value?.filter { it.isSelected }?.size ?: 0

        // The count picks the plural form, and "#.###" prints a whole number without grouping, so
        // 1200 shows as "1200".
        firstConfirmationElement.text = resources.getQuantityString(
            R.plurals.contact_import_confirmation_first_element,
            amountOfSelectedItems,
            DecimalFormat("#.###").format(amountOfSelectedItems)
        )

        startButton.setOnClickListener {
            // The import is started before leaving, so the progress screen finds it already
            // running in the shared view model.
            viewModel.import()

            val action =
                ContactImportConfirmationFragmentDirections.actionToImportProgress()
            navigateTo(action)

        }
    }
}
