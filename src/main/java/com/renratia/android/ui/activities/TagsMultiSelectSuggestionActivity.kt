/*
 * Lets the user pick several tags by searching. Each typed or submitted query goes to the view
 * model, and its loadTagsResult stream feeds the matches into the recycler adapter, which keeps
 * track of the selection. The selection starts from the "selectedTags" string list in the
 * launching intent, or in the saved state after the activity is recreated. It is written back
 * under the same key both when state is saved and when Done returns RESULT_OK. onCreate must bind
 * the views and create the view model before it observes or wires listeners, because those steps
 * read the lateinit fields.
 */
package com.renratia.android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.TagModel
import com.renratia.android.data.repositories.TagsRepository
import com.renratia.android.ui.adapters.TagsMultiSelectRecyclerAdapter
import com.renratia.android.ui.viewmodels.controllers.TagsMultiSelectControllerViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.ui.views.widgets.AutoSuggestSearchView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWViewUtil
import javax.inject.Inject

/**
 * Activity for selecting multiple Tags
 */
class TagsMultiSelectSuggestionActivity : BaseActivity() {
    override val layoutId = R.layout.activity_tags_multi_select

    /**
     * Must be set before delegate() runs, because the view model factory is built from it.
     */
    @Inject
    lateinit var repo: TagsRepository
    private lateinit var viewModel: TagsMultiSelectControllerViewModel
    private lateinit var toolbar: Toolbar
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        delegate()
        observe()
        initializeToolbar()
        // Restores the last query text on recreation and uses an empty query on first launch.
        // initializeSearchView only submits a query that is not blank.
        initializeSearchView(savedInstanceState?.getString(SAVED_STATE_SEARCH_QUERY) ?: "")
        // Initial selection comes from saved state when the activity is recreated, otherwise from
        // the launching intent.
        initializeRecyclerView(getInitialSelectedTags(savedInstanceState))
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.menu_entity_suggestion_action_done)
        // Sends clicks on the Done item's custom button through onOptionsItemSelected, so they
        // take the same path as a normal menu selection.
        PWViewUtil.configureMenuItemButton(item) { onOptionsItemSelected(item) }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_entity_suggestion_activity_action_bar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                PWKeyboardUtil.hideKeyboard(this)
                finishAfterTransition()
                true
            }
            R.id.menu_entity_suggestion_action_done -> {
                val data = Intent()
                // Returns tag ids under the same key the caller used to pass in names. For tags
                // built in getInitialSelectedTags, id and name are the same string.
                data.putStringArrayListExtra("selectedTags", getCurrentlySelectedTags())
                setResult(Activity.RESULT_OK, data)
                PWKeyboardUtil.hideKeyboard(this)
                finishAfterTransition()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The query is read from the inner text field so onCreate can restore it later.
        outState.putString(SAVED_STATE_SEARCH_QUERY, searchView.getSearchView().text.toString())
        // Uses the same key as the intent extra, so getInitialSelectedTags reads both sources the
        // same way.
        outState.putStringArrayList("selectedTags", getCurrentlySelectedTags())
        super.onSaveInstanceState(outState)
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.tags_multi_select_recycler_view)
        searchView = findViewById(R.id.tags_multi_select_search_view)
    }

    private fun delegate() {
        // ViewModelProviders hands back the same view model across configuration changes, and the
        // factory supplies the repository when it is first created.
        viewModel = ViewModelProviders.of(this,
                TagsMultiSelectControllerViewModel.Factory(repo))
                .get(TagsMultiSelectControllerViewModel::class.java)
    }

    /** Shows loaded tags as search results, or a snackbar when loading fails. */
    private fun observe() {
        // Every emission first stops the search progress display, whatever the outcome. Success
        // pairs the data with the view model's current query. Both error cases only show a
        // snackbar and leave the existing results in place.
        viewModel.loadTagsResult.observe(this, Observer { resource ->
            searchView.completeSearch()
            when(resource) {
                is Resource.Success -> { updateSearchResults(viewModel.getCurrentQuery(), resource.data) }
                is Resource.Error -> {
                    SnackbarBuilder(this)
                            .build(R.string.error_something_went_wrong)
                            ?.show()
                }
                is Resource.NetworkError -> {
                    SnackbarBuilder(this)
                            .build(R.string.error_network_connection)
                            ?.show()
                }
            }
        })
    }

    /**
     * Example: an extra of ["a", "b"] gives two TagModels, each built with the name as both
     * constructor arguments. A missing list in either source gives an empty selection.
     */
    private fun getInitialSelectedTags(savedInstanceState: Bundle?): List<TagModel> {
        val selectedTagModels: MutableList<TagModel> = mutableListOf()

        val selectedTagNames: MutableList<String> = mutableListOf()
        if (savedInstanceState == null) {
            selectedTagNames.addAll(intent.getStringArrayListExtra("selectedTags") ?: emptyList())
        } else {
            selectedTagNames.addAll(savedInstanceState.getStringArrayList("selectedTags") ?: emptyList())
        }

        /** Create tag models */
        selectedTagNames.forEach { name ->
            selectedTagModels.add(TagModel(name, name))
        }
        return selectedTagModels
    }

    private fun getCurrentlySelectedTags(): ArrayList<String> {
        val selectedTags: ArrayList<String> = arrayListOf()
        (recyclerView.adapter as TagsMultiSelectRecyclerAdapter).getSelectedTagModels().forEach {
            // Tags whose getId() is null are skipped, so the returned list can be shorter than the
            // adapter's selection.
            it.getId()?.let { id -> selectedTags.add(id) }
        }
        return selectedTags
    }

    private fun initializeToolbar() {
        // Set toolbar title
        title = getString(R.string.tags_toolbar_title)
        val builder = CustomActionBarUtil.Builder()
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        // The toolbar gets a back home icon, and its clicks are handled by the android.R.id.home
        // branch of onOptionsItemSelected.
        builder.buildToolbar(this as AppCompatActivity, toolbar)
    }

    private fun initializeSearchView(query: String) {
        searchView.setImage(R.drawable.ic_search_white_outline)
        // Both a submit and every text change start the progress display and request a load.
        // observe() ends the progress display when a result arrives.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchView.startSearch()
                viewModel.loadTags(query)
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                searchView.startSearch()
                viewModel.loadTags(query)
                return true
            }
        })
        searchView.setTopDividerVisibility(true)
        searchView.setProgressBarEnabled(true)
        // Submits only a non-blank query, so a restored query runs its search again while an empty
        // one stays idle.
        searchView.setQuery(query, !query.isBlank())
    }

    private fun initializeRecyclerView(currentlySelectedTagModels: List<TagModel>) {
        // Initialize and set recycler view adapter
        val adapter = TagsMultiSelectRecyclerAdapter(
                this,
                currentlySelectedTagModels,
                object: TagsMultiSelectRecyclerAdapter.OnSelectionChangedListener {
                    // Any change to the selection clears the query, passing true so the empty text
                    // is submitted, and scrolls the list back to its first row.
                    override fun onSelectionChanged(selected: List<TagModel>) {
                        // Clear the query text and scroll back to the top
                        searchView.setQuery("", true)
                        recyclerView.scrollToPosition(0)
                    }

                })
        adapter.setLoading(this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /** Shows the results of a successful tag load as suggestions in the recyclerview. */
    private fun updateSearchResults(query: String, newQueryResults: List<TagModel>?) {
        (recyclerView.adapter as TagsMultiSelectRecyclerAdapter)
                .setSearchResults(this, query, newQueryResults ?: emptyList())
    }

    companion object {
        /**
         * Saved-state key for the query text. The selected tags use the literal key "selectedTags"
         * instead.
         */
        const val SAVED_STATE_SEARCH_QUERY = "search_view_query"
    }
}
