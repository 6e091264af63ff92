/*
 * Shows a list of company names and reports the chosen company's id as a BigInteger through a
 * callback. newInstance stores names and ids as two parallel lists in the arguments bundle, so a
 * row's position gives its id. onCreateDialog reads those lists from saved state when there is
 * any, else from the arguments. onSaveInstanceState writes the same bundle back, so the lists
 * survive the dialog being recreated.
 */
package com.renratia.android.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.renratia.android.R
import com.renratia.android.data.models.CompanyModel
import com.renratia.android.utils.PWLogUtil
import java.math.BigInteger

class CompanySelectorDialog : DialogFragment() {

    private var dialogDataBundle: Bundle? = null

    companion object {
        private const val COMPANY_NAMES_LIST_KEY = "companyNames"
        private const val COMPANY_IDS_LIST_KEY = "companyIds"
        private const val SAVED_STATE_BUNDLE_KEY = "savedDialogBundle"

        /**
         * These live in the companion object, so the latest newInstance call sets them for every
         * instance. Until newInstance sets them, a row click or cancel does nothing.
         */
        private var onCompanySelected: (id: BigInteger) -> Unit = {}
        private var onCompanySelectionCanceled: () -> Unit = {}

        /**
         * Construct a new instance of CompanySelectorDialog, creating all its bundle arguments.
         */
        fun newInstance(companies: List<CompanyModel>,
                        onCompanySelected: (id: BigInteger) -> Unit,
                        onCompanySelectionCanceled: () -> Unit): CompanySelectorDialog {
            this.onCompanySelected = onCompanySelected
            this.onCompanySelectionCanceled = onCompanySelectionCanceled

            val dialog = CompanySelectorDialog()

            val companyNames = ArrayList<String>()
            val companyIds = ArrayList<String>()
            // A company lacking either idStr or displayName is left out of both lists, which keeps
            // them the same length; for example, with companies A, B (no name) and C, row 1 is C.
            companies.forEach { company ->
                company.idStr?.let { idStr ->
                    company.displayName?.let { name ->
                        companyIds.add(idStr)
                        companyNames.add(name)
                    }
                }
            }

            val bundle = Bundle()
            bundle.putStringArrayList(COMPANY_NAMES_LIST_KEY, companyNames)
            bundle.putStringArrayList(COMPANY_IDS_LIST_KEY, companyIds)

            dialog.arguments = bundle
            dialog.isCancelable = true

            return dialog
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from showing is logged as a warning and not rethrown, so the caller is
            // never told that the dialog did not appear.
            super.show(manager, tag)
        } catch (e: Exception) {
            PWLogUtil.log(PWLogUtil.LogLevel.Warning, e.message)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The shared cancel callback runs before dismiss.
        onCompanySelectionCanceled()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // After recreation, the bundle saved at 349 takes priority over the arguments.
        dialogDataBundle = savedInstanceState?.getBundle(SAVED_STATE_BUNDLE_KEY) ?: arguments

        val companyNames = dialogDataBundle?.getStringArrayList(COMPANY_NAMES_LIST_KEY) ?: emptyList<String>()
        val companyIds = dialogDataBundle?.getStringArrayList(COMPANY_IDS_LIST_KEY) ?: emptyList<String>()

        return AlertDialog.Builder(this.activity as Context?)
                .setTitle(getString(R.string.select_company))
                .setCancelable(false)
                .also { builder ->
                    activity?.let { activity ->
                        val adapter = ArrayAdapter<String>(activity, R.layout.row_company_selector)
                        // With no activity, no adapter is set and the dialog shows only its title.
                        adapter.addAll(companyNames)
                        builder.setAdapter(adapter) { _, which ->
                            if (which >= 0 && which < companyIds.size) {
                                // The id text is parsed here; BigInteger throws
                                // NumberFormatException if it is not a valid integer string.
                                val companyId = BigInteger(companyIds[which])
                                onCompanySelected(companyId)

                                dismiss()
                            }
                        }
                    }
                }
                .create().also {
                    // A touch outside the dialog cancels it, which reaches onCancel and the cancel
                    // callback.
                    it.setCanceledOnTouchOutside(true)
                }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(SAVED_STATE_BUNDLE_KEY, dialogDataBundle)
    }
}
