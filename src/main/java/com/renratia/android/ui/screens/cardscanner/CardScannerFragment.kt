/*
 * Lets the user photograph a card with the back camera or pick one from the gallery, then hands
 * the resulting image Uri back to the previous screen. The views are looked up in bind, and
 * onViewCreated posts to the preview so the crop window can be measured after layout; then it
 * either starts the camera or asks for permission. The shutter path goes through takePhoto, a crop
 * of the preview frame, onImageReady and onFinish. The gallery path enters at galleryPickerResult
 * and joins at onImageReady. onFinish stores "uri" and "saveUri" on the previous back stack entry
 * and pops this screen.
 */
package com.renratia.android.ui.screens.cardscanner

import com.renratia.android.ui.screens.base.BaseControllerViewModel
import android.app.Activity
import android.content.ContentValues
import android.graphics.Rect
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renratia.android.R
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.CameraUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.ImageUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.extensions.toPx
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CardScannerFragment : BaseFragment<BaseControllerViewModel>() {

    override val layoutId = R.layout.fragment_card_scanner

    private lateinit var cameraExecutor: ExecutorService
    /**
     * Stays null until the camera provider listener in startCamera builds it, so takePhoto does
     * nothing before then.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Set only when binding succeeds; until then the flash button changes its icon but the torch
     * call is skipped by the safe call.
     */
    private var camera: Camera? = null

    private lateinit var toolbar: Toolbar
    private lateinit var cameraPreview: PreviewView
    private lateinit var flashBtn: ImageView
    private lateinit var shutterButton: ImageView
    private lateinit var galleryPickerButton: ImageView
    private lateinit var previewWindow: View
    private lateinit var saveToGallerySwitch: SwitchMaterial

    /**
     * Tracks the flash button's toggled state and is the value sent to enableTorch.
     */
    private var isFlashLightOn = false
    /**
     * Assigned inside the posted block in onViewCreated. The capture callback reads it, so a
     * capture that finishes before that block runs would find it uninitialised.
     */
    private lateinit var previewWindowRect: Rect

    /**
     * Registered as a field initialiser because activity result launchers must be registered
     * before the fragment reaches STARTED. Both the automatic request in onViewCreated and the
     * Allow action of the denial snackbar report back here.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startCamera()
            } else {
                onCameraPermissionsDenied()
            }
        }

    /**
     * On RESULT_OK the picked image's Uri, which may be null, goes to onImageReady; a null Uri
     * there pops the screen with no result. ImagePicker errors show the library's message, and any
     * other result code, such as a cancel, shows the generic error.
     */
    internal val galleryPickerResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            when (resultCode) {
                Activity.RESULT_OK -> {
                    onImageReady(data?.data)
                }
                ImagePicker.RESULT_ERROR -> {
                    SnackbarBuilder(activity)
                        .build(ImagePicker.getError(data))?.show()
                }
                else -> {
                    SnackbarBuilder(activity)
                        .build(getString(R.string.error_something_went_wrong_v2))
                        ?.show()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraExecutor = Executors.newSingleThreadExecutor()
        // Posting waits until the views have been laid out, so previewWindow has real bounds.
        // cameraPreview must already be assigned by bind, or the lateinit access throws.
        cameraPreview.post {
            // Falls back to 32 pixels when the fragment has no context.
            val padding = (context?.toPx(24f) ?: 32f).toInt()
            // Insets the visible window on every side. If padding resolves to 72, a window at (0,
            // 200, 1080, 900) gives the crop rectangle (72, 272, 1008, 828).
            previewWindowRect = Rect(
                previewWindow.left + padding,
                previewWindow.top + padding,
                previewWindow.right - padding,
                previewWindow.bottom - padding
            )

            if (CameraUtil.hasAllPermissions()) {
                startCamera()
            } else {
                CameraUtil.requestPermissions(cameraPermissionLauncher)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the executor created in onViewCreated.
        cameraExecutor.shutdown()
    }

    override fun bind(view: View) {
        super.bind(view)
        toolbar = view.findViewById(R.id.toolbar)
        cameraPreview = view.findViewById(R.id.camera_preview)
        flashBtn = view.findViewById(R.id.btn_flash_toggle)
        shutterButton = view.findViewById(R.id.btn_shutter)
        galleryPickerButton = view.findViewById(R.id.btn_gallery_picker)
        previewWindow = view.findViewById(R.id.preview_window)
        saveToGallerySwitch = view.findViewById(R.id.switch_save_to_gallery)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.card_scanner_title))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setBackGroundColor(R.color.black_percent_60)
            .setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        super.initViews()
        flashBtn.setOnClickListener {
            // Flips the flag first, so the icon, the background and the torch all follow the new
            // state.
            isFlashLightOn = !isFlashLightOn
            flashBtn.setImageDrawable(
                DrawableUtil.getDrawable(context, if (isFlashLightOn) R.drawable.ic_flash_light_on else R.drawable.ic_flash_light_off)
            )
            flashBtn.setBackgroundResource(if (isFlashLightOn) R.drawable.bg_circle_white else R.drawable.bg_circle_black50)
            camera?.cameraControl?.enableTorch(isFlashLightOn)
        }

        shutterButton.setOnClickListener {
            // The shutter sound plays even when takePhoto returns early because no capture use
            // case is bound yet.
            takePhoto()
            val mp: MediaPlayer = MediaPlayer.create(context, R.raw.camera_shutter_effect)
            // Releases the player once the sound has finished, so each press creates and frees its
            // own instance.
            mp.setOnCompletionListener { it.release() }
            mp.start()
        }

        galleryPickerButton.setOnClickListener {
            // Builds a gallery-only picker intent with cropping, and its result is delivered to
            // galleryPickerResult.
            ImagePicker.with(this)
                .crop()
                .galleryOnly()
                .createIntent {
                    galleryPickerResult.launch(it)
                }
        }
    }

    private fun onCameraPermissionsDenied() {
        // When the user has chosen never to be asked again, the system dialog cannot be shown, so
        // the snackbar offers the app settings screen instead of another request.
        if (PermissionsUtil.getPermissionState(
                activity,
                CameraUtil.CameraPermissionType.CAMERA_CAPTURE.type
            ) == PermissionsUtil.PermissionState.NEVER_ALLOW
        ) {
            SnackbarBuilder(activity)
                .build(
                    getString(R.string.card_scanner_camera_permission_denied),
                    Snackbar.LENGTH_LONG
                )?.setAction(
                    R.string.more_menu_item_settings
                ) {
                    IntentRouter.launchSystemAppDetailsSettings(activity)
                }?.show()
        } else {
            SnackbarBuilder(activity)
                .build(
                    getString(R.string.card_scanner_camera_permission_denied),
                    Snackbar.LENGTH_LONG
                )?.setAction(
                    R.string.action_allow
                ) {
                    CameraUtil.requestPermissions(cameraPermissionLauncher)
                }?.show()
        }
    }

    private fun startCamera() {
        // Returns without effect when the fragment is detached, because requireContext below would
        // throw.
        context ?: return

        val metrics = DisplayMetrics().let {
            cameraPreview.display.getRealMetrics(it)
            it
        }
        // Matches the preview and capture to whichever standard ratio is closer to the full
        // display, for example 1080 by 2340 gives 16:9.
        val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main thread once the provider is ready, so the preview's
        // surface provider is set on the UI thread.
        cameraProviderFuture.addListener({
            val preview = Preview.Builder()
                .setTargetAspectRatio(screenAspectRatio)
                .build()
                .apply { setSurfaceProvider(cameraPreview.surfaceProvider) }

            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(screenAspectRatio)
                .build()

            try {
                val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                // Clears earlier bindings so a second call, for example after permission is
                // granted, does not stack use cases on the camera.
                cameraProvider.unbindAll()
                // Binding to this fragment's lifecycle lets CameraX stop and start the camera with
                // the fragment. If it throws, the failure is only logged and camera stays null.
                camera = cameraProvider.bindToLifecycle(
                    this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture
                )
            } catch (exc: Exception) {
                LogUtil.log(LogUtil.LogLevel.Warning, "Use case binding failed $exc")
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {
        val imageCapture = imageCapture ?: return
        // Disabling both buttons prevents overlapping captures; only onError turns them back on,
        // because success leaves the screen.
        flashBtn.isEnabled = false
        shutterButton.isEnabled = false

        val photoDirectory = if (saveToGallerySwitch.isChecked) {
            // mkdirs is called each time and does nothing when the folder already exists.
            File(context?.externalMediaDirs?.firstOrNull(), "Copper Business Cards").apply { mkdirs() }
        } else {
            context?.cacheDir
        }

        if (photoDirectory != null) {
            val photoFile = File(
                photoDirectory,
                "temp_card_${System.currentTimeMillis()}$PHOTO_EXTENSION"
            )

            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
            imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(requireActivity()),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        flashBtn.isEnabled = true
                        shutterButton.isEnabled = true
                        SnackbarBuilder(activity)
                            .build(getString(R.string.error_something_went_wrong_v2), Snackbar.LENGTH_SHORT)
                            ?.show()
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        // The crop uses the preview's current frame scaled to the view size, not
                        // the saved file. The cropped bitmap then overwrites photoFile, and its
                        // result is passed on.
                        val bitmap = cameraPreview.bitmap ?: return
                        val cropBitmap = ImageUtil.cropImage(
                            bitmap,
                            Size(cameraPreview.width, cameraPreview.height),
                            previewWindowRect
                        )
                        val finalFile = FileUtil.writeImageToFile(cropBitmap, photoFile)
                        onImageReady(finalFile)
                    }
                })
        }
    }

    private fun onImageReady(uri: Uri?) {
        if (uri == null) {
            activity?.runOnUiThread { findNavController().popBackStack() }
            return
        }

        // The switch is read again here rather than at capture time, and onFinish receives the
        // same fresh value.
        val finalUri = if (saveToGallerySwitch.isChecked) {
            // Copy to public pictures folder
            try {
                val photoName = "Copper_Business_Card_${System.currentTimeMillis()}.jpg"
                // Describes a new MediaStore image row, with its folder given as a path relative
                // to shared storage.
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, photoName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Copper Business Cards")
                }
                val resolver = context?.contentResolver
                val copiedUri = resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // When the insert yields no row, the original Uri is returned unchanged. Any
                // exception during the copy also falls back to the original Uri after logging.
                if (copiedUri != null) {
                    context?.contentResolver?.openOutputStream(copiedUri)?.use { output ->
                        context?.contentResolver?.openInputStream(uri)?.use { input ->
                            input.copyTo(output)
                        }
                    }
                    copiedUri
                } else {
                    uri
                }
            } catch (e: Exception) {
                LogUtil.log(LogUtil.LogLevel.Warning, "Failed to save to gallery: ${e.message}")
                uri
            }
        } else {
            // Copy to app's internal cache
            try {
                // Copying into a cache file gives the next screen a file Uri this app owns, even
                // when the source came from another app's provider.
                val tempFile = File(context?.cacheDir, "temp_card_${System.currentTimeMillis()}.jpg")
                context?.contentResolver?.openInputStream(uri)?.use { input ->
                    tempFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                Uri.fromFile(tempFile)
            } catch (e: Exception) {
                LogUtil.log(LogUtil.LogLevel.Warning, "Failed to create temporary file: ${e.message}")
                uri
            }
        }

        onFinish(finalUri, saveToGallerySwitch.isChecked)
    }

    private fun onFinish(uri: Uri?, savedToGallery: Boolean) {
        // Runs the navigation on the UI thread whichever thread calls this.
        activity?.runOnUiThread {
            val previousBackStackEntry = findNavController().previousBackStackEntry
            // The previous screen reads these two keys from its saved state handle. If there is no
            // previous entry, the screen is popped without a result.
            previousBackStackEntry?.savedStateHandle?.let { savedState ->
                savedState["uri"] = uri
                savedState["saveUri"] = savedToGallery
            }
            findNavController().popBackStack()
        }
    }

    private fun aspectRatio(width: Int, height: Int): Int {
        // Divides the longer side by the shorter, so orientation does not matter. For 1200 by 1600
        // the ratio is 1.333, exactly 4:3, while 1080 by 2340 gives 2.167, which is 0.389 from
        // 16:9 and 0.833 from 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        // A tie goes to 4:3 because the comparison uses less-than-or-equal.
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    companion object {
        private const val PHOTO_EXTENSION = ".jpg"
        /**
         * Ratios are written as the long side over the short side to match aspectRatio's
         * calculation.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }
}
