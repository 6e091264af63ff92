/*
 * Lets the user search for an entity of the type named in the launching intent and returns the
 * choice as an activity result. onCreate reads the intent extras, builds the view model,
 * subscribes to its live data, and then sets up the views. Text typed in the search field goes
 * into the view model's current query. A debounced callback then runs performSearch, and results
 * come back through the suggestions observer into the list adapter. Tapping a result, or pressing
 * home with a blank field, finishes with RESULT_OK; home with text finishes with RESULT_CANCELED.
 */
package com.renratia.android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.EntitySuggestionRepository
import com.renratia.android.data.repositories.SuggestionType
import com.renratia.android.ui.adapters.EntitySearchResultsAdapter
import com.renratia.android.ui.viewmodels.controllers.EntitySelectionControllerViewModel
import com.renratia.android.ui.views.widgets.AutoSuggestSearchView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.afterTextChanged
import com.renratia.android.utils.watcher.debounce
import javax.inject.Inject

class EntitySelectionActivity: BaseActivity() {

    /**
     * This must be injected before delegate() runs, because the view model factory takes it.
     */
    @Inject lateinit var entitySuggestionRepository: EntitySuggestionRepository

    private lateinit var viewModel: EntitySelectionControllerViewModel

    private lateinit var toolbar: Toolbar
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var recyclerView: RecyclerView

    private lateinit var entityType: EntityType
    private lateinit var suggestionType: SuggestionType
    override val layoutId: Int = R.layout.activity_entity_selection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each cast throws if its extra is missing or of another type, so callers must pass both
        // "entityType" and "suggestionType".
        entityType = intent.getSerializableExtra("entityType") as EntityType
        suggestionType = intent.getSerializableExtra("suggestionType") as SuggestionType

        // The order matters: delegate needs entityType, observe needs the view model, and
        // initSearchView runs a first search through performSearch, which uses both.
        bind()
        delegate()
        observe()

        initToolbar()
        initSearchView()
        initSearchResults()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After onHomePressed calls finish, the item is still handed to super.
        if (item.itemId == android.R.id.home) {
            onHomePressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        searchView = findViewById(R.id.entity_selection_search_view)
        recyclerView = findViewById(R.id.entity_selection_search_results_rv)
    }

    private fun delegate() {
        // The factory passes entityType and the repository into the view model.
        val factory = EntitySelectionControllerViewModel.Factory(entityType, entitySuggestionRepository)
        viewModel = ViewModelProviders.of(this, factory)
            .get(EntitySelectionControllerViewModel::class.java)
    }

    private fun observe() {
        // The cast relies on initSearchResults having set the adapter. LiveData only delivers
        // values once the activity is started, which is after onCreate has finished.
        viewModel.suggestions.observe(this, Observer { suggestions ->
            (recyclerView.adapter as EntitySearchResultsAdapter).setSearchResults(suggestions)
        })

        // Only a false value ends the progress that startSearch shows; true is ignored here.
        viewModel.searching.observe(this, Observer { searching ->
            if (!searching) {
                searchView.completeSearch()
            }
        })

        viewModel.error.observe(this, Observer { hasError ->
            if (hasError) {
                (recyclerView.adapter as EntitySearchResultsAdapter).onError()
            }
        })
    }

    private fun initToolbar() {
        // The title becomes null if the "title" extra is absent.
        title = intent.getStringExtra("title")

        CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .buildToolbar(this, toolbar)
    }

    private fun initSearchView() {
        // "query" seeds only the first search, while "searchViewText" only fills the field, so the
        // two can differ.
        val queryText = intent.getStringExtra("query") ?: ""
        val searchViewText = intent.getStringExtra("searchViewText") ?: ""

        // A null, empty or whitespace-only hint falls back to the action_search string.
        val searchViewHintText = intent.getStringExtra("hintText")
            .takeIf { hint -> !hint.isNullOrBlank() }
            ?: getString(R.string.action_search)

        // NO_ICON is both the default and the marker for hiding the image; any other value is
        // passed to setImage.
        val imageIcon = intent.getIntExtra("imageIcon", NO_ICON)
        if (imageIcon == NO_ICON) {
            searchView.setImageVisible(false)
        } else {
            searchView.setImage(imageIcon)
        }

        searchView.setProgressBarEnabled(true)

        searchView.searchView.let { editText ->
            editText.hint = searchViewHintText
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            // The text is set before the watchers are attached, so filling the field does not
            // start a search.
            editText.setText(searchViewText)
            editText.requestFocus()

            // Each edit updates the query and shows progress at once; the actual load waits for
            // the debounce.
            editText.afterTextChanged { query ->
                viewModel.currentQuery.value = query
                searchView.startSearch()
            }

            // The first callback refreshes the searching state, and the second runs performSearch
            // with the query.
            editText.debounce(onUpdateAction = {
                viewModel.updateSearchingState()
            }, onPerformedAction = { query ->
                performSearch(query)
            })
        }

        // The initial search runs explicitly with the "query" extra, or with an empty string if it
        // is absent.
        viewModel.currentQuery.value = queryText
        performSearch(queryText)
    }

    private fun performSearch(query: String) {
        // Any other suggestion type loads nothing, so the list stays empty.
        when (suggestionType) {
            SuggestionType.SUGGESTION -> viewModel.loadSuggestions(query)
            SuggestionType.ASSOCIATION_SUGGESTION -> viewModel.loadAssociationSuggestions(query)
            else -> Unit
        }
    }

    private fun initSearchResults() {
        val adapter = EntitySearchResultsAdapter(this).apply {
            setSearchResultClickListener(
                object : EntitySearchResultsAdapter.SearchResultClickListener {
                    override fun onSearchResultClicked(searchResult: BaseEntityModel) {
                        finishWithSelection(searchResult)
                    }
                }
            )
        }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    // A blank search field returns an empty selection; otherwise the screen is cancelled.
    private fun onHomePressed() {
        if (searchView.searchView.text.isNullOrBlank()) {
            finishWithNoValue()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun finishWithNoValue() {
        // The empty "entity" extra, with no "entityType", marks a result that has no selection.
        val resultIntent = Intent().apply { putExtra("entity", "") }
        setResult(Activity.RESULT_OK, resultIntent)

        finish()
    }

    private fun finishWithSelection(selection: BaseEntityModel) {

        val resultIntent = Intent().apply {
            // The type comes from the chosen model, not from the requested entityType.
            putExtra("entityType", selection.entityType)
            putExtra("entity", selection.toJson())
        }

        setResult(Activity.RESULT_OK, resultIntent)

        finish()
    }

    companion object {
        const val NO_ICON = -1
    }
}
