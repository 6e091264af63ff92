/*
 * Lets the user search for an entity and returns the chosen one to whichever activity or fragment
 * started it for a result. The companion's start methods pack title, source id, initial query,
 * target type and suggestion type into the intent. onCreate binds the views, observes suggestions,
 * reads the extras, then sets up the toolbar, search view and result list. Every query change
 * shows the search progress and asks the view model for plain or association suggestions,
 * depending on suggestionType; each suggestions emission stops the progress and refills the
 * adapter. The result is a selection, an OK result with an empty "entity" extra, or a cancel.
 */
package com.renratia.android.ui.screens.entityselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.common.adapters.EntitySearchResultsAdapter
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject

class EntitySelectionActivity :
    BaseActivity<EntitySelectionControllerViewModel>() {

    /**
     * Must be injected before viewModel is first read, since the lazy factory captures it.
     */
    @Inject lateinit var suggestionsRepository: SuggestionsRepository

    override val viewModel by lazy {
        ViewModelProvider(
            this,
            EntitySelectionControllerViewModel.Factory(
                suggestionsRepository
            )
        ).get(EntitySelectionControllerViewModel::class.java)
    }

    private lateinit var toolbar: Toolbar
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: EntitySearchResultsAdapter

    private var sourceEntityId: String? = null
    private lateinit var targetEntityType: EntityType
    private lateinit var suggestionType: SuggestionType

    companion object {

        const val NO_ICON = -1

        fun start(
            activity: Activity,
            title: String?,
            sourceEntityId: BigInteger?,
            targetEntityName: String?,
            targetEntityType: EntityType?,
            suggestionType: SuggestionType,
            requestCode: Int
        ) {
            activity.startActivityForResult(
                createIntent(activity, title, sourceEntityId, targetEntityName, targetEntityType, suggestionType),
                requestCode
            )
        }

        fun start(
            fragment: Fragment,
            title: String?,
            sourceEntityId: BigInteger?,
            targetEntityName: String?,
            targetEntityType: EntityType?,
            suggestionType: SuggestionType,
            requestCode: Int
        ) {
            // Without a context the launch silently does nothing.
            fragment.context?.let {
                fragment.startActivityForResult(
                    createIntent(it, title, sourceEntityId, targetEntityName, targetEntityType, suggestionType),
                    requestCode
                )
            }
        }

        private fun createIntent(
            context: Context,
            title: String?,
            sourceEntityId: BigInteger?,
            targetEntityName: String?,
            targetEntityType: EntityType?,
            suggestionType: SuggestionType
        ): Intent =
            Intent(context, EntitySelectionActivity::class.java).apply {
                putExtra("title", title)
                // The id travels as a string and is returned unchanged in finishWithSelection.
                putExtra("sourceEntityId", sourceEntityId?.toString())
                putExtra("targetEntityName", targetEntityName)
                putExtra("targetEntityType", targetEntityType)
                putExtra("suggestionType", suggestionType)
            }

        enum class SuggestionType {
            SUGGESTION, ASSOCIATION_SUGGESTION
        }
    }

    override val layoutId = R.layout.activity_entity_selection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind()
        observe()
        // Must run before initSearchView, whose first performSearch reads suggestionType and
        // targetEntityType.
        initializeData()
        initToolbar()
        initSearchView()
        initSearchResults()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onHomePressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initializeData() {
        title = intent.getStringExtra("title")
        sourceEntityId = intent.getStringExtra("sourceEntityId")
        // Both casts require these extras to be present, so callers must pass a non-null
        // targetEntityType.
        targetEntityType = intent.getSerializableExtra("targetEntityType") as EntityType
        suggestionType = intent.getSerializableExtra("suggestionType") as SuggestionType
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        searchView = findViewById(R.id.entity_selection_search_view)
        recyclerView = findViewById(R.id.entity_selection_search_results_rv)
    }

    override fun observe() {
        super.observe()

        // The observer is registered before recyclerAdapter exists; it only runs once the
        // lifecycle starts, after onCreate finishes creating the adapter.
        viewModel?.suggestions?.observe(this, Observer {
            searchView.completeSearch()
            recyclerAdapter.setSearchResults(it)
        })
    }

    override fun onError(errorMsg: String?) {
        super.onError(errorMsg)
        // Puts the result list into its error state alongside the base handling.
        recyclerAdapter.onError()
    }

    override fun onNetworkError() {
        super.onNetworkError()
        recyclerAdapter.onError()
    }

    private fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .buildToolbar(this, toolbar)
    }

    private fun initSearchView() {
        val initialQuery = intent.getStringExtra("targetEntityName") ?: ""

        searchView.apply {
            requestFocus()
            setLeftIconVisible(false)
            setProgressBarEnabled(true)
            // The listener is attached after this, so the initial query does not go through
            // onTextChange; the first search is started explicitly below.
            setQuery(initialQuery, false)
            setHint(getString(R.string.common_search))
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submit and typing take the same path, and returning true marks the event
                // handled.
                override fun onQueryTextSubmit(query: String): Boolean = onTextChange(query)
                override fun onQueryTextChange(query: String): Boolean = onTextChange(query)
                private fun onTextChange(query: String): Boolean {
                    startSearch()
                    performSearch(query)
                    return true
                }
            })
        }

        // Progress is shown only for a non-empty query, yet performSearch still runs for "" to
        // load the unfiltered suggestions.
        if (initialQuery.isNotEmpty()) {
            searchView.startSearch()
        }

        performSearch(initialQuery)
    }

    private fun initSearchResults() {
        recyclerAdapter = EntitySearchResultsAdapter(this).apply {
            searchResultClickListener = (object :
                EntitySearchResultsAdapter.SearchResultClickListener {
                override fun onSearchResultClicked(searchResult: BaseEntityModel) {
                    finishWithSelection(searchResult)
                }
            })
        }
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun performSearch(query: String) {
        when (suggestionType) {
            SuggestionType.SUGGESTION -> {
                viewModel?.loadSuggestions(targetEntityType, query)
            }
            SuggestionType.ASSOCIATION_SUGGESTION -> {
                viewModel?.loadAssociationSuggestions(targetEntityType, query)
            }
        }
    }

    private fun onHomePressed() {

        // Explicitly cancel and exit if there's already a search going
        val searchQuery = searchView.searchView.text

        // An empty or blank query returns RESULT_OK with an empty "entity", while any typed text
        // returns RESULT_CANCELED with no data.
        if (searchQuery.isNullOrBlank()) {
            finishWithNoValue()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun finishWithNoValue() {
        val results = Intent().apply {
            putExtra("entity", "")
        }
        setResult(Activity.RESULT_OK, results)
        finish()
    }

    private fun finishWithSelection(selection: BaseEntityModel) {
        val results = Intent().apply {
            putExtra("sourceEntityId", sourceEntityId)
            // The chosen entity is returned as JSON together with its own entityType, which may
            // differ from the requested targetEntityType.
            putExtra("targetEntity", selection.toJson())
            putExtra("targetEntityType", selection.entityType)
        }
        setResult(Activity.RESULT_OK, results)
        finish()
    }
}
