/*
 * Screen reached from a system share that lets the user search for an entity and attach the shared
 * image to it. Searching starts on a view model with no entity. Tapping a result swaps in a view
 * model created for that entity, moves the observers over to it and opens a renaming screen for
 * the shared Uri. The chosen name returns through onActivityResult and starts the upload. State
 * changes on the entity's view model then show progress, finish the screen or report an error.
 */
package com.renratia.android.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.GlobalSearchRepository
import com.renratia.android.events.EntityAssociatedEvent
import com.renratia.android.events.FileDocumentUploadedEvent
import com.renratia.android.ui.screens.common.adapters.EntitySearchResultsAdapter
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.views.recyclerview.itemdecoration.SubheaderItemDecoration
import com.renratia.android.ui.viewmodels.controllers.FileUploadControllerViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RequestCodeConstants
import com.renratia.android.utils.extensions.queryFilename
import com.renratia.android.utils.watcher.afterTextChanged
import com.renratia.android.utils.watcher.debounce
import com.squareup.otto.Subscribe
import javax.inject.Inject
import com.renratia.android.ui.screens.base.activities.BaseActivity

class FileSharingShortcutEntitySelectionActivity : BaseActivity() {
    private lateinit var viewModel: FileUploadControllerViewModel
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var recyclerView: RecyclerView
    private lateinit var recentlyViewedHeader: SubheaderItemDecoration

    @Inject
    lateinit var globalSearchRepository: GlobalSearchRepository

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override val layoutId: Int
        get() = R.layout.activity_relate_file_to_entity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views must be bound before observe and the initializers run, since both touch searchView
        // and recyclerView.
        bind()
        // The searches run on a view model with no entity until a result is tapped.
        viewModel = ViewModelProviders.of(this, FileUploadControllerViewModel.Factory(globalSearchRepository, analyticsTracker, null, EntityType.UNDEFINED, null)).get(FileUploadControllerViewModel::class.java)
        // The observers are registered before the adapter exists; LiveData only delivers once the
        // activity is started, so the adapter cast in the callback finds it set by then.
        observe()

        initializeSearchView()
        initializeSearchResults()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only the renaming screen's successful result is handled here; any other result just
        // passes to super.
        if (intent != null && resultCode == RESULT_OK && requestCode == RequestCodeConstants.FILE_UPLOAD_RENAMING_ACTIVITY_REQUEST_CODE) {
            val fileName = intent.getStringExtra("fileName") ?: ""
            val uri = intent.getParcelableExtra<Uri?>("uri")
            // Both a Uri and a non-blank name are required, so a name of "   " or a missing Uri
            // shows the generic error snackbar instead of uploading.
            if (uri != null && fileName.isNotBlank()) {
                viewModel.uploadFile(this, uri, fileName)
            } else {
                SnackbarBuilder(this).build(R.string.error_something_went_wrong)?.show()
            }
        }

        super.onActivityResult(requestCode, resultCode, intent)
    }

    fun bind() {
        searchView = findViewById<AutoSuggestSearchView>(R.id.custom_action_bar_search_view)
        recyclerView = findViewById<RecyclerView>(R.id.record_selection_rv)

        // One decoration instance is kept so it can later be removed by identity before being
        // re-added.
        recentlyViewedHeader = SubheaderItemDecoration(LayoutInflater.from(this), getString(R.string.recently_accessed_header_title), SectionHeaderViewHolder.SectionHeaderDividerType.NONE)
    }

    private fun observe() {
        viewModel.searchResults.observe(this) {
            (recyclerView.adapter as EntitySearchResultsAdapter).setSearchResults(it)

            // A blank query means the list shows recent items, so the header is shown; removing it
            // first keeps it from being added twice when results arrive more than once.
            if (viewModel.currentQuery.isBlank()) {
                recyclerView.removeItemDecoration(recentlyViewedHeader)
                recyclerView.addItemDecoration(recentlyViewedHeader)
            } else {
                recyclerView.removeItemDecoration(recentlyViewedHeader)
            }
        }

        viewModel.searching.observe(this) {
            // Only the end of a search clears the search view's progress; true is ignored because
            // startSearch already runs on each keystroke.
            if (!it) searchView.completeSearch()
        }
    }

    private fun initializeSearchResults() {
        val adapter = EntitySearchResultsAdapter(this)
        adapter.setSearchResultClickListener(object : EntitySearchResultsAdapter.SearchResultClickListener {
            override fun onSearchResultClicked(searchResult: BaseEntityModel) {
                // The tapped entity's id, type and name are what later build the per-entity view
                // model.
                uploadFileToEntity(searchResult.idStr, searchResult.entityType, searchResult.displayName)
            }

        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun initializeSearchView() {
        searchView.setProgressBarEnabled(true)
        val editText = searchView.searchView
        editText.hint = getString(R.string.action_search)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.requestFocus()

        // triggered on every text change
        editText.afterTextChanged {
            // The query is stored on every keystroke, so the header check in observe sees the
            // latest text even before the debounced search runs.
            viewModel.currentQuery = it
            searchView.startSearch()
        }

        // The first callback updates the view model's searching state; the second runs the search
        // with the text.
        editText.debounce(
            toBeginDebounce = {
                viewModel.updateSearchingState()
            },
            searchAfterDebounce = { performSearch(it) })

        // prepopulate search results
        viewModel.currentQuery = ""

        // A blank first query fills the list with recent entities.
        performSearch("") // query is blank to ensure "recently viewed" header is visible
    }

    private fun performSearch(query: String) {
        viewModel.search(query, 0)
    }

    private fun uploadImageToEntity(intent: Intent) {
        // A missing stream or one that is not a Uri does nothing. Otherwise the Uri and its
        // queried file name go to the renaming screen, which returns them as "fileName" and "uri".
        val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri

        if (uri != null) {
            val routerBuilder = IntentRouter.buildFileUploadRenamingActivity()
            routerBuilder.intent.putExtra("fileName", uri.queryFilename(this))
            routerBuilder.setUri(uri)
            routerBuilder.startActivity(this)
        }
    }

    private fun uploadFileToEntity(entityId: String, entityType: EntityType, entityName: String) {
        val systemShareIntent = intent
        // Only ACTION_SEND with an image/ MIME type acts on a tap; any other share type leaves the
        // tap without effect.
        if (systemShareIntent?.action == Intent.ACTION_SEND) {
            when {
                intent.type?.startsWith("image/") == true -> {
                    val factory = FileUploadControllerViewModel.Factory(globalSearchRepository, analyticsTracker, entityId, entityType, entityName)

                    // Observers on the old view model are dropped so its LiveData stops driving
                    // this screen once a new one takes over.
                    if (::viewModel.isInitialized) listOf(viewModel.state, viewModel.searchResults, viewModel.searching).forEach { it.removeObservers(this) }
                    // The key, such as "TYPE:42" for an entity with id 42, gives each entity its
                    // own view model; tapping the same entity again returns the existing one.
                    viewModel = ViewModelProviders.of(this, factory).get("$entityType:$entityId", FileUploadControllerViewModel::class.java)
                    // Searches now go to this view model, so its results are observed too.
                    observe()

                    // PREPARING_FILE shows a non-cancellable progress dialog, UPLOADING closes the
                    // screen, INITIALIZED does nothing and any other state reports an error.
                    viewModel.state.observe(this) {
                        when (it) {
                            FileUploadControllerViewModel.State.PREPARING_FILE -> DialogUtil.showProgressDialog(this, getString(R.string.files_uploading), cancellable = false)
                            FileUploadControllerViewModel.State.INITIALIZED -> {
                            }
                            FileUploadControllerViewModel.State.UPLOADING -> finish()
                            else -> {
                                SnackbarBuilder(this).build(R.string.error_something_went_wrong)?.show()
                            }
                        }
                    }

                    // The renaming screen is opened only after the state observer is in place, so
                    // states from the later upload are caught.
                    uploadImageToEntity(intent)
                }
            }
        }
    }

    @Subscribe
    fun onFileDocumentCreationEvent(event: FileDocumentUploadedEvent) {
        // Every field is read null-safely, so a missing document yields an association with null
        // id, type and entity.
        val associationModel = AssociationModel(event.fileDocumentModel?.associationId, event.fileDocumentModel?.relatedEntityType, event.fileDocumentModel?.relatedEntityId, event.fileDocumentModel)
        // The uploaded document is re-announced on the activity bus as an entity association.
        PWApp.get().activityBus.post(EntityAssociatedEvent(associationModel))
    }
}
