/*
 * Shows a bottom sheet that lists Google Drive or Dropbox files for the user to pick from. The
 * provider comes from an int argument that newInstance stores and initializeData reads back. Once
 * the view exists, the sheet builds its header, list and search field, then asks the
 * activity-scoped view model for files. The observers push results into the adapter and hide the
 * loading view. A tap hands the file to the host activity and closes the sheet.
 */
package com.renratia.android.ui.screens.files.fragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dropbox.core.v2.files.FileMetadata
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.api.services.drive.model.File
import com.renratia.android.R
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.fragments.BaseBottomSheetDialogFragment
import com.renratia.android.ui.screens.files.DriveFileSelectionOwner
import com.renratia.android.ui.screens.files.FilesControllerViewModel
import com.renratia.android.ui.screens.files.adapters.DriveFileChooserRecyclerAdapter
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.ui.views.BottomSheetDialogHeader
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.AppConstants.FileStorageProvider
import com.renratia.android.utils.dialog.DialogUtil
import javax.inject.Inject

/**
 * Bottom sheet to pick a file from Google Drive or Dropbox
 */

class DriveBottomSheetDialogFragment : BaseBottomSheetDialogFragment<FilesControllerViewModel>() {

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var fileRepository: FilesRepository

    @Inject
    lateinit var contactRepository: ContactRepository

    override val layoutId: Int = R.layout.bottom_sheet_google_drive_file_chooser

    /**
     * ViewModel scoped to the host activity; null when not attached
     */
    override val viewModel: FilesControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(
                it,
                FilesControllerViewModel.Factory(authRepository, fileRepository, contactRepository)
            ).get(
                FilesControllerViewModel::class.java
            )
        }
    }

    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingView: FrameLayout

    private var bottomSheetHeader: BottomSheetDialogHeader? = null
    private lateinit var recyclerAdapter: DriveFileChooserRecyclerAdapter

    companion object {

        private const val STORAGE_PROVIDER_KEY = "storage_provider_key"

        /**
         * Only the provider's int value goes into the arguments, under STORAGE_PROVIDER_KEY.
         */
        fun newInstance(storagePeriod: FileStorageProvider): DriveBottomSheetDialogFragment {

            val frag = DriveBottomSheetDialogFragment()
            val args = Bundle()
            args.putInt(STORAGE_PROVIDER_KEY, storagePeriod.value)
            frag.arguments = args

            return frag
        }
    }

    /**
     * Holds the latest search text. On selection it decides whether the pick is reported as coming
     * from a search.
     */
    private var searchQuery: String = ""
    private var storageProvider: FileStorageProvider? = null

    /**
     * For the GOOGLE provider, this must be called before the view is created. Otherwise reading
     * the lateinit account throws UninitializedPropertyAccessException.
     */
    fun with(googleSignInAccount: GoogleSignInAccount) {
        this.googleSignInAccount = googleSignInAccount
    }

    private lateinit var googleSignInAccount: GoogleSignInAccount

    /**
     * The initialize methods and the observers use these lateinit views, so bind must run before
     * them.
     */
    override fun bind(view: View) {
        searchView = view.findViewById(R.id.search_view)
        recyclerView = view.findViewById(R.id.rv_drive_files)
        loadingView = view.findViewById(R.id.loading_layout)
    }

    override fun initializeData() {
        // If arguments are missing, fromValue receives null. If the key is absent, it receives -1.
        storageProvider = FileStorageProvider.fromValue(arguments?.getInt(STORAGE_PROVIDER_KEY, -1))
        // When no provider is resolved, the sheet dismisses itself.
        if (storageProvider == null)
            dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeBottomSheetHeader(view)
        initializeRecyclerView()
        initializeSearchView()

        // Any provider other than GOOGLE, null included, takes the Dropbox branch.
        if (storageProvider == FileStorageProvider.GOOGLE) {
            viewModel?.loadGoogleDriveFiles(googleSignInAccount)
        } else {
            viewModel?.loadDropboxFiles()
        }
    }

    override fun observe() {

        viewModel?.let {

            // Each result stops the search progress, replaces the adapter's list and hides the
            // loading view.
            it.googleDriveFiles.observe(viewLifecycleOwner, EventObserver { files ->
                searchView.completeSearch()
                recyclerAdapter.setFilesGoogleDrive(files)
                ViewUtil.setVisibility(loadingView, false)
            })

            it.dropboxDriveFiles.observe(viewLifecycleOwner, EventObserver { files ->
                searchView.completeSearch()
                recyclerAdapter.setFilesDropbox(files)
                ViewUtil.setVisibility(loadingView, false)
            })

            // An error also stops the search progress and hides the loading view, then shows a
            // generic message. The snackbar is built with a safe call because build can return
            // null.
            it.showErrorEvent.observe(viewLifecycleOwner, EventObserver { error ->
                searchView.completeSearch()
                ViewUtil.setVisibility(loadingView, false)
                SnackbarBuilder(requireActivity()).build(R.string.error_something_went_wrong_v1)?.show()
            })

        }

    }

    private fun initializeRecyclerView() {
        recyclerAdapter = DriveFileChooserRecyclerAdapter(
            object : DriveFileChooserRecyclerAdapter.FileSelectionListener {
                // The host activity must implement DriveFileSelectionOwner, because the cast
                // throws otherwise. The second argument is true when the query holds any non-blank
                // text.
                override fun onFileSelected(selected: File) {
                    (activity as DriveFileSelectionOwner).onGoogleDriveFileSelected(
                        selected,
                        searchQuery.isNotBlank()
                    )
                    dismiss()
                }

                // The Dropbox path mirrors the Google one: it reports the FileMetadata with the
                // same search flag, then dismisses.
                override fun onFileSelected(selected: FileMetadata) {
                    (activity as DriveFileSelectionOwner).onDropboxDriveFileSelected(
                        selected,
                        searchQuery.isNotBlank()
                    )
                    dismiss()
                }
            })
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    private fun initializeBottomSheetHeader(view: View) {

        // The header title follows the provider, and anything other than GOOGLE is shown as
        // Dropbox.
        val headerTitle = requireContext().getString(
            if (storageProvider == FileStorageProvider.GOOGLE) R.string.files_google_drive else R.string.files_dropbox_drive
        )

        bottomSheetHeader = BottomSheetDialogHeader(
            view,
            headerTitle,
            {
                dismiss()
            })

        // The header's clear button stays hidden.
        bottomSheetHeader?.setClearButtonVisible(false)
    }

    private fun initializeSearchView() {

        searchView.setLeftIcon(R.drawable.ic_search_outline)
        searchView.setTopDividerVisibility(false)
        searchView.setProgressBarEnabled(true)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting does nothing extra, because a search is already run on every text change.
            override fun onQueryTextSubmit(query: String): Boolean = true

            // Each change starts the progress and reloads. For Google the query is always passed,
            // even when blank. For Dropbox a blank query reloads the full listing, and any other
            // text searches. For example, clearing "ab" to "" calls loadDropboxFiles.
            override fun onQueryTextChange(query: String): Boolean {
                searchView.startSearch()
                searchQuery = query
                if (storageProvider == FileStorageProvider.GOOGLE)
                    viewModel?.loadGoogleDriveFiles(googleSignInAccount, query)
                else {
                    if (query.isBlank())
                        viewModel?.loadDropboxFiles()
                    else
                        viewModel?.searchDropboxFiles(query)
                }

                return true
            }
        })
        // When the search field gains focus, the sheet is set to fully expanded. Losing focus
        // leaves its state unchanged.
        searchView.setOnQueryFocusChangedListener { _, hasFocus ->
            if (hasFocus) {
                DialogUtil.updateBottomSheetState(
                    dialog as BottomSheetDialog?,
                    BottomSheetBehavior.STATE_EXPANDED
                )
            }
        }
    }

}
