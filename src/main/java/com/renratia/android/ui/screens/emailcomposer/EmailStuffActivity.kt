/*
 * Provides the shared behaviour behind the email composer screens and leaves concrete subclasses
 * to add the composer fragment. The injected repositories feed a lazily built
 * EmailComposerControllerViewModel. Its observables are wired up in observe and turned into
 * loading dialogs, snackbars, dialog fragments, the file picker sheet and a Gmail permission flow.
 * Files coming back from the upload base class, Copper, Google Drive or Dropbox are routed to
 * attachments, inline images or links, depending on the current filePicker mode and storage
 * provider. The activity reports RESULT_OK unless the user cancels the Gmail scope request.
 */
package com.renratia.android.ui.screens.emailcomposer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.dropbox.core.v2.files.FileMetadata
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.services.drive.model.File
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FileAssociationModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.common.activities.FileUploadActivity
import com.renratia.android.ui.screens.emailcomposer.emailmergefields.EmailMergeFieldsFragment
import com.renratia.android.ui.screens.emailcomposer.emailtemplates.EmailTemplatesFragment
import com.renratia.android.ui.screens.files.DriveFileSelectionOwner
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.GoogleOAuthUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.RequestCodeConstants
import java.math.BigInteger
import javax.inject.Inject
import okhttp3.ResponseBody

/**
 * Subclasses only supply setupComposerFragment; the view model wiring and file routing are shared
 * here.
 */
abstract class EmailStuffActivity : FileUploadActivity<EmailComposerControllerViewModel>(), DriveFileSelectionOwner {

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var emailRepository: EmailRepository

    @Inject
    lateinit var fileRepository: FilesRepository

    abstract fun setupComposerFragment()

    /**
     * The view model is created on first access, which happens in observe during onCreate. By then
     * the three lateinit repositories must be assigned, or reading them throws
     * UninitializedPropertyAccessException.
     */
    override val viewModel: EmailComposerControllerViewModel? by lazy {
        ViewModelProvider(this, EmailComposerControllerViewModel.Factory(authRepository, emailRepository,  fileRepository)).get(EmailComposerControllerViewModel::class.java)
    }

    /**
     * Defaults to attachment mode. onOpenFilePickerEvent overwrites it before the picker opens,
     * and uploadFile and addCopperFile branch on it.
     */
    override var filePicker: FileUtil.FilePicker = FileUtil.FilePicker.EMAIL_ATTACHMENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        observe()

        // After a restart the fragment manager restores the composer fragment itself.
        if (savedInstanceState == null) setupComposerFragment()

        // Scopes are fetched only when the session lacks Gmail read or send permission. The answer
        // arrives in onGoogleScopesFetched.
        if (!Session.hasReadGmailScope() || !Session.hasSendEmailScope()) {
            viewModel?.let {
                it.getGrantedGoogleScopes()
            }
        }

        // Sets the default result to OK with an empty intent. Only a cancelled Gmail scope request
        // replaces it.
        setResult(RESULT_OK, Intent())
    }

    override fun onBackPressed() {
        // When a view model exists, back handling is left to it and super.onBackPressed is not
        // called.
        if (viewModel != null) {
            viewModel?.onBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun observe() {
        super.observe()
        viewModel?.let {
            it.grantedGoogleScopes.observe(this, ::onGoogleScopesFetched)
            it.serverTokenUpdated.observe(this, EventObserver { result ->
                onServerTokenUpdated(result)
            })
            // Loading and sending both drive the same dialog and differ only in the message shown.
            it.isLoadingEvent.observe(this, EventObserver { isLoading ->
                showLoadingDialog(isLoading, R.string.common_loading)
            })
            it.isSendingEvent.observe(this, EventObserver { isSending ->
                showLoadingDialog(isSending, R.string.common_sending)
            })
            it.filePickerEvent.observe(this, ::onOpenFilePickerEvent)
            it.openMergeFieldsEvent.observe(this) {
                openMergeFieldsFragment()
            }
            it.openEmailTemplatesEvent.observe(this) {
                openEmailTemplatesFragment()
            }
            it.attachmentsMaxSizeEvent.observe(this) {
                onExceedMaxSize()
            }
            it.templateInlineImage.observe(this, ::cacheTemplateInlineImage)
            it.attachmentsStillUploading.observe(this) {
                onAttachmentsStillUploading()
            }
            it.dropboxFileShareUrl.observe(this, EventObserver { result ->
                onDropboxShareFileCreated(result)
            })
        }
    }

    /**
     * The mode is saved before the sheet opens, so the file that comes back is routed according to
     * the picker that asked for it.
     */
    private fun onOpenFilePickerEvent(filePicker: FileUtil.FilePicker) {
        this.filePicker = filePicker
        openFilePickerBottomSheet()
    }

    /**
     * Function to upload file to copper
     * @param fileName
     * @param fileSize
     * @param fileUri
     */
    override fun uploadFile(fileName: String?, fileSize: Long, fileUri: Uri, source: AppConstants.FileSource) {
        // The item is marked as uploading, with Copper as its provider and the size stored as a
        // decimal string; for example, 2048 becomes "2048".
        val fileItem = FileDocumentModel().apply {
            this.name = fileName
            this.fileSize = fileSize.toString()
            this.fileUriStr = fileUri.toString()
            this.storageProvider = AppConstants.FileStorageProvider.COPPER.value
            this.source = source
            this.uploading = true
        }

        // If filePicker is neither attachment nor inline-image mode, the file is neither uploaded
        // nor reported.
        if (filePicker == FileUtil.FilePicker.EMAIL_ATTACHMENT) {
            viewModel?.uploadAttachment(fileItem)
        } else if (filePicker == FileUtil.FilePicker.EMAIL_INLINE_IMAGE) {
            // Inline uploads must pass the image check on the URI; anything else gets a
            // not-supported snackbar instead.
            if (FileUtil.isImageFromUri(this, fileItem.fileUriStr)) {
                viewModel?.uploadLocalInlineImage(fileItem)
            } else {
                SnackbarBuilder(this).build(R.string.email_composer_file_not_supported)?.show()
            }
        }
    }

    override fun addCopperFile(file: FileAssociationModel) {
        // Google and Dropbox files are added as links through their preview URL in every picker
        // mode. Any other provider, including a null id, becomes an attachment, or in inline mode
        // is downloaded only if its extension is an image.
        if (file.attributes?.storageProviderId != AppConstants.FileStorageProvider.GOOGLE.value &&
            file.attributes?.storageProviderId != AppConstants.FileStorageProvider.DROPBOX.value) {
            if (filePicker == FileUtil.FilePicker.EMAIL_ATTACHMENT) {
                viewModel?.addCopperFileToAttachments(file, false)
            } else {
                if (FileUtil.isImageFromExtension(file.attributes?.extension)) {
                    viewModel?.downloadImageFromCopper(file)
                } else {
                    SnackbarBuilder(this).build(R.string.email_composer_file_not_supported)?.show()
                }
            }
        } else {
            viewModel?.addDriveFile(file.attributes?.name, file.attributes?.externalPreviewUrl)
        }
    }

    /**
     * Google Drive picks are always added as a link from webViewLink; selectedBySearch is not
     * used.
     */
    override fun onGoogleDriveFileSelected(file: File, selectedBySearch: Boolean) {
        viewModel?.addDriveFile(file.name, file.webViewLink)
    }

    override fun onDropboxDriveFileSelected(file: FileMetadata, selectedBySearch: Boolean) {
        // Dropbox needs a share URL first. The view model answers through dropboxFileShareUrl,
        // which leads to onDropboxShareFileCreated.
        viewModel?.getDropboxShareUrl(file)
    }

    private fun onDropboxShareFileCreated(fileMeta: Pair<FileMetadata, String?>) {
        // The share URL may be null and is passed on unchanged.
        viewModel?.addDriveFile(fileMeta.first.name, fileMeta.second)
    }

    private fun openMergeFieldsFragment() {
        val fragment = EmailMergeFieldsFragment.newInstance()
        fragment.show(supportFragmentManager, EmailMergeFieldsFragment.TAG)
    }

    private fun openEmailTemplatesFragment() {
        val fragment = EmailTemplatesFragment.newInstance()
        fragment.show(supportFragmentManager, EmailTemplatesFragment.TAG)
    }

    private fun onExceedMaxSize() {
        PWApp.showSnackbar(this, getString(R.string.email_composer_attachment_exceeds_max_size))
    }

    private fun onAttachmentsStillUploading() {
        PWApp.showSnackbar(this, getString(R.string.email_composer_attachments_still_uploading))

    }

    private fun cacheTemplateInlineImage(result: Pair<BigInteger, ResponseBody?>) {
        // The path is the cache directory string with the id appended directly. For example,
        // directory "/c/" and id 42 give "/c/42", and no separator is inserted between them.
        val file = java.io.File("${FileUtil.getCachedFileDirectory(this)}${result.first}")
        file.let {
            // An existing file is kept, so each id is written only once.
            if (!it.exists()) {
                return@let FileUtil.writeResponseBodyToFile(result.second, it)
            }
        }
    }

    private fun onGoogleScopesFetched(scopes: List<String>) {
        // A scope counts as held only when the list contains exactly this string.
        val hasReadEmailScope =  scopes.firstOrNull{ it == "READ_EMAIL" } != null
        val hasSendEmailScope = scopes.firstOrNull{ it == "SEND_EMAIL" } != null

        //Launch google scopes if we don't hv one of them
        if (!hasReadEmailScope || !hasSendEmailScope) {
            // The intent is told which scopes are already held, and the reply returns to
            // onActivityResult under the same request code.
            startActivityForResult(GoogleOAuthUtil.getGmailIntent(this, hasReadEmailScope, hasSendEmailScope), RequestCodeConstants.GOOGLE_GMAIL_SEND_REQUEST_CODE)
        }
    }

    private fun onServerTokenUpdated(result: Boolean) {
        // False means the server token was not renewed, so the user is pointed to the web to grant
        // the scope.
        if (!result) {
            directUserToAcceptGoogleScopeOnWeb()
        }
    }

    /**
     * Show snackbar to direct user to web, to allow for gmail requests
     */
    private fun directUserToAcceptGoogleScopeOnWeb() {
        SnackbarBuilder(this).build(R.string.email_composer_accept_google_scope_on_web)?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the Gmail scope request started in onGoogleScopesFetched
            RequestCodeConstants.GOOGLE_GMAIL_SEND_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On a successful sign-in, the account email and server auth code are used to
                    // renew the server token. The outcome returns through serverTokenUpdated.
                    val googleAccount = GoogleSignIn.getSignedInAccountFromIntent(data)
                    if (googleAccount.isSuccessful) {
                        val email = googleAccount.result.email
                        val serverAuthCode = googleAccount.result.serverAuthCode
                        viewModel?.renewServerToken(email, serverAuthCode)
                    } else {
                        directUserToAcceptGoogleScopeOnWeb()
                    }
                } else {
                    // Declining the request closes the composer and overrides the RESULT_OK set in
                    // onCreate.
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
            }
            else -> {
            }
        }
    }
}
