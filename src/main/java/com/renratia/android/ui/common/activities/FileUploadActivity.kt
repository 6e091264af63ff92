/*
 * Base activity that lets the user pick a file from the camera, local documents, Dropbox, Google
 * Drive or an in-app list, then hands it to the subclass through uploadFile or addCopperFile.
 * selectFileToUpload builds a bottom sheet whose rows depend on camera support and the open should
 * flags, and each row starts a picker, most of them by starting another activity with one of the
 * companion request codes. onActivityResult routes each code to a handler that derives the name,
 * size and Uri, and when renaming is on it detours through a rename activity that comes back under
 * FILE_RENAME_REQUEST with a fileUploadSource extra of 0 or 1. imageFilePath is the state linking
 * the camera launch to its result and to the rename step.
 */
package com.renratia.android.ui.common.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FileAssociationModel
import com.renratia.android.session.Session
import com.renratia.android.ui.activities.BaseActivity
import com.renratia.android.ui.adapters.BottomSheetAdapter
import com.renratia.android.ui.screens.files.activities.FilesActivity
import com.renratia.android.ui.screens.files.fragments.DriveBottomSheetDialogFragment
import com.renratia.android.ui.viewmodels.BottomSheetViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.DialogUtil
import com.renratia.android.utils.DropboxOAuthUtil
import com.renratia.android.utils.GoogleOAuthUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PWFileUtil
import com.renratia.android.utils.PWLogUtil
import com.renratia.android.utils.PWLogUtil.LogLevel
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.constants.AppConstants
import java.io.File
import java.io.IOException
import java.util.Date

abstract class FileUploadActivity : BaseActivity() {

	/**
	 * Request codes that onActivityResult switches on, so each must stay distinct; the image
	 * prefix and type wrap the timestamp in camera file names, giving "IMG_" plus the formatted
	 * time plus ".jpg".
	 */
	companion object {

		private const val FILE_UPLOAD = 0
		private const val CAMERA_UPLOAD = 1
		private const val GOOGLE_DRIVE_UPLOAD = 2
		private const val COPPER_UPLOAD = 3
		private const val FILE_RENAME_REQUEST = 4

		private const val IMAGE_FILE_PREFIX = "IMG_"
		private const val IMAGE_FILE_TYPE = ".jpg"
	}

	override abstract fun getLayoutId(): Int

	private lateinit var bottomSheetDialog: BottomSheetDialog
	/**
	 * Set when Dropbox sign-in is started without stored credentials; onResume reads it to
	 * continue to the Dropbox picker once the user comes back.
	 */
	private var dropboxAuthenticationHasBeenStarted: Boolean = false

	// Saved and restored by FileUploadActivity$$StateSaver
	protected var imageFilePath: String? = null

	/**
	 * Receives local and camera files; the base body does nothing, so a subclass that doesn't
	 * override it uploads nothing. fileName can be null when no name could be read from the Uri.
	 */
	open fun uploadFile(fileName: String?, fileSize: Long, fileUri: Uri, source: AppConstants.FileSource) {
		// Stub, implemented by subclasses
	}

	/**
	 * With renaming on, each local or camera pick goes through the rename activity before
	 * uploadFile; the Copper and Google Drive flags add those bottom-sheet rows.
	 */
	open val shouldRenameFileBeforeUpload: Boolean = false
	open val shouldSupportCopperFiles: Boolean = false
	open val shouldSupportGoogleDrive: Boolean = true
	/**
	 * Evaluated once when the activity is constructed; it is true only when both the company
	 * setting and the user capability are true, so a null settings or user object gives false.
	 */
	open val shouldSupportDropBox: Boolean = Session.companySettings?.dropboxSync == true &&
											 Session.companyUser?.capabilityDropbox == true

	override fun onResume() {
		super.onResume()

		// isInitialized guards the case where selectFileToUpload was never called; otherwise any
		// sheet still open is dismissed when the activity returns to the foreground.
		if (this::bottomSheetDialog.isInitialized) {
			bottomSheetDialog.dismiss()
		}

		if (dropboxAuthenticationHasBeenStarted) {
			// The flag is cleared before opening so that a later resume doesn't open the picker
			// again.
			dropboxAuthenticationHasBeenStarted = false
			openDropboxFilePicker()
		}
	}

	// Start file selection ----------------------------------------------------------------------->

	fun selectFileToUpload() {
		// A new dialog replaces the field on each call, so later dismiss calls reach only the most
		// recent sheet.
		bottomSheetDialog = BottomSheetDialog(this)
		DialogUtil.showBottomSheetInExpandedState(bottomSheetDialog)

		val contentView = bottomSheetDialog.layoutInflater.inflate(R.layout.bottom_sheet_view, null)
		val recyclerView = contentView.findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
		recyclerView.adapter = setupBottomSheetAdapter()
		recyclerView.layoutManager = LinearLayoutManager(this)
		recyclerView.setHasFixedSize(true)

		bottomSheetDialog.setContentView(contentView)
		bottomSheetDialog.show()
	}

	/**
	 * Rows keep a fixed order: camera only if the device reports any camera, local upload always,
	 * then Copper, Dropbox and Google Drive per their flags; with default flags, a camera and
	 * Dropbox off, the sheet shows camera, upload and Google Drive.
	 */
	private fun setupBottomSheetAdapter(): BottomSheetAdapter {
		val bottomSheetModels = mutableListOf<BottomSheetViewModel>()

		if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
			bottomSheetModels.add(createBottomSheetModel(
					getString(R.string.files_take_photo),
					R.drawable.ic_camera_alt_white_24dp,
					true, ::capturePhoto
			))
		}

		bottomSheetModels.add(createBottomSheetModel(
				getString(R.string.files_selection_upload),
				R.drawable.ic_file_upload_white_24dp,
				true, ::chooseFromLocalFiles
		))

		if (shouldSupportCopperFiles) {
			// The only row built with shouldTintDrawable set to false.
			bottomSheetModels.add(createBottomSheetModel(
					getString(R.string.files_copper),
					R.drawable.ic_copper_black_and_white,
					false, ::chooseFromCopperFiles
			))
		}

		if (shouldSupportDropBox) {
			bottomSheetModels.add(createBottomSheetModel(
					getString(R.string.files_dropbox),
					R.drawable.ic_file_dropbox,
					true, ::chooseFromDropbox
			))
		}

		if (shouldSupportGoogleDrive) {
			bottomSheetModels.add(createBottomSheetModel(
					getString(R.string.files_google_drive),
					R.drawable.ic_google_drive_coloured_24dp,
					true, ::chooseFromGoogleDriveFiles
			))
		}

		return BottomSheetAdapter(bottomSheetModels)
	}

	private fun createBottomSheetModel(option: String,
									   iconResourceId: Int,
									   shouldTintDrawable: Boolean,
									   onItemClicked: () -> Unit): BottomSheetViewModel {
		// Wraps the action so the sheet is dismissed after the action has started its picker,
		// screen or dialog.
		return BottomSheetViewModel(
			option,
			iconResourceId,
			shouldTintDrawable,
			{
				onItemClicked()
				if (this::bottomSheetDialog.isInitialized) {
					bottomSheetDialog.dismiss()
				}
			}
		)
	}

	// Select from local files ---------------------------------------------------------------------

	internal fun chooseFromDropbox() {
		// Without stored credentials sign-in starts and the picker waits for onResume; otherwise
		// the picker opens at once.
		if (DropboxOAuthUtil.getCredentials() == null) {
			dropboxAuthenticationHasBeenStarted = true
			DropboxOAuthUtil.authenticate(this)
		} else {
			openDropboxFilePicker()
		}
	}

	private fun openDropboxFilePicker() {
		DriveBottomSheetDialogFragment.newInstance(AppConstants.FileStorageProvider.DROPBOX).show(supportFragmentManager, null)
	}

	internal fun chooseFromGoogleDriveFiles() {
		// The sign-in result returns under GOOGLE_DRIVE_UPLOAD and goes to handleSignInResult.
		startActivityForResult(GoogleOAuthUtil.getDriveSignInIntent(this), GOOGLE_DRIVE_UPLOAD)
	}

	internal fun chooseFromLocalFiles() {
		val intent = Intent()
		// Any MIME type is accepted, CATEGORY_OPENABLE keeps to content that can be opened as a
		// stream, and EXTRA_LOCAL_ONLY asks for on-device content.
		intent.type = "*/*"
		intent.action = Intent.ACTION_OPEN_DOCUMENT
		intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
		intent.addCategory(Intent.CATEGORY_OPENABLE)
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

		// Checking for a handler first shows a snackbar instead of failing to start when no
		// document picker exists.
		if (intent.resolveActivity(packageManager) != null) {
			startActivityForResult(intent, FILE_UPLOAD)
		} else {
			PWApp.showSnackbar(this, getString(R.string.error_unable_to_start_select_file_intent))
		}
	}

	// Select from Copper's file picker -------------------------------------------------------

	internal fun chooseFromCopperFiles() {
		// The chosen item returns under COPPER_UPLOAD as the fileCopperSource extra and reaches
		// addCopperFile.
		FilesActivity.start(this, COPPER_UPLOAD, true)
	}

	// Capture photo -------------------------------------------------------------------------------

	internal fun capturePhoto() {
		// The same request code 101 is checked in onRequestPermissionsResult, which launches the
		// camera once the permission is granted.
		if (PermissionsUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			launchCameraIntent()
		} else {
			PermissionsUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 101)
		}
	}

	private fun launchCameraIntent() {
		// createImageFile records imageFilePath before the camera starts; FileProvider turns the
		// file into a content Uri for the camera app to write to, hence both the read and write
		// grants.
		val imageFile = createImageFile()
		if (imageFile != null) {
			val imageFileUri = FileProvider.getUriForFile(this, PWFileUtil.contentProviderString, imageFile)
			val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri)
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

			if (intent.resolveActivity(packageManager) != null) {
				startActivityForResult(intent, CAMERA_UPLOAD)
			} else {
				PWApp.showSnackbar(this, getString(R.string.error_unable_to_start_camera_intent))
			}
		} else {
			PWApp.showSnackbar(this, getString(R.string.error_unable_to_start_camera))
		}
	}

	private fun createImageFile(): File? {
		var imageFile: File? = null

		try {
			val fileName = getTimestampedFilename(IMAGE_FILE_PREFIX) + IMAGE_FILE_TYPE
			// Only a path is built here; the File constructor creates nothing on disk, the camera
			// app writes the file.
			imageFile = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
			imageFilePath = imageFile.absolutePath
		} catch (e: IOException) {
			PWLogUtil.log(LogLevel.Warning, "Unable to create image from camera - Exception: ${e.message}")
		}

		return imageFile
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		if (requestCode == 101) {
			if (PermissionsUtil.verifyPermissions(grantResults)) {
				onWriteStoragePermissionsGranted()
			} else {
				onWriteStoragePermissionsDenied(permissions)
			}
		}
	}

	private fun onWriteStoragePermissionsGranted() {
		launchCameraIntent()
	}

	private fun onWriteStoragePermissionsDenied(permissions: Array<out String>) {
		// If any denied permission is in the never-allow state, the snackbar opens the app's
		// settings screen and the method returns; otherwise the later snackbar asks again with
		// code 101.
		for (permission in permissions) {
			val permissionState = PermissionsUtil.getPermissionState(this, permission)

			if (permissionState == PermissionsUtil.PermissionState.NEVER_ALLOW) {
				SnackbarBuilder(this).build(getString(R.string.error_unable_to_write_file_permission_denied), Snackbar.LENGTH_LONG)?.apply {
					setAction(R.string.more_menu_item_settings) { IntentRouter.launchSystemAppDetailsSettings(this@FileUploadActivity) }
					show()
				}
				return
			}
		}

		SnackbarBuilder(this).build(getString(R.string.error_unable_to_write_file_permission_denied), Snackbar.LENGTH_LONG)?.apply {
			setAction(R.string.action_allow) {
				PermissionsUtil.requestPermission(this@FileUploadActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 101)
			}
			show()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Results other than RESULT_OK, including a cancel, are ignored for every code; only
		// unknown codes with RESULT_OK reach the superclass.
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				FILE_UPLOAD -> launchFileExplorer(data)
				CAMERA_UPLOAD -> handleCameraUploadResult(data)
				GOOGLE_DRIVE_UPLOAD -> handleSignInResult(data)
				COPPER_UPLOAD -> handleAddingCopperFile(data)
				FILE_RENAME_REQUEST -> handleUploadingRenamedFile(data)
				else -> super.onActivityResult(requestCode, resultCode, data)
			}
		}
	}

	private fun handleSignInResult(data: Intent?) {
		// A null intent is ignored; success passes the signed-in account to the Drive picker,
		// failure only writes a log entry.
		data?.let { intent ->
			GoogleSignIn.getSignedInAccountFromIntent(intent)
					.addOnSuccessListener { googleAccount -> openGoogleDriveFilePicker(googleAccount) }
					.addOnFailureListener { exception -> PWLogUtil.log(LogLevel.Error, exception, "Unable to sign in.") }
		}
	}

	private fun openGoogleDriveFilePicker(googleSignInAccount: GoogleSignInAccount) {
		val fragment = DriveBottomSheetDialogFragment.newInstance(AppConstants.FileStorageProvider.GOOGLE)
		fragment.with(googleSignInAccount)
		fragment.show(supportFragmentManager, null)
	}

	private fun launchFileExplorer(data: Intent?) {
		// Source 0 is stored in the intent so the rename activity's result is routed to
		// handleFileUploadIntent; a result without a data Uri does nothing.
		data?.let { intent ->
			// Upload source 0: file explorer
			intent.putExtra("fileUploadSource", 0)

			intent.data?.let { uri ->
				val fileName = PWFileUtil.getFilenameFromUri(uri)
				val fileSize = PWFileUtil.getFileSizeFromUri(uri)

				if (shouldRenameFileBeforeUpload) {
					launchRenameFileActivity(intent, uri, fileName)
				} else {
					uploadFile(fileName, fileSize, uri, AppConstants.FileSource.LOCAL)
				}
			}
		}
	}

	private fun handleCameraUploadResult(data: Intent?) {
		// A null path means the camera file path was never set or restored, so only a generic
		// error is shown.
		if (imageFilePath == null) {
			SnackbarBuilder(this).build(R.string.error_something_went_wrong)?.show()
			return

		} else {
			imageFilePath?.let { imageFilePath ->
				val imageFileUri = Uri.fromFile(File(imageFilePath))
				val fileName = PWFileUtil.getFilenameFromPath(imageFilePath)
				val fileSize = PWFileUtil.getFileSizeFromUri(imageFileUri)

				if (shouldRenameFileBeforeUpload) {
					// data may be null, so a fresh Intent carries source marker 1 to the rename
					// activity.
					val intent = data ?: Intent()
					// Upload source 1: camera
					intent.putExtra("fileUploadSource", 1)
					launchRenameFileActivity(intent, imageFileUri, fileName)
				} else {
					uploadFile(fileName, fileSize, imageFileUri, AppConstants.FileSource.CAMERA)
				}
			}
		}
	}

	/**
	 * The original extras, including fileUploadSource, and the data Uri are forwarded along with
	 * the proposed name in fileName; the rename handler reads fileUploadSource and fileName from
	 * the returned intent.
	 */
	private fun launchRenameFileActivity(data: Intent, fileUri: Uri, fileName: String?) {
		val builder = IntentRouter.buildFileUploadRenamingActivity()
		builder.setRequestCode(FILE_RENAME_REQUEST)
		builder.intent.putExtra("fileName", fileName)
		builder.setUri(fileUri)
		builder.setData(data.data)
		data.extras?.let { extras -> builder.addExtras(extras) }
		builder.startActivity(this)
	}

	private fun handleUploadingRenamedFile(data: Intent?) {
		data?.let { intent ->
			val result = intent.getIntExtra("fileUploadSource", -1)

			// -1 is the default when the extra is missing; any value other than 0 or 1 is logged
			// and nothing is uploaded.
			when (result) {
				0 -> handleFileUploadIntent(data)
				1 -> handleCameraUploadIntent(data)
				else -> PWLogUtil.log(LogLevel.Error, "File upload renaming error.")
			}
		}
	}

	private fun handleFileUploadIntent(data: Intent?) {
		data?.let { intent ->
			intent.data?.let { uri ->
				try {
					// Retrieve permissions and content URI
					grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

					// Only the read bit present in the result's flags is persisted; any exception
					// here or below is logged and ends in the error snackbar.
					val takeFlags = (intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION))
					contentResolver.takePersistableUriPermission(uri, takeFlags)

					// Activate upload process
					val fileName = intent.getStringExtra("fileName")
							?: getTimestampedFilename("")
					// When the result has no fileName, a bare timestamp with no prefix or
					// extension is used.
					val fileSize = PWFileUtil.getFileSizeFromUri(uri)
					uploadFile(fileName, fileSize, uri, AppConstants.FileSource.LOCAL)
					// Returning skips the error snackbar, which is shown when data or its Uri is
					// null or a step threw.
					return

				} catch (exception: Exception) {
					PWLogUtil.log(LogLevel.Warning, exception.message)
				}
			}
		}

		PWApp.showSnackbar(this, getString(R.string.error_unable_to_open_file))
	}

	private fun handleCameraUploadIntent(data: Intent?) {
		data?.let {
			// Without a chosen name, a bare timestamp replaces the file name in the recorded path.
			val fileName = data.getStringExtra("fileName") ?: getTimestampedFilename("")
			val newFilePath = imageFilePath?.let { imagePath -> PWFileUtil.replaceFilenameInPath(imagePath, fileName) }
			// The file is renamed from the recorded path to the new one; if imageFilePath is null
			// then newFilePath is null and nothing is uploaded.
			PWFileUtil.renameExistingFile(imageFilePath, newFilePath)

			newFilePath?.let { newFilePathNonNull ->
				val newFile = File(newFilePathNonNull)
				val newFileUri = Uri.fromFile(newFile)
				// File.length gives 0 if no file exists at the new path.
				val newFileSize = newFile.length()

				uploadFile(fileName, newFileSize, newFileUri, AppConstants.FileSource.CAMERA)
			}
		}
	}

	private fun getTimestampedFilename(filenamePrefix: String): String {
		// Prepends the prefix to the current time formatted with DateUtil's upload format, so
		// "IMG_" gives "IMG_" followed by that text.
		return filenamePrefix + DateUtil.getSavedFileUploadDateTimeFormat().format(Date().time)
	}

	private fun handleAddingCopperFile(data: Intent?) {
		// A null intent or a missing fileCopperSource extra adds nothing.
		data?.let { intent ->
			intent.getParcelableExtra<FileAssociationModel>("fileCopperSource")?.let { copperFile ->
				addCopperFile(copperFile)
			}
		}
	}

	/**
	 * Receives the item picked from FilesActivity; the base body does nothing.
	 */
	open fun addCopperFile(file: FileAssociationModel) {
		// Stub, to be implemented by subclasses
	}
}
