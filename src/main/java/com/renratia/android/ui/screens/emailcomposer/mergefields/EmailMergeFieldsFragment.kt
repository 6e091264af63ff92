/*
 * Bottom sheet that lets the user search merge fields and pick one for the email being composed.
 * It shares the activity's EmailComposerControllerViewModel. Typed text goes to searchMergeFields,
 * and the resulting list comes back through the mergeFields LiveData into the section adapter.
 * Choosing a field asks that view model to insert it and then closes the sheet.
 */
package com.renratia.android.ui.screens.emailcomposer.mergefields

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.ui.screens.base.fragments.BaseBottomSheetDialogFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.emailcomposer.EmailComposerControllerViewModel
import com.renratia.android.utils.ViewUtil

class EmailMergeFieldsFragment : BaseBottomSheetDialogFragment() {
    override val layoutId: Int = R.layout.fragment_email_merge_fields

    /**
     * Scoped to the activity so the sheet sees the composer's state. It is null when the fragment
     * has no activity, so every use goes through ?.
     */
    private val viewModel: EmailComposerControllerViewModel? by lazy { activity?.let { ViewModelProvider(it).get(EmailComposerControllerViewModel::class.java) } }

    private lateinit var searchET: EditText
    private lateinit var recyclerView: RecyclerView

    private var recyclerAdapter: EmailMergeFieldsSectionRecyclerAdapter? = null

    companion object {
        val TAG: String = EmailMergeFieldsFragment::class.java.simpleName
        /**
         * Cancelable, so back or an outside tap dismisses the sheet.
         */
        fun newInstance() = EmailMergeFieldsFragment().apply { isCancelable = true }
    }

    override fun bind(view: View) {
        searchET = view.findViewById(R.id.search_et)
        recyclerView = view.findViewById(R.id.merge_fields_section_rv)
    }

    override fun initViews() {
        // Clears the window's own background so it does not paint behind the sheet layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun observe() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        // LiveData delivers only once the view is started, which is after onViewCreated has
        // created the adapter.
        viewModel?.mergeFields?.observe(viewLifecycleOwner) { mergeFields -> onEmailMergeFieldsFetched(mergeFields) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearchView()
        initRecyclerView()
    }

    private fun onEmailMergeFieldsFetched(mergeFields: List<EmailMergeFieldModel>) {
        // The search field is hidden whenever the received list is empty.
        ViewUtil.setVisibility(searchET, mergeFields.isNotEmpty())
        recyclerAdapter?.updateViewModels(mergeFields)
    }

    private fun initSearchView() {
        searchET.addTextChangedListener(object: TextWatcher {
            // Each edit starts a new search with the full current text.
            override fun afterTextChanged(s: Editable?) { viewModel?.searchMergeFields(s.toString()) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun initRecyclerView() {
        // Without a context no adapter is made, and later list updates are then ignored.
        val context = context ?: return
        recyclerAdapter = EmailMergeFieldsSectionRecyclerAdapter { onMergeFieldChosen(it) }
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = CustomLinearLayoutManager(context)
    }

    private fun onMergeFieldChosen(mergeField: EmailMergeFieldModel) {
        viewModel?.insertMergeField(mergeField)
        dismiss()
    }

    override fun getTheme() = R.style.RoundedBottomSheetDialogTheme
}
