/*
 * Lets the user search for entities of a target type and link one to a source entity, or go create
 * a new one from the typed text. onCreate reads the extras and must bind views before observers
 * and init steps touch them. Text edits push the query into the view model and, after a debounce,
 * load suggestions. The suggestions LiveData fills the adapter. Tapping a result saves the
 * association, and the saved-association observer returns the entity as the result and finishes.
 * The create button opens the entry screen, and an OK result from it closes this screen too.
 */
package com.renratia.android.ui.screens.entityassociation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.common.adapters.EntitySearchResultsAdapter
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.analytics.trackEntityAssociation
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RequestCodeConstants
import com.renratia.android.utils.watcher.afterTextChanged
import com.renratia.android.utils.watcher.debounce
import java.math.BigInteger
import javax.inject.Inject

class EntityAssociationActivity : BaseActivity<EntityAssociationControllerViewModel>() {

    companion object {
        /**
         * The id travels as a string and onCreate parses it back with StringUtil.getBigInteger.
         * Both entity types go in as Serializable extras. This helper sets none of the search
         * extras that initSearchView reads, so those fall back to their defaults.
         */
        fun start(context: Context,
                  sourceEntityId: BigInteger?,
                  sourceEntityName: String?,
                  sourceEntityType: EntityType?,
                  targetEntityType: EntityType?) {
            val intent = Intent(context, EntityAssociationActivity::class.java)
            intent.putExtra("sourceEntityId", sourceEntityId?.toString())
            intent.putExtra("sourceEntityName", sourceEntityName)
            intent.putExtra("sourceEntityType", sourceEntityType)
            intent.putExtra("targetEntityType", targetEntityType)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var associationsRepository: AssociationsRepository

    /**
     * Lazy, so the factory is built only on first access, after the injected repository is set.
     * ViewModelProvider hands back the same instance for this activity across configuration
     * changes.
     */
    override val viewModel: EntityAssociationControllerViewModel? by lazy {
        ViewModelProvider(this, EntityAssociationControllerViewModel.Factory(
                associationsRepository)).get(EntityAssociationControllerViewModel::class.java)
    }

    override val layoutId: Int = R.layout.activity_entity_association

    private lateinit var toolbar: Toolbar
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var createButton: MaterialButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: EntitySearchResultsAdapter

    private var sourceEntityId: BigInteger? = null
    private var sourceEntityName: String = ""
    private var sourceEntityType: EntityType? = null
    private var targetEntityType: EntityType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing name becomes "", and missing types stay null because of the nullable cast.
        sourceEntityId = StringUtil.getBigInteger(intent.getStringExtra("sourceEntityId"))
        sourceEntityName = intent.getStringExtra("sourceEntityName") ?: ""
        sourceEntityType = intent.getSerializableExtra("sourceEntityType") as EntityType?
        targetEntityType = intent.getSerializableExtra("targetEntityType") as EntityType?

        bind()
        observe()

        initToolbar()
        initCreateButton()
        initSearchView()
        initSearchResults()
    }

    /**
     * Home is the back arrow set in initToolbar. The screen finishes but still lets the base class
     * handle the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // If the user adds an entity, close out the association activity
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeConstants.ENTITY_ENTRY_ACTIVITY_REQUEST_CODE) {
            // No setResult is called, so this screen's own caller receives the default canceled
            // result.
            finish()
        }
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        searchView = findViewById(R.id.entity_association_search_view)
        createButton = findViewById(R.id.entity_association_create_entity_button)
        recyclerView = findViewById(R.id.entity_association_search_results_rv)
    }

    /**
     * Registered during onCreate. LiveData delivers only once the activity is started, by which
     * time initSearchResults has created recyclerAdapter.
     */
    override fun observe() {
        super.observe()

        // Observe the suggestions
        viewModel?.suggestions?.observe(this, Observer {
            // Ends the progress that afterTextChanged started with startSearch.
            searchView.completeSearch()
            recyclerAdapter.setSearchResults(it)
        })

        // Observe the current query
        viewModel?.currentQuery?.observe(this, Observer {
            // currentQuery is expected never to hold null here, because the non-null assertion
            // throws otherwise.
            updateCreateButton(it!!)
        })

        // Observe the saved association
        viewModel?.savedAssociation?.observe(this, Observer {
            // Hides the dialog shown when a result was tapped.
            showLoadingDialog(false)

            analyticsTracker.trackEntityAssociation()

            val intent = Intent()
            // The null-safe calls mean a null association is still returned as RESULT_OK, just
            // with null extras.
            intent.putExtra("entity", it?.toJson())
            intent.putExtra("entityType", it?.entityType)
            intent.putExtra("entityOperation",
                            AppConstants.EntityOperationType.SAVE_ASSOCIATION)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    override fun onError(errorMsg: String?) {
        super.onError(errorMsg)

        // Both generic and network failures are also passed to the results adapter, on top of the
        // base handling.
        recyclerAdapter.onError()
    }

    override fun onNetworkError() {
        super.onNetworkError()

        recyclerAdapter.onError()
    }

    private fun initToolbar() {

        // The lambda is invoked immediately. DEAL uses a fixed title, and every other type formats
        // its displayName into the title.
        val title: CharSequence = {
            if (targetEntityType == EntityType.DEAL) {
                getString(R.string.title_deal_association)
            } else {
                getString(R.string.title_entity_association, targetEntityType?.displayName)
            }
        }()

        setTitle(title)
        val builder = CustomActionBarUtil.Builder()
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        builder.buildToolbar(this, toolbar)
    }

    private fun initCreateButton() {
        // The button starts hidden, because an empty query is blank.
        updateCreateButton("")
        createButton.setOnClickListener {
            // Passes the live query so the entry screen can start with what the user typed.
            val query = viewModel?.currentQuery?.value
            EntityEntryActivity.startActivityWithAssociation(this,
                                                             query,
                                                             sourceEntityId,
                                                             sourceEntityName,
                                                             sourceEntityType,
                                                             targetEntityType)
        }
    }

    private fun initSearchView() {
        // "query" seeds the view model's query and the first search. "searchViewText" is only what
        // the field shows, so the two can differ.
        val initialQuery: String = intent.getStringExtra("query") ?: ""
        val queryText = intent.getStringExtra("searchViewText") ?: ""
        val hintText = intent.getStringExtra("hintText").let {
            if (it.isNullOrBlank()) {
                getString(R.string.common_search)
            } else {
                it
            }
        }
        // -1 is the absent-extra sentinel, and it hides the left icon instead.
        val iconResId: Int = intent.getIntExtra("imageIcon", -1)
        if (iconResId != -1) {
            searchView.setLeftIcon(iconResId)
        } else {
            searchView.setLeftIconVisible(false)
        }
        searchView.setProgressBarEnabled(true)

        val editText = searchView.searchView
        editText.hint = hintText
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Set before the listeners are attached, so this initial text does not trigger them.
        editText.setText(queryText)
        editText.requestFocus()
        // Runs on every edit. It updates the query, which refreshes the create button through the
        // observer, and shows progress at once. The network search waits for the debounce below.
        editText.afterTextChanged {
            viewModel?.setQuery(it)
            searchView.startSearch()
        }
        // Repeated identical queries are ignored by the empty duplicateQuery callback.
        editText.debounce(duplicateQuery = { }) {
            performSearch(it)
        }

        // With no extras this sets "" and searches with "", which fetches suggestions before
        // anything is typed.
        viewModel?.setQuery(initialQuery)
        performSearch(initialQuery)
    }

    private fun initSearchResults() {
        recyclerAdapter = EntitySearchResultsAdapter(this)
        recyclerAdapter.searchResultClickListener = (object :
                                                             EntitySearchResultsAdapter.SearchResultClickListener {
            override fun onSearchResultClicked(searchResult: BaseEntityModel) {
                // The dialog stays up until the savedAssociation observer hides it.
                showLoadingDialog(true)
                viewModel?.associateEntity(sourceEntityId,
                                           sourceEntityType,
                                           StringUtil.getBigInteger(searchResult.idStr),
                                           searchResult.entityType)
            }
        })

        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun updateCreateButton(queryText: String) {
        // Any whitespace-only text, such as "  ", hides the button.
        createButton.isVisible = queryText.isNotBlank()
        val entityType: String? =
        {
            if (targetEntityType == EntityType.DEAL) {
                // DEAL gets a fixed label, and other types use displayName. For a query "Acme",
                // the text combines that label with "Acme".
                getString(R.string.entity_related_pipeline_record)
            } else {
                targetEntityType?.displayName
            }
        }()

        createButton.text = getString(R.string.entity_association_new_entity_button_text,
                                      entityType,
                                      queryText)
    }

    private fun performSearch(query: String) {
        // Suggestions are scoped by the source entity and the target type, not just by the text.
        viewModel?.loadAssociationSuggestions(sourceEntityId,
                                              sourceEntityType,
                                              targetEntityType,
                                              query)
    }
}
