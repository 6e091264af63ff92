/*
 * Screen where the user picks several tags: it starts the list with tags passed in the intent,
 * searches through the view model as the query changes, and returns the chosen tags. onCreate
 * binds the views, subscribes to the view model's tags, sets up the toolbar, search view and list,
 * and then asks for tags with an empty query. Each tag list that arrives stops the search view's
 * progress and is shown with the view model's current query. Done returns the selected ids under
 * "selectedTags" with RESULT_OK, while home finishes without setting a result.
 */
package com.renratia.android.ui.screens.tagsselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.SearchResultModel
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.tagsselection.viewmodels.TagsMultiSelectControllerViewModel
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.ViewUtil
import javax.inject.Inject

class TagsMultiSelectSuggestionActivity : BaseActivity<TagsMultiSelectControllerViewModel>() {

    override val layoutId = R.layout.activity_tags_multi_select
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var recyclerAdapter: TagsMultiSelectRecyclerAdapter

    /**
     * This must be set before viewModel is first read, because the lazy factory passes it to the
     * view model.
     */
    @Inject
    lateinit var searchRepository: SearchRepository

    /**
     * The view model is created lazily so that it is only built once searchRepository is
     * available; ViewModelProvider returns the same instance on later reads for this activity.
     */
    override val viewModel: TagsMultiSelectControllerViewModel? by lazy {
        ViewModelProvider(
            this,
            TagsMultiSelectControllerViewModel.Factory(searchRepository)
        ).get(TagsMultiSelectControllerViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        // A null tag list is shown as empty, so updateSearchResults always gets a list.
        viewModel?.tags?.observe(this) { tagModels ->
            searchView.completeSearch()
            updateSearchResults(
                searchQuery = viewModel?.currentQuery,
                tagModels = tagModels ?: emptyList()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up first because observe's callback and every initializer below use the
        // lateinit view fields.
        bind()
        observe()
        initializeToolbar()
        initializeSearchView()
        initializeRecyclerView(initialTagModels = getInitialSelectedTags())
        // Asks for tags with an empty query so the list fills before the user types.
        viewModel?.getTags("")
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val doneItem = menu.findItem(R.id.menu_entity_suggestion_action_done)
        // Clicks on the done button run through onOptionsItemSelected, so the button and the menu
        // item share one path.
        ViewUtil.configureMenuItemButton(doneItem, { onOptionsItemSelected(doneItem) })
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_entity_suggestion_activity_action_bar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_entity_suggestion_action_done -> {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        // This is the same key that getInitialSelectedTags reads, so a caller can
                        // pass the result back in to restore the selection.
                        putStringArrayListExtra("selectedTags", getCurrentlySelectedTags())
                    })
                    KeyboardUtil.hideKeyboard(this)
                    finishAfterTransition()
                true
            }
            android.R.id.home -> {
                KeyboardUtil.hideKeyboard(this)
                finishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.tags_multi_select_recycler_view)
        searchView = findViewById(R.id.tags_multi_select_search_view)
    }

    /**
     * Creates one model per incoming string, using the string as both constructor arguments; for
     * example, ["a","b"] gives two models, and a missing extra gives an empty list.
     */
    private fun getInitialSelectedTags(): MutableList<SearchResultModel> {
        return mutableListOf<SearchResultModel>().apply {
            intent.getStringArrayListExtra("selectedTags")?.forEach {
                add(
                    SearchResultModel(it, it)
                )
            }
        }
    }

    /**
     * Reads the adapter's selection and skips models with a null id; for example, ids "a", null,
     * "b" give ["a","b"]. The cast relies on the adapter set in initializeRecyclerView.
     */
    private fun getCurrentlySelectedTags(): ArrayList<String> {
        return arrayListOf<String>().apply {
            (recyclerView.adapter as TagsMultiSelectRecyclerAdapter).selectedTagModels.forEach {
                it.id?.let {
                    add(it)
                }
            }
        }
    }

    private fun initializeToolbar() {
        title = getString(R.string.entity_field_tags)
        CustomActionBarUtil.Builder()
            .apply { setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK) }
            .buildToolbar(this, toolbar)
    }

    private fun initializeSearchView() {
        searchView.apply {
            setProgressBarEnabled(true)
            setTopDividerVisibility(true)
            setLeftIcon(R.drawable.ic_search_outline)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }

                // Each change starts the progress indicator and requests tags; the observer in
                // observe ends the progress when the results arrive.
                override fun onQueryTextChange(query: String): Boolean {
                    startSearch()
                    viewModel?.getTags(query)
                    return true
                }
            })
        }
    }

    private fun initializeRecyclerView(initialTagModels: MutableList<SearchResultModel>) {

        recyclerAdapter = TagsMultiSelectRecyclerAdapter(this, initialTagModels, object: TagsMultiSelectRecyclerAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged(selected: List<SearchResultModel>) {
                // Setting an empty query triggers onQueryTextChange when the text was not already
                // empty, which reloads tags for the empty query; scrolling to 0 shows the top of
                // the list.
                searchView.setQuery("", true)
                recyclerView.scrollToPosition(0)
            }
        })
        // The loading state is shown until the first getTags result is delivered through
        // updateSearchResults.
        recyclerAdapter.setLoading(this)
        recyclerView.apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(this@TagsMultiSelectSuggestionActivity)
        }
    }

    /**
     * The observer in observe is the only caller and passes the view model's current query along
     * with the tags.
     */
    private fun updateSearchResults(searchQuery: String?, tagModels: List<SearchResultModel>) {
        recyclerAdapter.setSearchResults(this, searchQuery, tagModels)
    }

    companion object {
        const val SAVED_STATE_SEARCH_QUERY = "search_view_query"
    }
}
