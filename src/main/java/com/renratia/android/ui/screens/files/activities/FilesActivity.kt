/*
 * Shows the files of one contact, company user, organization, deal, lead or project in tabs, and
 * lets the user add device uploads or link Google Drive and Dropbox files to that entity. The
 * launch intent or the email-attachment flag sets entityType, entityId and entityName. onCreate
 * reads those fields before it builds the tabs and subscribes to view-model events. A picked file
 * goes through uploadFile to the upload service, or through linkFile to
 * viewModel.createFileDocument. A created file leads to a snackbar and a reload of page 1. Results
 * go back to the caller when a file is selected or when a forwarded request code returns
 * RESULT_OK.
 */
package com.renratia.android.ui.screens.files.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.dropbox.core.v2.files.FileMetadata
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.events.FileDocumentUploadedEvent
import com.renratia.android.services.FileUploadIntentService
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.common.activities.FileUploadActivity
import com.renratia.android.ui.screens.files.DriveFileSelectionOwner
import com.renratia.android.ui.screens.files.FilesControllerViewModel
import com.renratia.android.ui.screens.files.adapters.FilesFragmentAdapter
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackFileUpload
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe

import java.math.BigInteger

import javax.inject.Inject

import org.json.JSONObject

/**
 * The DriveFileSelectionOwner callbacks are overridden below and handle Google Drive and Dropbox
 * picks.
 */
class FilesActivity : FileUploadActivity<FilesControllerViewModel>(),
                      DriveFileSelectionOwner {

    /**
     * These must be set before viewModel is first read, because the lazy factory passes them on;
     * the inject adapter assigns them in injectMembers.
     */
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var fileRepository: FilesRepository
    @Inject lateinit var contactRepository: ContactRepository

    // Views
    private lateinit var tabsLayout: TabLayout
    private lateinit var toolbar: Toolbar
    private lateinit var viewPager: ViewPager
    private lateinit var loadingView: FrameLayout
    private lateinit var blankStateLayout: FrameLayout
    private lateinit var tabsContainer: LinearLayout
    private lateinit var floatingActionButton: FloatingActionButton

    // Extra data
    private var isEmailAttachment = false
    /**
     * These three fields are passed to the tab adapter, stamped on every new file and used by
     * loadData; they stay null when neither Session nor the extras sets them.
     */
    private var entityType: EntityType? = null
    private var entityId: BigInteger? = null
    private var entityName: String? = null

    /**
     * The view model is created on first access; ViewModelProvider returns the same instance for
     * this activity across configuration changes, so the factory only runs when none exists yet.
     */
    override val viewModel: FilesControllerViewModel by lazy {
        val factory = FilesControllerViewModel.Factory(
            authRepository,
            fileRepository,
            contactRepository
        )
        ViewModelProvider(this, factory).get(FilesControllerViewModel::class.java)
    }

    override var filePicker: FileUtil.FilePicker = FileUtil.FilePicker.FILE
    override val shouldRenameFileBeforeUpload = true

    // Life cycle
    override val layoutId: Int = R.layout.activity_files

    /**
     * Order matters: views are bound before any use, and initializeData runs before the toolbar
     * and view pager because both branch on isEmailAttachment and entityType. The floating button
     * is hidden before observe, so the first blank-state event decides its visibility.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        initializeData()
        initializeToolbar()
        initializeViewPager()
        initializeBlankSateView()
        initializeFloatingActionButton()
        observe()
    }

    /**
     * Hides the keyboard each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        KeyboardUtil.hideKeyboard(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow closes the screen through finishAfterTransition instead of handing
            // the item to the base class.
            android.R.id.home -> {
                finishAfterTransition()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        tabsLayout = findViewById(R.id.tabs_layout)
        viewPager = findViewById(R.id.view_pager)
        loadingView = findViewById(R.id.loading_view)
        blankStateLayout = findViewById(R.id.blank_state_container)
        tabsContainer = findViewById(R.id.tabs_container)
        floatingActionButton = findViewById(R.id.fab_button)
    }

    /**
     * handleIntent runs first so isEmailAttachment is known, and the extras are skipped in email
     * mode so they cannot overwrite the Session values. For example, start(activity, 5, true)
     * yields the session's company user as the entity.
     */
    private fun initializeData() {
        handleIntent(intent)
        if (!isEmailAttachment) {
            // The cast gives null when the extra is absent.
            entityType = intent.getSerializableExtra("entityType") as EntityType?
            entityId = StringUtil.getBigInteger(intent.getStringExtra("entityId"), -1)
            entityName = intent.getStringExtra("entityName")
        }
    }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            isEmailAttachment = it.getBooleanExtra(IS_EMAIL_ATTACHMENT, false)

            if (isEmailAttachment) {
                entityType = Session.companyUserEntityType
                entityId = Session.companyUserId
                entityName = Session.companyUserName
            }
        }
    }

    private fun initializeToolbar() {
        // The title depends only on isEmailAttachment, not on the entity type.
        val activityTitle = getString(if (isEmailAttachment) R.string.docu_magic_add_files else R.string.docu_magic_files)
        title = activityTitle

        CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .buildToolbar(this, toolbar)
    }

    private fun initializeViewPager() {
        // Tab titles depend on the entity type: CONTACT gets three, COMPANY_USER, ORGANIZATION and
        // DEAL get two, and every other type, including null, gets an empty list.
        val tabList = when (entityType) {
            EntityType.CONTACT -> listOf(
                getString(R.string.common_all), // All
                getString(R.string.docu_magic_uploads_files), // Uploaded
                getString(R.string.docu_magic_auto_related_files) // Auto Related
            )
            EntityType.COMPANY_USER -> listOf(
                getString(R.string.docu_magic_my_files),
                getString(R.string.docu_magic_people)
            )
            EntityType.ORGANIZATION -> listOf(
                getString(R.string.docu_magic_company_files),
                getString(R.string.docu_magic_people_files)
            )
            EntityType.DEAL -> listOf(
                getString(R.string.docu_magic_opportunity_files),
                getString(R.string.docu_magic_people_files)
            )
            else -> listOf()
        }

        val adapter = FilesFragmentAdapter(
            supportFragmentManager,
            tabList,
            entityId,
            entityType
        )

        viewPager.let {
            it.adapter = adapter
            // The limit equals the page count (3 for CONTACT), so every tab page stays alive while
            // the user swipes between tabs.
            it.offscreenPageLimit = adapter.count
        }
        tabsLayout.setupWithViewPager(viewPager)

        // Tabs are hidden only for LEAD and PROJECT. A null entityType still shows the empty tab
        // strip, because only those two types set showTabs to false.
        val showTabs = entityType != EntityType.LEAD && entityType != EntityType.PROJECT
        ViewUtil.setVisibility(tabsLayout, showTabs)
    }

    /**
     * The blank-state action button opens the same picker as the floating button, so either
     * control leads to an upload.
     */
    private fun initializeBlankSateView() {
        val blankStateImageView = blankStateLayout.findViewById<ImageView>(R.id.image)
        blankStateImageView.setImageResource(R.drawable.ic_blank_state_files)

        val blankStateTitleText = blankStateLayout.findViewById<TextView>(R.id.title_tv)
        blankStateTitleText.text = getString(R.string.blank_state_files_title)

        val blankStateDescriptionText = blankStateLayout.findViewById<TextView>(R.id.description_tv)
        val blankStateActionButton = blankStateLayout.findViewById<MaterialButton>(R.id.action_btn)

        blankStateDescriptionText.text = getString(R.string.blank_state_files_description)
        blankStateActionButton.text = getString(R.string.blank_state_files_action)
        blankStateActionButton.setOnClickListener {
            openFilePickerBottomSheet()
        }
        blankStateDescriptionText.visibility = View.VISIBLE
        blankStateActionButton.visibility = View.VISIBLE
    }

    /**
     * This is called from the showBlankStateEvent observer and hides the loading view on every
     * call. The blank layout can appear only for CONTACT, LEAD or PROJECT. For example, an
     * ORGANIZATION with no files keeps the blank layout gone and shows the floating button.
     */
    internal fun showBlankState(shouldShowBlankState: Boolean) {
        loadingView.visibility = View.GONE
        blankStateLayout.visibility = if (
            shouldShowBlankState &&
            (entityType == EntityType.CONTACT || entityType == EntityType.LEAD || entityType == EntityType.PROJECT)
        ) View.VISIBLE else View.GONE

        // The button hides only while the blank layout is shown, so entity types whose blank
        // layout stays gone keep the button.
        floatingActionButton.visibility = if (blankStateLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun initializeFloatingActionButton() {
        // The button stays hidden until the first showBlankState call decides its visibility.
        floatingActionButton.visibility = View.GONE

        floatingActionButton.setOnClickListener {
            openFilePickerBottomSheet()
        }
    }

    /**
     * Runs after super.observe so the base class subscriptions come first. showBlankStateEvent
     * uses a plain Observer; the other handlers are wrapped in EventObserver.
     */
    override fun observe() {
        super.observe()

        viewModel?.fileCreated?.observe(this, EventObserver {
            onFileCreated(it)
        })

        viewModel?.openContactFilesEvent?.observe(this, EventObserver {
            // Forwards the stored request code, which is -1 when the entity start overload
            // launched this screen, so onActivityResult can match the child's result and pass it
            // up.
            ContactFilesActivity.start(this, intent.getIntExtra(REQUEST_CODE, -1), it.id, it.attributes?.name, isEmailAttachment)
        })

        viewModel?.selectCopperFileEvent?.observe(this, EventObserver {
            // Returns the selected file to the caller under "fileCopperSource" and closes the
            // screen.
            val i = Intent()
            i.putExtra(
                "fileCopperSource",
                it
            )
            setResult(Activity.RESULT_OK, i)
            finish()
        })

        viewModel?.openFileDetailsEvent?.observe(this, EventObserver {
            FileDetailsActivity.start(
                this,
                it
            )
        })

        viewModel?.uploadNewFileEvent?.observe(this, EventObserver {
            openFilePickerBottomSheet()
        })

        viewModel?.showBlankStateEvent?.observe(this, Observer {
            showBlankState(it)
        })

        viewModel?.dropboxFileShareUrl?.observe(this, EventObserver {
            onDropboxShareFileCreated(it)
        })
    }

    /**
     * Reuses the bus handler directly, so creating a file through the view model and an upload
     * event lead to the same snackbar and reload.
     */
    internal fun onFileCreated(fileDocumentModel: FileDocumentModel?) {
        onFileDocumentUploadedEvent(
            FileDocumentUploadedEvent(
                fileDocumentModel
            )
        )
    }

    /**
     * Device uploads store the size as a byte count string (for example, 2048 becomes "2048"),
     * whereas linkFile stores a readable size. The model is handed to FileUploadIntentService
     * rather than the view model.
     */
    override fun uploadFile(fileName: String?, fileSize: Long, fileUri: Uri, source: AppConstants.FileSource) {
        val file = FileDocumentModel().also {
            it.name = fileName
            it.fileSize = fileSize.toString()
            it.fileUriStr = fileUri.toString()
            it.relatedEntityId = entityId
            it.relatedEntityName = entityName
            it.relatedEntityType = entityType
            it.storageProvider = AppConstants.FileStorageProvider.COPPER.value
            it.source = source
        }
        FileUploadIntentService.start(this, file)
    }

    override fun onGoogleDriveFileSelected(file: com.google.api.services.drive.model.File, selectedBySearch: Boolean) {
        // The pick is tracked before the file is linked; the Drive file's webViewLink becomes the
        // preview URL.
        analyticsTracker.trackFileUpload(file.mimeType, file.getSize(), entityType, "google_drive", selectedBySearch)

        linkFile(
            AppConstants.FileStorageProvider.GOOGLE,
            file.name,
            file.id,
            file.webViewLink,
            file.getSize()
        )
    }

    /**
     * Linking needs a share URL, so it waits for the dropboxFileShareUrl event handled in
     * onDropboxShareFileCreated, while analytics is recorded right away.
     */
    override fun onDropboxDriveFileSelected(file: FileMetadata, selectedBySearch: Boolean) {
        viewModel?.getDropboxShareUrl(file)
        analyticsTracker.trackFileUpload(FileUtil.getMimeType(file.name), file.size, entityType, "dropbox", selectedBySearch)
    }

    /**
     * The pair holds the picked metadata and a share URL that may be null; a null URL is passed
     * through as the preview URL.
     */
    private fun onDropboxShareFileCreated(result: Pair<FileMetadata, String?>) {
        val metadata = result.first
        val shareUrl = result.second
        linkFile(
            AppConstants.FileStorageProvider.DROPBOX,
            metadata.name,
            metadata.id,
            shareUrl,
            metadata.size
        )
    }

    /**
     * Builds a linked-file record instead of uploading bytes. If createNewObjectFromType yields
     * null, nothing is sent.
     */
    private fun linkFile(
        provider: AppConstants.FileStorageProvider,
        filename: String,
        fileId: String,
        fileUrl: String?,
        size: Long?
    ) {
        val newFile = EntityType.createNewObjectFromType(EntityType.FILE_DOCUMENT) as FileDocumentModel?
        newFile?.let {
            it.name = filename
            it.externalId = fileId
            it.externalPreviewUrl = fileUrl
            it.storageProvider = provider.value
            it.relatedEntityId = entityId
            it.relatedEntityType = entityType

            // Only a positive size is formatted; a null or 0 size leaves fileSize unset.
            if (size != null && size > 0) {
                it.fileSize = FileUtil.getReadableFileSize(size)
            }

            viewModel?.createFileDocument(it)
        }
    }

    /**
     * Loads the given page for every tab the entity shows. CONTACT loads the ALL, MANUAL and AUTO
     * lists. COMPANY_USER loads its own files plus contact files with no entity filter.
     * ORGANIZATION and DEAL load their own files plus that entity's contact files. LEAD and
     * PROJECT load ALL only. If entityId or entityType is null, nothing loads.
     */
    private fun loadData(page: Int) {
        entityId?.let { _entityId ->
            entityType?.let { _entityType ->
                when (_entityType) {
                    EntityType.CONTACT -> {
                        viewModel?.loadFiles(_entityId, _entityType, AppConstants.FilesSyncMethod.ALL, page)
                        viewModel?.loadFiles(_entityId, _entityType, AppConstants.FilesSyncMethod.MANUAL, page)
                        viewModel?.loadFiles(_entityId, _entityType, AppConstants.FilesSyncMethod.AUTO, page)
                    }
                    EntityType.COMPANY_USER -> {
                        viewModel?.loadFiles(_entityId, _entityType, AppConstants.FilesSyncMethod.ALL, page)
                        viewModel?.loadContactsFiles(null, null, page)
                    }
                    EntityType.ORGANIZATION, EntityType.DEAL -> {
                        viewModel?.loadFiles(_entityId, _entityType, AppConstants.FilesSyncMethod.ALL, page)
                        viewModel?.loadContactsFiles(_entityId, _entityType, page)
                    }
                    EntityType.LEAD, EntityType.PROJECT -> {
                        viewModel?.loadFiles(_entityId, _entityType, AppConstants.FilesSyncMethod.ALL, page)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * This handler is subscribed on the Otto bus and also called directly from onFileCreated. The
     * name in the snackbar can be null when the event carries no model.
     */
    @Subscribe
    fun onFileDocumentUploadedEvent(event: FileDocumentUploadedEvent) {
        trackAction()
        PWApp.showSnackbar(
            this,
            getString(R.string.contact_details_relation_success, event.fileDocumentModel?.name)
        )
        // Reloads from page 1 so every tab list picks up the new file.
        loadData(1)
    }

    /**
     * Any exception from building the JSON or from the tracker is logged and swallowed, so the
     * snackbar and reload still run.
     */
    private fun trackAction() {
        try {
            val properties = JSONObject().apply {
                put("target_action", "relate")
            }
            analyticsTracker.track("related_list_action", properties)
        } catch (e: Exception) {
            LogUtil.log(
                LogUtil.LogLevel.Error,
                "Unable to track analytics. Exception: $e"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The stored request code is read from the launching intent, set by start(activity, ...).
        // Any RESULT_OK result carrying it, such as one from ContactFilesActivity, is forwarded to
        // this screen's caller and the screen closes.
        if (resultCode == Activity.RESULT_OK && requestCode == intent.getIntExtra(REQUEST_CODE, -1)) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        /**
         * Keys shared by the start overloads and the reads above; the entity extras use literal
         * keys instead.
         */
        private const val IS_EMAIL_ATTACHMENT = "isEmailAttachment"
        private const val REQUEST_CODE = "requestCode"

        /**
         * Used for email attachments: no entity extras are set, and the request code is also
         * stored in the intent so child results can be matched and forwarded.
         */
        fun start(
            activity: Activity,
            requestCode: Int,
            isEmailAttachment: Boolean
        ) {
            val intent = Intent(activity, FilesActivity::class.java)
            intent.putExtra(IS_EMAIL_ATTACHMENT, isEmailAttachment)
            intent.putExtra(REQUEST_CODE, requestCode)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Starts without a result. entityId travels as a string and is parsed in initializeData,
         * and REQUEST_CODE is absent, so reading it gives -1.
         */
        fun start(
            context: Context,
            entityId: String?,
            entityName: String?,
            entityType: EntityType?
        ) {
            val intent = Intent(context, FilesActivity::class.java).also { intent ->
                intent.putExtra("entityId", entityId)
                intent.putExtra("entityName", entityName)
                intent.putExtra("entityType", entityType)
            }

            context.startActivity(intent)
        }
    }
}
