/*
 * Bottom sheet that lists merge fields from the activity-scoped composer view model, filters them
 * with a search box and inserts the chosen field. Query text goes to searchMergeFields, and the
 * results come back through the mergeFields LiveData into the section adapter. A row tap calls
 * insertMergeField and then dismisses the sheet.
 */
package com.renratia.android.ui.screens.emailcomposer.emailmergefields

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.ui.screens.base.fragments.BaseBottomSheetDialogFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.emailcomposer.EmailComposerControllerViewModel
import com.renratia.android.ui.views.AutoSuggestSearchView

class EmailMergeFieldsFragment : BaseBottomSheetDialogFragment<EmailComposerControllerViewModel>() {

    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var recyclerView: RecyclerView
    private var recyclerAdapter: EmailMergeFieldsSectionRecyclerAdapter? = null

    override val layoutId: Int = R.layout.fragment_email_merge_fields
    override fun getTheme(): Int = R.style.RoundedBottomSheetDialogTheme

    /**
     * The view model is scoped to the activity, so this sheet shares its instance with other users
     * of that provider. It is null while the fragment is detached, which is why every use goes
     * through ?.
     */
    override val viewModel: EmailComposerControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(EmailComposerControllerViewModel::class.java)
        }
    }

    /**
     * Both init calls touch the lateinit views, so bind must have assigned them before this point
     * or the access throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearchView()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // An empty query is sent on every resume. Its results reach the list through the observer,
        // not as a return value.
        viewModel?.searchMergeFields("")
    }

    override fun bind(view: View) {
        searchView = view.findViewById(R.id.search_et)
        recyclerView = view.findViewById(R.id.merge_fields_section_rv)
    }

    override fun initViews() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun observe() {
        viewModel?.mergeFields?.observe(viewLifecycleOwner, Observer(::onEmailMergeFieldsFetched))
    }

    private fun onEmailMergeFieldsFetched(allVisibleMergeFields: List<EmailMergeFieldModel>) {
        // Visibility follows allMergeFields rather than the filtered list. A query with no matches
        // therefore keeps the box visible, and the box is hidden only when there are no fields at
        // all.
        searchView.visibility = if (viewModel?.allMergeFields.isNullOrEmpty()) View.GONE else View.VISIBLE
        recyclerAdapter?.updateViewModels(allVisibleMergeFields)
    }

    private fun initSearchView() {
        searchView.setHint(getString(R.string.common_search))
        searchView.setTopDividerVisibility(false)
        searchView.setBottomDividerVisibility(true)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) = onTextChange(query)
            override fun onQueryTextChange(newText: String) = onTextChange(newText)
            // Both submit and each text change run a search. Returning true marks the event as
            // handled.
            private fun onTextChange(newText: String): Boolean = true.also { viewModel?.searchMergeFields(newText) }
        })
    }

    private fun initRecyclerView() {
        // Without a context the adapter stays null, and onEmailMergeFieldsFetched skips its
        // update.
        context?.let {

            recyclerAdapter = EmailMergeFieldsSectionRecyclerAdapter(
                onItemSelectedListener = this::onMergeFieldChosen
            )

            recyclerView.adapter = recyclerAdapter
            recyclerView.layoutManager = CustomLinearLayoutManager(it)
        }
    }

    private fun onMergeFieldChosen(mergeField: EmailMergeFieldModel) {
        viewModel?.insertMergeField(mergeField)
        dismiss()
    }

    companion object {

        val TAG: String = EmailMergeFieldsFragment::class.java.simpleName

        fun newInstance() = EmailMergeFieldsFragment().apply {
            isCancelable = true
        }
    }
}
