/*
 * Lets the user choose which card field fills one numbered slot of a pipeline card preview, and
 * takes the slot index from the navigation arguments. The view model is scoped to the hosting
 * activity, so the title and the selection are shared with other screens of that activity. bind
 * looks up the views, and initViews then fills a list adapter with the supported fields and the
 * slot's current selection. It also wires a search box that refilters that same adapter on every
 * change. Picking a row stores the choice and shows Done, which navigates back.
 */
package com.renratia.android.ui.screens.pipelines.fragments

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.PipelineCardField
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.pipelines.PipelinesControllerViewModel
import com.renratia.android.ui.screens.pipelines.adapters.CardFieldsRecyclerAdapter
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.utils.constants.PipelineConstants

class CardCustomizationSelectionFragment : BaseFragment<PipelinesControllerViewModel>() {
    /**
     * Resolved lazily from the activity on first access, so it is null if the fragment has no
     * activity at that moment, and every use of it is null-safe.
     */
    override val viewModel: PipelinesControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(PipelinesControllerViewModel::class.java) }
    }

    override val layoutId = R.layout.fragment_card_customization_selection

    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: CardFieldsRecyclerAdapter
    private lateinit var doneBtn: MaterialButton

    private val args: CardCustomizationSelectionFragmentArgs by navArgs()

    override fun onResume() {
        super.onResume()
        // The slot index is zero-based, so fieldNo 0 appears as field 1 in the title.
        viewModel?.updateTitle(
            getString(
                R.string.pipelines_card_customization_preview_field_hint,
                args.fieldNo + 1
            )
        )
    }

    /**
     * The lateinit views assigned here must exist before initViews runs, or accessing them throws.
     */
    override fun bind(view: View) {
        super.bind(view)
        searchView = view.findViewById(R.id.search_view)
        recyclerView = view.findViewById(R.id.rv_fields)
        doneBtn = view.findViewById(R.id.btn_done)
    }

    override fun initViews() {
        super.initViews()
        initSearchView()
        initRecyclerView()

        doneBtn.setOnClickListener { navigateUp() }
    }

    private fun initSearchView() {
        searchView.setHint(getString(R.string.common_search))
        searchView.setTopDividerVisibility(true)
        searchView.setLeftIcon(R.drawable.ic_search_outline)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                // Shows only the supported fields whose label contains the query, ignoring case,
                // with this slot's current selection marked by its index in that list.
                val cardFields = viewModel?.getSupportedCardFields()?.filter { it.label.contains(query, true) } ?: listOf()
                recyclerAdapter.updateFields(
                    cardFields,
                    viewModel?.getSelectedCardFieldForPosition(args.fieldNo, cardFields) ?: 0
                )
                return true
            }

            // Submitting does nothing extra because filtering already happens on each text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }
        })
    }

    /**
     * Also creates the adapter that the search listener later refilters, so it must run before any
     * query arrives.
     */
    private fun initRecyclerView() {
        val cardFields = viewModel?.getSupportedCardFields() ?: listOf()
        val selectedIndex = viewModel?.getSelectedCardFieldForPosition(args.fieldNo) ?: 0
        recyclerAdapter = CardFieldsRecyclerAdapter(
            cardFields,
            selectedIndex
        ) { onCardSelected(it) }
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = CustomLinearLayoutManager(recyclerView.context)
        // An index of -1 hides Done until a row is picked, while a missing view model falls back
        // to 0, which shows it.
        doneBtn.visibility = if (selectedIndex != -1) View.VISIBLE else View.GONE
    }

    /**
     * Shows Done and records the chosen field for this slot, passing along a NONE-keyed field that
     * carries its localized label.
     */
    internal fun onCardSelected(field: PipelineCardField) {
        doneBtn.visibility = View.VISIBLE
        viewModel?.apply {
            updateSelectedCardFields(
                args.fieldNo, field,
                PipelineCardField(
                    PipelineConstants.PredefinedCardField.NONE.key,
                    getString(PipelineConstants.PredefinedCardField.NONE.labelResId)
                )
            )
        }
    }
}
