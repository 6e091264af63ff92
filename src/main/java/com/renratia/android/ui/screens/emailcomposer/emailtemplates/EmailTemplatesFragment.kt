/*
 * Shows the email templates in a cancelable bottom sheet and inserts the chosen one into the email
 * being composed. It shares the activity-scoped composer controller view model, observes that
 * model's template list and pushes each emission into a sectioned adapter. A row tap comes back
 * through onEmailTemplateSelected. That method either inserts the template and closes the sheet at
 * once, or first asks for confirmation when the template needs deal data the composer lacks.
 */
package com.renratia.android.ui.screens.emailcomposer.emailtemplates

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.ui.screens.base.fragments.BaseBottomSheetDialogFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.emailcomposer.EmailComposerControllerViewModel

class EmailTemplatesFragment : BaseBottomSheetDialogFragment<EmailComposerControllerViewModel>() {

    companion object {
        val TAG: String = EmailTemplatesFragment::class.java.simpleName

        fun newInstance(): EmailTemplatesFragment {
            val fragment = EmailTemplatesFragment()
            fragment.isCancelable = true
            return fragment
        }
    }

    /**
     * Scoped to the hosting activity, so the sheet works on the same controller instance as the
     * composer; it resolves to null if first read while detached, and lazy keeps that null.
     */
    private val viewModelDelegate by lazy {
        activity?.let { ViewModelProvider(it).get(EmailComposerControllerViewModel::class.java) }
    }
    override val viewModel: EmailComposerControllerViewModel? get() {
        return viewModelDelegate
    }

    override val layoutId: Int = R.layout.fragment_email_templates

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialogTheme
    }

    // Views
    private lateinit var recyclerView: RecyclerView
    private var recyclerAdapter: EmailTemplatesSectionRecyclerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    override fun bind(view: View) {
        recyclerView = view.findViewById(R.id.templates_section_rv)
    }

    override fun initViews() {
        // Clears the dialog window background so only the sheet layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun observe() {
        // Tied to the view lifecycle, so updates stop once the view is destroyed; each emitted
        // list fully rebuilds the sections.
        viewModel?.emailTemplates?.observe(viewLifecycleOwner) { onEmailTemplatesFetched(it) }
    }

    private fun onEmailTemplatesFetched(emailTemplates: List<EmailTemplateModel>) {
        recyclerAdapter?.updateViewModels(emailTemplates)
    }

    /**
     * Uses recyclerView, which bind assigns, so bind must have run first; the adapter starts with
     * no templates and shows its empty row until the first list arrives.
     */
    private fun initRecyclerView() {
        context?.let {
            recyclerAdapter = EmailTemplatesSectionRecyclerAdapter { onEmailTemplateSelected(it) }
            recyclerView.adapter = recyclerAdapter
            recyclerView.layoutManager = CustomLinearLayoutManager(it)
        }
    }

    private fun onEmailTemplateSelected(emailTemplate: EmailTemplateModel) {
        // Templates with deal merge fields need a deal to fill them; warn before inserting without one
        if (emailTemplate.hasDealMergeFields && viewModel?.relevantDealId == null) {
            // Confirming inserts the template anyway and closes the sheet; cancelling closes only
            // the alert and leaves the sheet open for another choice.
            AlertDialog.Builder(context)
                    .setTitle(getString(R.string.email_composer_templates_with_merge_fields_title))
                    .setMessage(getString(R.string.email_composer_templates_with_merge_fields_message))
                    .setPositiveButton(
                            getString(R.string.common_got_it),
                            { _, _ ->
                                viewModel?.insertEmailTemplate(emailTemplate)
                                dismiss()
                            }
                    )
                    .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ -> dialog.dismiss() }
                    .show()
            return
        }
        // Reached when the template has no deal merge fields or a deal id is present, so it goes
        // in without asking.
        viewModel?.insertEmailTemplate(emailTemplate)
        dismiss()
    }
}
