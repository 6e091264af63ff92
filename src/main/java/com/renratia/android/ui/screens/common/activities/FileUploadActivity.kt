/*
 * Lets a subclass collect one file from the camera, the gallery, local documents, Dropbox, Google
 * Drive or the Copper file list, and hand it to uploadFile or addCopperFile, which subclasses
 * override. openFilePickerBottomSheet builds the list of sources, each choose method starts an
 * activity with its own request code, and onActivityResult routes the returned Intent by that
 * code. When shouldRenameFileBeforeUpload is true, local, gallery and camera picks first pass
 * through a renaming activity whose result returns under FILE_RENAME_REQUEST_CODE, carrying the
 * original request code in the "fileUploadSource" extra. imageFilePath is set before the camera
 * starts and read again when the camera result and any rename result come back.
 */
package com.renratia.android.ui.screens.common.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FileAssociationModel
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.common.viewmodels.BottomSheetItemViewModel
import com.renratia.android.ui.screens.files.activities.FilesActivity
import com.renratia.android.ui.screens.files.fragments.DriveBottomSheetDialogFragment
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.CameraUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.DropboxOAuthUtil
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.GoogleOAuthUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.RequestCodeConstants
import com.renratia.android.utils.dialog.DialogUtil
import java.io.File
import java.io.IOException
import java.util.Date

abstract class FileUploadActivity<V : BaseControllerViewModel> : BaseActivity<V>() {
    /**
     * Flags that decide which sources appear in the sheet; the camera entry depends on the device
     * feature instead.
     */
    abstract var filePicker: FileUtil.FilePicker
    abstract override val layoutId: Int
    /**
     * Absolute path the camera writes the photo to, set by createImageFile;
     * handleCameraUploadResult and handleCameraUploadIntent both rely on it still holding that
     * path when their results arrive.
     */
    var imageFilePath: String? = null
    /**
     * Kept so onResume can dismiss the sheet when the user returns from whichever picker it
     * launched.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set just before Dropbox auth takes the user out of the activity, so the next onResume knows
     * to open the Dropbox picker.
     */
    private var dropboxAuthenticationHasBeenStarted: Boolean = false

    /**
     * Only local, gallery and camera picks go through the renaming step; Dropbox, Drive and Copper
     * picks never consult this flag.
     */
    open val shouldRenameFileBeforeUpload: Boolean = false

    /**
     * Final hook for local, gallery and camera files; the default body does nothing, so a subclass
     * that does not override it uploads nothing.
     */
    open fun uploadFile(fileName: String?, fileSize: Long, fileUri: Uri, source: AppConstants.FileSource) { }
    /**
     * Receives the model returned from the Copper file list; the default body does nothing.
     */
    open fun addCopperFile(file: FileAssociationModel) { }

    override fun onResume() {
        super.onResume()
        bottomSheetDialog?.dismiss()

        // The flag is cleared before opening the picker, so it opens once and a later resume does
        // not open it again.
        if (dropboxAuthenticationHasBeenStarted) {
            dropboxAuthenticationHasBeenStarted = false
            openDropboxFilePicker()
        }
    }

    /**
     * Built-in sources are added in a fixed order, camera first, and any caller-supplied items are
     * appended after them.
     */
    fun openFilePickerBottomSheet(itemsList: List<BottomSheetItemViewModel> = emptyList()) {
        val bottomSheetItemViewModels = mutableListOf<BottomSheetItemViewModel>()

        // Take Photo
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // Camera availability comes from the device feature, not from filePicker.
            bottomSheetItemViewModels.add(
                createBottomSheetModel(
                    getString(R.string.files_take_photo),
                    R.drawable.ic_camera
                ) { capturePhoto() }
            )
        }

        // Galley
        if (filePicker.galleryFiles) {
            bottomSheetItemViewModels.add(
                createBottomSheetModel(
                    getString(R.string.files_selection_photo_gallery),
                    R.drawable.ic_gallery
                ) { chooseFromGallery() }
            )
        }

        // Local
        if (filePicker.localFiles) {
            bottomSheetItemViewModels.add(
                createBottomSheetModel(
                    getString(R.string.files_selection_upload),
                    R.drawable.ic_upload
                ) { chooseFromLocalFiles() }
            )
        }

        // Copper
        if (filePicker.copperFiles) {
            bottomSheetItemViewModels.add(
                createBottomSheetModel(
                    getString(R.string.files_copper),
                    R.drawable.ic_copper_black_and_white
                ) { chooseFromCopperFiles() }
            )
        }

        // Dropbox
        if (filePicker.dropBox) {
            bottomSheetItemViewModels.add(
                createBottomSheetModel(
                    getString(R.string.files_dropbox),
                    R.drawable.ic_file_dropbox
                ) { chooseFromDropbox() }
            )
        }

        // Google drive
        if (filePicker.googleDrive) {
            bottomSheetItemViewModels.add(
                createBottomSheetModel(
                    getString(R.string.files_google_drive),
                    R.drawable.ic_google_drive_coloured_24dp
                ) { chooseFromGoogleDriveFiles() }
            )
        }

        // Add extra file options
        if (itemsList.isNotEmpty()) {
            // Extra items keep their own click handlers and appear below the built-in sources.
            bottomSheetItemViewModels.addAll(itemsList)
        }

        // Show sheet
        bottomSheetDialog = DialogUtil.setupBottomSheetDialog(
            this,
            R.layout.bottom_sheet_item_view_medium,
            null,
            null,
            bottomSheetItemViewModels
        )
        // Each call replaces the stored dialog reference with the newly built sheet.
        bottomSheetDialog?.show()
    }

    /**
     * Resolves the icon through AppCompatResources and wraps title, icon and click callback into
     * one sheet row.
     */
    private fun createBottomSheetModel(
        title: String,
        @DrawableRes icon: Int,
        onItemClicked: () -> Unit
    ): BottomSheetItemViewModel =
        BottomSheetItemViewModel(title, AppCompatResources.getDrawable(this, icon), onItemClicked)

    /*  ---------------------
        | File Picking Sources |
        ---------------------
     */

    internal fun chooseFromDropbox() {
        // If we don't have DBX credentials, start auth and set dropboxAuthenticationHasBeenStarted so onResume will launch dropbox
        // Else, we'll launch dropbox
        if (null == DropboxOAuthUtil.getCredentials()) {
            // The flag must be set before authenticate, because the auth flow leaves the activity
            // and onResume fires on return.
            dropboxAuthenticationHasBeenStarted = true
            // No picker opens here; the picker opens later from onResume.
            DropboxOAuthUtil.authenticate(this)
        } else {
            openDropboxFilePicker()
        }
    }

    private fun openDropboxFilePicker() {
        // The same fragment type serves Dropbox and Google Drive, chosen by the provider passed to
        // newInstance.
        val dropboxBottomSheetFragment = DriveBottomSheetDialogFragment.newInstance(AppConstants.FileStorageProvider.DROPBOX)
        dropboxBottomSheetFragment.show(supportFragmentManager, null)
    }

    internal fun chooseFromGoogleDriveFiles() {
        // The result arrives as FILE_UPLOAD_FROM_DRIVE_REQUEST_CODE, and handleSignInResult opens
        // the Drive picker only after a successful sign-in.
        val googleSignInClient = GoogleOAuthUtil.getDriveSignInIntent(this)
        startActivityForResult(googleSignInClient, RequestCodeConstants.FILE_UPLOAD_FROM_DRIVE_REQUEST_CODE)
    }

    internal fun chooseFromLocalFiles() {
        // The chosen document's Uri comes back in the result Intent's data and is handled by
        // launchFileExplorer.
        val intent = Intent()
        intent.type = "*/*" // Any file type
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        // EXTRA_LOCAL_ONLY asks the picker to offer only content already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.addCategory(Intent.CATEGORY_OPENABLE) // Only openable files
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Read-only

        // Check that this intent doesn't error (i.e. that this device has a file manager installed)
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, RequestCodeConstants.FILE_UPLOAD_REQUEST_CODE)
        } else {
            PWApp.showSnackbar(this, getString(R.string.error_unable_to_start_select_file_intent))
        }
    }

    internal fun chooseFromGallery() {
        // The gallery result shares launchFileExplorer with local picks but keeps its own request
        // code.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Check that this intent doesn't error (i.e. that this device has an app to pick images)
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, RequestCodeConstants.FILE_UPLOAD_FROM_GALLERY_REQUEST_CODE)
        } else {
            PWApp.showSnackbar(this, getString(R.string.error_unable_to_start_select_file_intent))
        }
    }

    internal fun chooseFromCopperFiles() {
        // FilesActivity is expected to return a FileAssociationModel under "fileCopperSource",
        // read by handleAddingCopperFile.
        FilesActivity.start(
            this,
            RequestCodeConstants.FILE_UPLOAD_FROM_COPPER_REQUEST_CODE,
            isEmailAttachment = true
        )
    }

    /*  ----------
        |  Camera |
        ----------
     */

    internal fun capturePhoto() {
        // Without the permissions the camera is not launched now; onRequestPermissionsResult
        // launches it once they are granted.
        if (CameraUtil.hasAllPermissions()) {
            launchCameraIntent()
        } else {
            CameraUtil.requestPermissions(this)
        }
    }

    private fun launchCameraIntent() {
        // Create an image file
        val imageFile = createImageFile()

        // When no image file could be prepared, an error snackbar is shown and no camera intent is
        // started.
        if (imageFile != null) {
            // Content Uri the camera app writes the photo to
            val imageURI = FileProvider.getUriForFile(
                this,
                FileUtil.getContentProviderString(),
                imageFile
            )

            // Create and start camera activity with intent
            val imageCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With EXTRA_OUTPUT the camera app writes into this Uri, so the result handler reads
            // imageFilePath instead of the returned Intent.
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageURI)

            // Temporarily grant read and write permission to the content Uri
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Without these grants the camera app could not write to the app's content Uri.
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // Create intent and display result
            if (imageCaptureIntent.resolveActivity(packageManager) != null) {
                startActivityForResult(imageCaptureIntent, RequestCodeConstants.FILE_UPLOAD_FROM_CAMERA_REQUEST_CODE)
            } else {
                PWApp.showSnackbar(this, getString(R.string.error_unable_to_start_camera_intent))
            }
        } else {
            PWApp.showSnackbar(this, getString(R.string.error_unable_to_start_camera))
        }
    }

    /**
     * Only builds a File object for the path; no bytes are written here, and the camera app writes
     * the photo itself. The name is IMG_ plus the current time in DateUtil's upload format plus
     * .jpg, placed in the app's external Pictures directory.
     */
    private fun createImageFile(): File? {
        var imageFile: File? = null
        try {
            val imageFileName = getTimestampedFilename(IMAGE_FILE_PREFIX) + IMAGE_FILE_TYPE
            val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            imageFile = File(storageDir, imageFileName)

            // Stored before the camera runs so the later result handler knows where the photo was
            // written.
            imageFilePath = imageFile.absolutePath
        } catch (e: IOException) {
            LogUtil.log(LogUtil.LogLevel.Warning, "Unable to create image from camera - Exception: ${e.message}")
        }

        return imageFile
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the camera permission request code is handled here; other request codes only reach
        // super.
        if (requestCode == AppConstants.CAMERA_PERMISSIONS_REQUEST_CODE) {
            if (PermissionsUtil.verifyPermissions(grantResults)) {
                onCameraPermissionsGranted()
            } else {
                onCameraPermissionsDenied(permissions)
            }
        }
    }

    private fun onCameraPermissionsGranted() {
        launchCameraIntent()
    }

    /**
     * If any permission is in the NEVER_ALLOW state, the system dialog will not appear again, so
     * the snackbar offers app settings and the return stops a second snackbar; otherwise its
     * action asks for the permissions again.
     */
    private fun onCameraPermissionsDenied(permissions: Array<out String>) {
        // Show error to the user.  If needed, give them a way to navigate to settings to enable it there.
        permissions.forEach {
            if (PermissionsUtil.getPermissionState(this, it) == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                SnackbarBuilder(this)
                    .build(getString(R.string.error_camera_permissions_denied), Snackbar.LENGTH_LONG)
                    ?.setAction(R.string.more_menu_item_settings) {
                        IntentRouter.launchSystemAppDetailsSettings(this)
                    }
                    ?.show()
                return
            }
        }
        SnackbarBuilder(this)
            .build(getString(R.string.error_camera_permissions_denied), Snackbar.LENGTH_LONG)
            ?.setAction(R.string.action_allow) {
                CameraUtil.requestPermissions(this)
            }
            ?.show()
    }

    /*  --------------------
        | File Handling Results |
        ---------------------
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not RESULT_OK, such as a cancelled pick, are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RequestCodeConstants.FILE_UPLOAD_FROM_COPPER_REQUEST_CODE -> handleAddingCopperFile(data)
                // The request code is passed on so the rename step can later tell a gallery pick
                // from a document pick.
                RequestCodeConstants.FILE_UPLOAD_REQUEST_CODE, RequestCodeConstants.FILE_UPLOAD_FROM_GALLERY_REQUEST_CODE -> launchFileExplorer(requestCode, data)
                RequestCodeConstants.FILE_UPLOAD_FROM_CAMERA_REQUEST_CODE -> handleCameraUploadResult(data)
                RequestCodeConstants.FILE_UPLOAD_FROM_DRIVE_REQUEST_CODE -> handleSignInResult(data)
                RequestCodeConstants.FILE_RENAME_REQUEST_CODE -> handleUploadingRenamedFile(data)
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun handleSignInResult(data: Intent?) {
        if (data != null) {
            // Sign-in resolves asynchronously: success opens the Drive picker, failure is only
            // logged, and a null Intent does nothing.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            task.addOnSuccessListener { googleSignInAccount ->
                openGoogleDriveFilePicker(googleSignInAccount)
            }.addOnFailureListener { e ->
                LogUtil.log(LogUtil.LogLevel.Error, e, "Unable to sign in.")
            }
        }
    }

    private fun openGoogleDriveFilePicker(googleSignInAccount: GoogleSignInAccount) {
        val googleDriveBottomSheetFragment = DriveBottomSheetDialogFragment.newInstance(AppConstants.FileStorageProvider.GOOGLE)
        // The signed-in account is handed to the fragment before it is shown.
        googleDriveBottomSheetFragment.with(googleSignInAccount)
        googleDriveBottomSheetFragment.show(supportFragmentManager, null)
    }

    private fun launchFileExplorer(fileUploadSource: Int, data: Intent?) {
        if (data != null) {
            // The origin is stored in the returned Intent because launchRenameFileActivity copies
            // its extras into the rename request, and handleUploadingRenamedFile routes on this
            // value.
            data.putExtra("fileUploadSource", fileUploadSource)
            val fileURI = data.data

            fileURI?.let {
                // A null data Uri skips the whole block, so nothing is uploaded and no error is
                // shown.
                val fileName = FileUtil.getFilenameFromUri(it)
                val fileSize = FileUtil.getFileSizeFromUri(it)
                if (shouldRenameFileBeforeUpload) {
                    launchRenameFileActivity(data, it, fileName)
                } else {
                    uploadFile(fileName, fileSize, it, AppConstants.FileSource.LOCAL)
                }
            }
        }
    }

    private fun handleCameraUploadResult(data: Intent?) {
        // Without a recorded path there is no known photo to upload, so a generic error is shown.
        if (imageFilePath == null) {
            SnackbarBuilder(this)
                .build(R.string.error_something_went_wrong_v1)
                ?.show()
            return
        }

        // A plain file Uri is used here, not the FileProvider Uri given to the camera.
        val fileURI = Uri.fromFile(File(imageFilePath!!))
        val fileName = FileUtil.getFilenameFromPath(imageFilePath)
        val fileSize = FileUtil.getFileSizeFromUri(fileURI)

        if (shouldRenameFileBeforeUpload) {
            // The camera result Intent may be null when EXTRA_OUTPUT was used, so a fresh Intent
            // carries the source extra.
            val renameData = data ?: Intent()
            renameData.putExtra("fileUploadSource", RequestCodeConstants.FILE_UPLOAD_FROM_CAMERA_REQUEST_CODE)
            launchRenameFileActivity(renameData, fileURI, fileName)
        } else {
            uploadFile(fileName, fileSize, fileURI, AppConstants.FileSource.CAMERA)
        }
    }

    /**
     * Copies the chosen Uri, the pick's data Uri and every extra, including fileUploadSource, into
     * the rename request; handleUploadingRenamedFile later reads fileName and fileUploadSource
     * from the Intent that comes back.
     */
    private fun launchRenameFileActivity(data: Intent, fileURI: Uri, fileName: String?) {
        val builder = IntentRouter.buildFileUploadRenamingActivity()
        builder.setRequestCode(RequestCodeConstants.FILE_RENAME_REQUEST_CODE)
        builder.intent.putExtra("fileName", fileName)
        builder.setUri(fileURI)
        builder.setData(data.data)
        data.extras?.let {
            builder.addExtras(it)
        }
        builder.startActivity(this)
    }

    /**
     * A missing source extra defaults to -1 and, like any unknown code, is only logged.
     */
    private fun handleUploadingRenamedFile(data: Intent?) {
        data?.let {
            // The extra holds the request code of the original pick
            when (data.getIntExtra("fileUploadSource", -1)) {
                RequestCodeConstants.FILE_UPLOAD_REQUEST_CODE, RequestCodeConstants.FILE_UPLOAD_FROM_GALLERY_REQUEST_CODE -> handleFileUploadIntent(data)
                RequestCodeConstants.FILE_UPLOAD_FROM_CAMERA_REQUEST_CODE -> handleCameraUploadIntent(data)
                else -> LogUtil.log(LogUtil.LogLevel.Error, "File upload renaming error.")
            }
        }
    }

    /**
     * A successful upload returns early; a null Intent, a null Uri or any exception falls through
     * to the error snackbar at the end.
     */
    private fun handleFileUploadIntent(data: Intent?) {
        if (data != null) {
            val fileUri = data.data
            if (fileUri != null) {
                try {
                    // If no persistable grant was offered for the Uri (for example a gallery
                    // pick), takePersistableUriPermission throws. That is only logged and the
                    // upload goes on with the grant from the pick.
                    grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Only the read bit of the returned Intent's flags is kept; if that bit is
                    // absent, takeFlags is 0.
                    val takeFlags = data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        contentResolver.takePersistableUriPermission(fileUri, takeFlags)
                    } catch (e: SecurityException) {
                        LogUtil.log(LogUtil.LogLevel.Warning, e.message)
                    }
                    // If the rename result has no name, the name is just the current timestamp,
                    // with no prefix and no extension.
                    val fileName = data.getStringExtra("fileName") ?: getTimestampedFilename("")
                    val fileSize = FileUtil.getFileSizeFromUri(fileUri)
                    uploadFile(fileName, fileSize, fileUri, AppConstants.FileSource.LOCAL)
                    return
                } catch (e: Exception) {
                    LogUtil.log(LogUtil.LogLevel.Warning, e.message)
                }
            }
        }
        PWApp.showSnackbar(this, getString(R.string.error_unable_to_open_file))
    }

    /**
     * Renames the captured photo on disk to the chosen name, then uploads the renamed file.
     * replaceFilenameInPath builds the new path from the stored path and the chosen name.
     */
    private fun handleCameraUploadIntent(data: Intent?) {
        data?.let {
            val fileName = data.getStringExtra("fileName") ?: getTimestampedFilename("")
            val imagePath = imageFilePath?.let {
                FileUtil.replaceFilenameInPath(it, fileName)
            }
            // The rename runs before the size is read, so file.length() measures the new path and
            // gives 0 if no file exists there.
            imageFilePath?.let { old -> imagePath?.let { FileUtil.renameExistingFile(old, it) } }

            // When imageFilePath is null, nothing is renamed or uploaded and no error is shown.
            if (imagePath != null) {
                val file = File(imagePath)
                val fileUri = Uri.fromFile(file)
                val fileSize = file.length()
                uploadFile(fileName, fileSize, fileUri, AppConstants.FileSource.CAMERA)
            }
        }
    }

    /**
     * Prefix followed by the current time in DateUtil's upload format; with an empty prefix the
     * result is the timestamp alone.
     */
    private fun getTimestampedFilename(filenamePrefix: String): String =
        "$filenamePrefix${DateUtil.getSavedFileUploadDateTimeFormat().format(Date().time)}"

    private fun handleAddingCopperFile(data: Intent?) {
        data?.let {
            // If the extra is missing or not a FileAssociationModel, nothing is added.
            val file: FileAssociationModel? = data.getParcelableExtra("fileCopperSource")
            file?.let { addCopperFile(file) }
        }
    }

    companion object {
        /**
         * Used only by createImageFile to build camera file names.
         */
        private const val IMAGE_FILE_PREFIX = "IMG_"
        private const val IMAGE_FILE_TYPE = ".jpg"
    }
}
