/*
 * Shows a preview of one associated file and falls back to an options panel when no preview is
 * possible. The model comes from the fragment arguments. For Google-stored files the panel is
 * shown straight away. Other files are loaded from a cached path if already there, or else
 * downloaded through the activity-scoped view model. The observer writes each downloaded body to
 * that path and hands it to Picasso. A load error reveals the panel, whose button opens the
 * storage provider's preview URL or passes the downloaded file to an external viewer.
 */
package com.renratia.android.ui.screens.files.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.FileAssociationModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.files.FilesControllerViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.AppConstants
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.io.File
import java.math.BigInteger

import javax.inject.Inject

class FilePreviewFragment : BaseFragment<FilesControllerViewModel>() {

    @Inject
    lateinit var authRepository: AuthRepository
    @Inject
    lateinit var fileRepository: FilesRepository
    @Inject
    lateinit var contactRepository: ContactRepository

    private var fileAssociationModel: FileAssociationModel? = null
    /**
     * This is computed once on first read and cached, so fileAssociationModel must already be set
     * by then. The id is appended directly to the cache directory with no separator added here.
     */
    private val downloadPath: String by lazy {
        context?.let { FileUtil.getCachedFileDirectory(it) } + fileAssociationModel?.id
    }
    private lateinit var imagePreview: ImageView
    private lateinit var previewOptionsLayout: FrameLayout

    private var downloadedFile: File? = null

    companion object {

        /**
         * The "associatedFile" key must match the one initializeData reads back.
         */
        fun newInstance(fileAssociationModel: FileAssociationModel?): FilePreviewFragment {
            val fragment = FilePreviewFragment()

            val args = Bundle()
            args.putParcelable("associatedFile", fileAssociationModel)
            fragment.arguments = args

            return fragment
        }

    }

    override val layoutId: Int
        get() = R.layout.fragment_file_preview

    /**
     * Scoped to the activity, so fragments of the same activity share one instance. The factory
     * only matters the first time it is created. This is null while the fragment is detached.
     */
    override val viewModel: FilesControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(
                it,
                FilesControllerViewModel.Factory(authRepository, fileRepository, contactRepository)
            )[FilesControllerViewModel::class.java]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The panel's contents are filled in before handleFilePreview can make it visible.
        initializePreviewOptionsLayout()

        handleFilePreview()
    }

    override fun bind(view: View) {
        with(view) {
            imagePreview = findViewById<ImageView>(R.id.preview_iv)
            previewOptionsLayout = findViewById<FrameLayout>(R.id.preview_options_layout)
        }
    }

    override fun initializeData() {
        fileAssociationModel = arguments?.getParcelable("associatedFile")
    }

    private fun initializePreviewOptionsLayout() {
        with(previewOptionsLayout) {
            val imageView = findViewById<ImageView>(R.id.image)
            val titleTextView = findViewById<TextView>(R.id.title_tv)
            val descriptionTextView = findViewById<TextView>(R.id.description_tv)
            val actionButton = findViewById<MaterialButton>(R.id.action_btn)

            // Setting additional views on empty layout
            imageView.setImageResource(R.drawable.ic_empty_filters)
            titleTextView.text = getString(R.string.docu_magic_file_no_preview)
            actionButton.text = getString(R.string.docu_magic_file_preview_options)
            actionButton.setOnClickListener {
                // Google Drive and Dropbox files open through their external preview url
                val storageProvider = fileAssociationModel?.attributes?.storageProviderId
                // Dropbox files are downloaded for preview, but this button still sends them to
                // their URL rather than to the local copy.
                val isDriveFile = storageProvider == AppConstants.FileStorageProvider.GOOGLE.value ||
                        storageProvider == AppConstants.FileStorageProvider.DROPBOX.value
                if (isDriveFile) {
                    openDriveFile()
                } else {
                    openFileExternally()
                }
            }

            ViewUtil.setVisibility(descriptionTextView, false)
        }
    }

    private fun openDriveFile() {
        val externalPreviewUrl = fileAssociationModel?.attributes?.externalPreviewUrl
        if (externalPreviewUrl != null) {
            val externalViewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(externalPreviewUrl))
            // startActivity throws when no installed app can handle the URL. That case shows the
            // same unsupported-type message as a missing URL.
            try {
                startActivity(externalViewIntent)
            } catch (ex: Exception) {
                showUnsupportedFileError()
            }
        } else {
            showUnsupportedFileError()
        }
    }

    private fun openFileExternally() {
        // downloadedFile is still null for Google files, because handleFilePreview never sets it
        // on that path. If the router returns null, nothing is started.
        activity?.let {
            IntentRouter.buildFilePreview(
                it,
                downloadedFile,
                fileAssociationModel?.attributes?.extension
            )?.startActivity(it)
        }
    }

    override fun observe() {
        super.observe()

        // Bound to the view lifecycle, so it stops delivering once the view is destroyed. Each
        // body that arrives overwrites the file at downloadPath before the preview runs.
        viewModel?.fileBody?.observe(viewLifecycleOwner) { body ->
            val downloadedFile = File(downloadPath)
            this@FilePreviewFragment.downloadedFile = downloadedFile

            FileUtil.writeResponseBodyToFile(body, downloadedFile)

            previewDownloadedFile()
        }
    }

    private fun previewDownloadedFile() {
        if (context != null) {
            try {
                // Picasso reports decoding failures through onError, which reveals the options
                // panel. The catch only covers exceptions thrown while the request is being set
                // up.
                downloadedFile?.let { file ->
                    Picasso.get()
                        .load(file)
                        .into(imagePreview, object : Callback {
                            override fun onSuccess() {
                                ViewUtil.setVisibility(imagePreview, true)
                            }

                            override fun onError(e: Exception?) {
                                ViewUtil.setVisibility(previewOptionsLayout, true)
                            }
                        })
                }
            } catch (ex: Exception) {
                showUnsupportedFileError()
            }
        }
    }

    private fun handleFilePreview() {
        val storageProvider = fileAssociationModel?.attributes?.storageProviderId
        // Only Google skips the download step. Dropbox and every other provider go through the
        // local cache.
        if (storageProvider == AppConstants.FileStorageProvider.GOOGLE.value) {
            // Google Drive files are not downloaded; only the preview options are shown
            ViewUtil.setVisibility(previewOptionsLayout, true)
        } else {
            val downloadedFile = File(downloadPath)
            this@FilePreviewFragment.downloadedFile = downloadedFile
            // Because the path depends only on the id, a file downloaded earlier is reused without
            // another request.
            if (downloadedFile.exists()) {
                previewDownloadedFile()
            } else {
                fileAssociationModel?.id?.let {
                    // The id string is parsed as a decimal BigInteger. The response arrives later
                    // through the fileBody observer.
                    viewModel?.downloadFile(BigInteger(it))
                }
            }
        }
    }

    private fun showUnsupportedFileError() {
        activity?.let {
            // If build returns null, no message is shown.
            SnackbarBuilder(it)
                .build(getString(R.string.error_file_type_unsupported))?.show()
        }
    }

}
