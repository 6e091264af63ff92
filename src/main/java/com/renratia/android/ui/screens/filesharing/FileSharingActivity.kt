/*
 * Lets the user pick a record to attach a shared file to, then hands the file off for upload. Each
 * keystroke sets the view model's current query and starts the search indicator, while a debounced
 * listener runs the actual search. Results come back through observed LiveData and fill the
 * adapter. Tapping a result stores that entity's id, name and type; if the launching intent is an
 * image ACTION_SEND, the renaming screen opens with the shared Uri. onActivityResult then builds a
 * file document from the returned name and Uri plus the stored entity fields, starts the upload
 * service and finishes.
 */
package com.renratia.android.ui.screens.filesharing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.events.EntityAssociatedEvent
import com.renratia.android.events.FileDocumentUploadedEvent
import com.renratia.android.services.FileUploadIntentService
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.common.adapters.EntitySearchResultsAdapter
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.ui.views.recyclerview.itemdecoration.SubheaderItemDecoration
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.analytics.trackFileUpload
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RequestCodeConstants
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.extensions.queryFilename
import com.renratia.android.utils.watcher.afterTextChanged
import com.renratia.android.utils.watcher.debounce
import com.squareup.otto.Subscribe

import javax.inject.Inject

class FileSharingActivity : BaseActivity<FileSharingControllerViewModel>() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var recentlyViewedHeader: SubheaderItemDecoration

    /**
     * Set only when a search result is tapped, and read in onActivityResult to tie the uploaded
     * document to that record.
     */
    private var entityId: String? = null
    private var entityName: String? = null
    private var entityType: EntityType? = null

    @Inject
    lateinit var searchRepository: SearchRepository

    /**
     * Built on first access, so searchRepository must already be injected by then, because the
     * factory reads it at that moment.
     */
    override val viewModel: FileSharingControllerViewModel? by lazy {
        ViewModelProvider(this, FileSharingControllerViewModel.Factory(searchRepository)).get(FileSharingControllerViewModel::class.java)
    }

    override val layoutId: Int = R.layout.activity_relate_file_to_entity

    /**
     * bind must run first because every later step uses recyclerView or searchView. observe can
     * register before the adapter exists because LiveData delivers only once the activity is
     * started, which is after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind()
        observe()
        initializeSearchView()
        initializeSearchResults()
    }

    fun bind() {
        searchView = findViewById(R.id.custom_action_bar_search_view)
        recyclerView = findViewById(R.id.record_selection_rv)
        recentlyViewedHeader = SubheaderItemDecoration(LayoutInflater.from(this), getString(R.string.recently_accessed_header_title), SectionHeaderViewHolder.SectionHeaderDividerType.NONE)
    }

    override fun observe() {
        super.observe()
        viewModel?.searchResults?.observe(this, Observer { results ->
            val adapter = recyclerView.adapter as EntitySearchResultsAdapter
            adapter.setSearchResults(results)

            // A non-blank query shows plain results with no recently accessed header, while a
            // blank query shows the header. Removing before adding stops repeated blank-query
            // results from stacking the decoration twice.
            if (!viewModel?.currentQuery.isNullOrBlank() ) {
                recyclerView.removeItemDecoration(recentlyViewedHeader)
            } else {
                recyclerView.removeItemDecoration(recentlyViewedHeader)
                recyclerView.addItemDecoration(recentlyViewedHeader)
            }
        })

        // Ends the search view's progress state once the view model reports that searching has
        // stopped.
        viewModel?.searching?.observe(this, Observer { isSearching ->
            if (!isSearching) {
                searchView.completeSearch()
            }
        })
    }

    private fun initializeSearchResults() {
        val adapter = EntitySearchResultsAdapter(this)
        adapter.searchResultClickListener = object : EntitySearchResultsAdapter.SearchResultClickListener {
            override fun onSearchResultClicked(searchResult: BaseEntityModel) {
                entityId = searchResult.idStr
                entityName = searchResult.displayName
                entityType = searchResult.entityType

                uploadFileToEntity()
            }
        }

        recyclerView.run {
            layoutManager = LinearLayoutManager(this@FileSharingActivity)
            setAdapter(adapter)
        }
    }

    private fun initializeSearchView() {
        searchView.setProgressBarEnabled(true)

        val searchBox = searchView.searchView
        searchBox.hint = getString(R.string.common_search)
        searchBox.imeOptions = EditorInfo.IME_ACTION_DONE
        searchBox.requestFocus()

        // Runs on every text change, ahead of the debounce, so currentQuery and the progress
        // indicator follow the typed text at once.
        searchBox.afterTextChanged { query ->
            viewModel?.currentQuery = query
            searchView.startSearch()
        }

        // The first lambda, passed as duplicateQuery, only calls updateSearchingState and runs no
        // search; the trailing lambda searches with the query after the debounce.
        searchBox.debounce(duplicateQuery = {
            viewModel?.updateSearchingState()
        }) { query ->
            performSearch(query)
        }

        // Starting with an empty query makes the first results load under the recently accessed
        // header, per the observer above.
        viewModel?.currentQuery = ""

        performSearch("")
    }

    private fun performSearch(query: String) {
        viewModel?.search(query, 0)
    }

    private fun uploadImageToEntity(intent: Intent) {
        // The shared content arrives as EXTRA_STREAM; a missing extra or a Parcelable that is not
        // a Uri gives null, and nothing is launched.
        val sharedUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri

        sharedUri?.let {
            val builder = IntentRouter.buildFileUploadRenamingActivity()
            // onActivityResult later reads the possibly edited name and the Uri back under the
            // keys fileName and uri.
            builder.intent.putExtra("fileName", sharedUri.queryFilename(this))
            builder.setUri(sharedUri)
            builder.startActivity(this)
        }
    }

    private fun uploadFileToEntity() {
        // Only image shares through ACTION_SEND are handled. With any other action or MIME type,
        // for example text/plain, tapping a result only stores the entity fields.
        if (intent?.action == Intent.ACTION_SEND && intent?.type?.startsWith("image/") == true) {
            uploadImageToEntity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeConstants.FILE_UPLOAD_RENAMING_ACTIVITY_REQUEST_CODE && data != null) {
            // A missing name becomes empty and is rejected by the blank check below, just as a
            // missing Uri is.
            val newFileName = data.getStringExtra("fileName") ?: ""
            val sharedUri = data.getParcelableExtra<Uri>("uri")

            if (sharedUri != null && newFileName.isNotBlank()) {
                DialogUtil.showProgressDialog(this, getString(R.string.files_uploading), false)

                // The size is stored as a string on the model and parsed back with toLong for the
                // analytics call below.
                val fileSize = FileUtil.getFileSizeFromUri(sharedUri).toString()

                val fileDocument = FileDocumentModel().apply {
                    name = newFileName
                    this.fileSize = fileSize
                    fileUriStr = sharedUri.toString()
                    // entityId is held as a string from the tapped result and converted here;
                    // entityName and entityType are copied as stored.
                    relatedEntityId = StringUtil.getBigInteger(entityId)
                    relatedEntityName = this@FileSharingActivity.entityName
                    relatedEntityType = this@FileSharingActivity.entityType
                    storageProvider = AppConstants.FileStorageProvider.COPPER.value
                }

                // The upload carries on in the service after finish closes this activity.
                FileUploadIntentService.start(this, fileDocument)

                analyticsTracker.trackFileUpload(FileUtil.getMimeType(newFileName), fileSize.toLong(), entityType, "system_share")

                finish()
            } else {
                SnackbarBuilder(this@FileSharingActivity).build(R.string.error_something_went_wrong_v1)?.show()
            }
        }

        // super is called for every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Otto calls this for each FileDocumentUploadedEvent delivered to this object. The uploaded
     * document is wrapped with its related entity and posted again as an association event on the
     * app's activity bus.
     */
    @Subscribe
    fun onFileDocumentCreationEvent(fileDocumentUploadedEvent: FileDocumentUploadedEvent) {
        // A null fileDocumentModel still yields an association, with every field null, and it is
        // still posted.
        val association = AssociationModel(fileDocumentUploadedEvent.fileDocumentModel?.associationId,
                fileDocumentUploadedEvent.fileDocumentModel?.relatedEntityType,
                fileDocumentUploadedEvent.fileDocumentModel?.relatedEntityId,
                fileDocumentUploadedEvent.fileDocumentModel)
        PWApp.get().activityBus.post(EntityAssociatedEvent(association))
    }
}
