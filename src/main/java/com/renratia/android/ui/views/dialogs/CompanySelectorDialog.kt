package com.renratia.android.ui.views.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.renratia.android.R
import com.renratia.android.data.models.CompanyModel
import com.renratia.android.utils.LogUtil
import java.math.BigInteger

/**
 * Displays a dialog that can be used for the selection of a Company via
 * a mapping of CompanyModel items to their respective display names.
 */
class CompanySelectorDialog : DialogFragment() {
    /**
     * The bundle that contains data the dialog was provided.
     */
    private var dialogDataBundle: Bundle? = null

    // /////////////////////////////////////////////
    // __ SECTION -- DIALOG FRAGMENT LIFECYCLE __ //
    // /////////////////////////////////////////////

    override fun show(manager: FragmentManager, tag: String?) {
        // If showing fails, for example with IllegalStateException after the host saved its state,
        // the error is only logged and no dialog appears.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
        }
    }

    /**
     * Back press and touch outside both land here. The cancel callback runs before the dialog is
     * dismissed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        onCompanySelectionCanceled()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Grab the saved data bundle from the saved instance bundle if
        // one exists; otherwise, grab it from the passed arguments
        // bundle
        dialogDataBundle = savedInstanceState?.
                getBundle(SAVED_STATE_BUNDLE_KEY) ?: this.arguments

        // Pull the data to display from the data bundle
        val displayedCompanyNames =
                dialogDataBundle?.getStringArrayList(COMPANY_NAMES_LIST_KEY) ?: listOf()
        // Names and IDs are parallel lists from newInstance: index i of one matches index i of the
        // other. Each ID is later parsed by BigInteger, so it must be a base-10 integer string or
        // the click throws NumberFormatException.
        val selectableCompanyIds =
                dialogDataBundle?.getStringArrayList(COMPANY_IDS_LIST_KEY) ?: listOf()

        // Inflate the dialog layout
        val inflater = LayoutInflater.from(activity)
        // With a null parent the root's layout params are dropped and the AlertDialog supplies the
        // container.
        val view = inflater.inflate(R.layout.dialog_company_selector, null)

        // Assign the inflated text views
        val dialogTitle = view.findViewById<TextView>(R.id.dialog_title)
        val companySelectionList = view.findViewById<ListView>(R.id.company_list)

        // Set the display property values
        dialogTitle.text = getString(R.string.select_company)

        // Set up the list that will give users the ability to select the company
        // they want to view
        activity?.let { dialogContext ->
            // Build the adapter that will back the list of selectable options
            val companySelectionAdapter =
                    ArrayAdapter<String>(
                            dialogContext,
                            R.layout.row_company_selector)
            companySelectionAdapter.addAll(displayedCompanyNames)
            companySelectionList.adapter = companySelectionAdapter

            // Determine the company selected by the user and execute the selection
            // callback with the selected companys ID
            companySelectionList.setOnItemClickListener { _, _, position, _ ->
                if (position >= 0 && position < selectableCompanyIds.size) {
                    // Determine the company ID using the selected position
                    val companyId =
                            selectableCompanyIds[position]

                    // Execute the company selection callback and dismiss the
                    // dialog
                    onCompanySelected(BigInteger(companyId))
                    // The callback gets the ID before the dialog dismisses. Clicks outside the ID
                    // list's range are ignored.
                    dismiss()
                }
            }
        }

        // Build the actual dialog itself
        val dialog = AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .create()

        // Finish setting up the dialog properties
        dialog.setCanceledOnTouchOutside(true)

        // setCanceledOnTouchOutside(true) routes outside taps to onCancel.
        return dialog
    }

    /**
     * The same bundle is read back first in onCreateDialog, so a recreated dialog keeps its names
     * and IDs.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stash the dialog data bundle into the saved instance bundle to reload
        // it upon recreation of this dialog
        outState.putBundle(SAVED_STATE_BUNDLE_KEY, dialogDataBundle)
    }

    // ///////////////////////////////////////////////////
    // __ SECTION -- CALLBACK NOTIFICATION METHODS __ //
    // ///////////////////////////////////////////////////

    /**
     * This callback will be executed when the user selects a company
     */
    private var onCompanySelected: ((BigInteger) -> Unit) =
            { _: BigInteger -> }

    /**
     * Callbacks are not saved with the instance state. After recreation they are the no-op
     * defaults until set again.
     */
    fun setOnCompanySelected(onCompanySelectedCallback: ((BigInteger) -> Unit)) {
        onCompanySelected = onCompanySelectedCallback
    }

    /**
     * This callback will be executed when the user cancels the company selection
     */
    private var onCompanySelectionCanceled: (() -> Unit) = { }

    fun setOnCompanySelectionCanceled(onCompanySelectionCanceledCallback: (() -> Unit)) {
        onCompanySelectionCanceled = onCompanySelectionCanceledCallback
    }

    companion object {
        /**
         * The key for the list of company names to provide to the ListView widget backing
         * the selectable companies.
         */
        private const val COMPANY_NAMES_LIST_KEY = "companyNames"

        /**
         * The key of the list of company ID's that correspond to the names stored in
         * the COMPANY_NAMES_LIST_KEY.
         */
        private const val COMPANY_IDS_LIST_KEY = "companyIds"

        /**
         * The key under which the dialog data bundle is stored in the saved
         * instance state.
         */
        private const val SAVED_STATE_BUNDLE_KEY = "savedDialogBundle"

        /**
         * Companies with a null idStr or displayName are skipped from both lists, which keeps
         * indices aligned. An empty input gives an empty list.
         */
        fun newInstance(companies: List<CompanyModel>): CompanySelectorDialog {
            val companySelectorDialog = CompanySelectorDialog()

            // Pair off the companies in the provided list of companies
            var displayedCompanyNames = mutableListOf<String>()
            var selectableCompanyIds = mutableListOf<String>()
            companies.forEach { company ->
                // Pull values from the item ensuring they are not null
                if (company.idStr == null || company.displayName == null) {
                    // Skips only this company, not the rest of the loop.
                    return@forEach
                }

                // Add the text values to the lists
                selectableCompanyIds.add(company.idStr!!)
                displayedCompanyNames.add(company.displayName!!)
            }

            // Store the arguments in the dialog
            val dialogArgs = Bundle()
            dialogArgs.putStringArrayList(COMPANY_NAMES_LIST_KEY, ArrayList(displayedCompanyNames))
            dialogArgs.putStringArrayList(COMPANY_IDS_LIST_KEY, ArrayList(selectableCompanyIds))
            companySelectorDialog.arguments = dialogArgs
            // DialogFragment applies this flag to its dialog, so outside taps and back still
            // cancel despite the builder's setCancelable(false).
            companySelectorDialog.isCancelable = true

            return companySelectorDialog
        }
    }
}
