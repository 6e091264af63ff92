/*
 * Lets the user search for an entity of one type and link it to a source entity named in the
 * launching intent, or start creating a new entity titled with the typed query. onCreate reads the
 * intent extras, binds views, builds the view model from the source id and both types, and
 * registers observers before the toolbar, button, search box and result list are set up. Typed
 * text goes into currentQuery and, through the debounce hooks, into loadAssociationSuggestions.
 * Suggestions, searching state and errors come back through observers that update the adapter and
 * search widget. Choosing a result or an OK result for request 4 closes the screen.
 */
package com.renratia.android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.adapters.EntitySearchResultsAdapter
import com.renratia.android.ui.viewmodels.controllers.EntityAssociationControllerViewModel
import com.renratia.android.ui.views.widgets.AutoSuggestSearchView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.afterTextChanged
import com.renratia.android.utils.watcher.debounce
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activity responsible for associating an Entity with another Entity
 */
class EntityAssociationActivity : BaseActivity() {

    override val layoutId: Int = R.layout.activity_entity_association

    lateinit var viewModel: EntityAssociationControllerViewModel

    private lateinit var toolbar: Toolbar
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var createButton: MaterialButton
    private lateinit var recyclerView: RecyclerView

    private lateinit var entityType: EntityType
    private lateinit var sourceEntityType: EntityType
    private lateinit var sourceEntityId: String
    private lateinit var sourceEntityName: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both type extras are required: a missing extra makes this cast throw.
        entityType = intent.getSerializableExtra("entityType") as EntityType
        sourceEntityType = intent.getSerializableExtra("sourceEntityType") as EntityType
        // The create button later parses this with BigInteger, so it must hold decimal digits for
        // that path to work.
        sourceEntityId = intent.getStringExtra("sourceEntityId") ?: ""
        sourceEntityName = intent.getStringExtra("sourceEntityName") ?: ""

        // The order matters: delegate needs the ids read above, and observe needs both the view
        // model and the bound views.
        bind()
        delegate()
        observe()

        initToolbar()
        initCreateButton()
        initSearchView()
        initSearchResults()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Finishing does not consume the event, so super still receives it and supplies the
            // return value.
            android.R.id.home -> this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, or any other request code, leaves the screen open.
        if(resultCode == Activity.RESULT_OK) {
            // Request code of the entity entry screen
            when(requestCode) {
                4 -> finish()
            }
        }
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        searchView = findViewById(R.id.entity_association_search_view)
        createButton = findViewById(R.id.entity_association_create_entity_button)
        recyclerView = findViewById(R.id.entity_association_search_results_rv)
    }

    private fun delegate() {
        viewModel = ViewModelProviders.of(
            this,
            EntityAssociationControllerViewModel.Factory(sourceEntityId, sourceEntityType, entityType)
        ).get(EntityAssociationControllerViewModel::class.java)
    }

    /**
     * These observers cast recyclerView.adapter, which initSearchResults assigns later in
     * onCreate. LiveData delivers values only once the activity is started.
     */
    private fun observe() {
        viewModel.suggestions.observe(this, Observer { suggestions ->
            (recyclerView.adapter as EntitySearchResultsAdapter).setSearchResults(suggestions)
        })

        viewModel.searching.observe(this, Observer { isSearching ->
            if (!isSearching) {
                searchView.completeSearch()
            }
        })

        viewModel.error.observe(this, Observer { hasError ->
            if (hasError) (recyclerView.adapter as EntitySearchResultsAdapter).onError()
        })

        // Each change to currentQuery, whether typed or set from the intent, refreshes the create
        // button.
        viewModel.currentQuery.observe(this, Observer { query ->
            updateCreateButton(query)
        })
    }

    private fun initToolbar() {
        setTitle(getString(R.string.title_entity_association, entityType.displayName))
        CustomActionBarUtil.Builder().apply {
            setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        }.buildToolbar(this, toolbar)
    }

    private fun initCreateButton() {
        // An empty query hides the button until text is entered.
        updateCreateButton("")

        createButton.setOnClickListener {
            // The title is the latest query the view model holds, not whatever the search box
            // shows right now.
            val title = viewModel.currentQuery.value
            IntentRouter.launchEntityEntryActivityWithAssociation(this,
                title, entityType, sourceEntityType, BigInteger(sourceEntityId), sourceEntityName)
        }
    }

    private fun initSearchView() {
        val searchViewInputText = intent.getStringExtra("searchViewText") ?: ""
        var searchHint = intent.getStringExtra("hintText")
        if (searchHint.isNullOrBlank()) {
            searchHint = getString(R.string.action_search)
        }
        val imageResId = intent.getIntExtra("imageIcon", -1)
        if (imageResId == -1) {
            searchView.setImageVisible(false)
        } else {
            searchView.setImage(imageResId)
        }
        searchView.setProgressBarEnabled(true)

        searchView.searchView.apply {
            hint = searchHint
            imeOptions = EditorInfo.IME_ACTION_DONE
            // The initial text is set before the text listener is attached, so it does not trigger
            // afterTextChanged.
            setText(searchViewInputText)
            requestFocus()
            // Every edit updates currentQuery right away, while the actual search goes through the
            // debounceAction below.
            afterTextChanged {
                viewModel.currentQuery.value = it
                searchView.startSearch()
            }

            debounce(
                preDebounceAction = { viewModel.updateSearchingState() },
                debounceAction = { searchStr -> performSearch(searchStr) })
        }

        // The "query" extra, not searchViewText, seeds currentQuery and the first search, which
        // runs at once without the debounce.
        viewModel.currentQuery.value = intent.getStringExtra("query") ?: ""
        performSearch(intent.getStringExtra("query") ?: "")

    }

    private fun initSearchResults() {
        val entitySearchResultsAdapter = EntitySearchResultsAdapter(this)

        entitySearchResultsAdapter.setSearchResultClickListener(object : EntitySearchResultsAdapter.SearchResultClickListener {
            override fun onSearchResultClicked(searchResult: BaseEntityModel) {
                // The coroutine runs on the main dispatcher and is not waited for: finish() is
                // called before associateEntity completes.
                CoroutineScope(Dispatchers.Main).launch {
                    viewModel.associateEntity(searchResult.entityType, searchResult.idStr)
                }
                finish()
            }
        })

        recyclerView.adapter = entitySearchResultsAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun updateCreateButton(queryText: String) {
        // For example, "Bob" shows the button with text built from the display name and "Bob".
        // Blank text such as "  " hides it, though its text is still updated.
        if (queryText.isBlank()) {
            createButton.visibility = View.GONE
        } else {
            createButton.visibility = View.VISIBLE
        }
        createButton.text = getString(R.string.entity_association_new_entity_button_text, entityType.displayName, queryText)
    }

    /**
     * Both the debounced typing path and the initial load from the intent reach the view model
     * through here.
     */
    private fun performSearch(query: String) {
        viewModel.loadAssociationSuggestions(query)
    }
}
