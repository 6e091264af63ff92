/*
 * Shows one file's details in a RecyclerView, using a FilesControllerViewModel that is shared at
 * activity scope. The injected repositories feed the ViewModel factory, so injection must finish
 * before viewModel is first read. bind finds the list, onViewCreated attaches the adapter, and
 * observe sends fileInfo and fileEntities updates to that adapter while the view lifecycle is
 * active.
 */
package com.renratia.android.ui.screens.files.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.files.FilesControllerViewModel
import com.renratia.android.ui.screens.files.adapters.FileDetailsRecyclerAdapter
import javax.inject.Inject

class FileInfoFragment : BaseFragment<FilesControllerViewModel>() {

    @Inject
    lateinit var fileRepository: FilesRepository

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var contactRepository: ContactRepository

    override val layoutId = R.layout.fragment_file_info

    /**
     * Runs on first access only, and Lazy caches whatever it returns, null included: if activity
     * is null on the first read, viewModel stays null for the rest of this fragment's life.
     */
    private val viewModelLazy: Lazy<FilesControllerViewModel?> = lazy {
        activity?.let { act ->
            ViewModelProvider(
                act,
                FilesControllerViewModel.Factory(authRepository, fileRepository, contactRepository)
            ).get(
                FilesControllerViewModel::class.java
            )
        }
    }

    override val viewModel: FilesControllerViewModel? get() {
        return viewModelLazy.value
    }

    private lateinit var recyclerView: RecyclerView

    private lateinit var recyclerAdapter: FileDetailsRecyclerAdapter

    override fun bind(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
    }

    private fun initializeRecyclerView() {
        recyclerAdapter = FileDetailsRecyclerAdapter()
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs recyclerView to be set by bind before this point, because reading an unset
        // lateinit field throws.
        initializeRecyclerView()
    }

    override fun observe() {
        super.observe()
        // Both observers touch recyclerAdapter, so observe must run after initializeRecyclerView.
        // Tying them to viewLifecycleOwner removes them when the view is destroyed.
        viewModel?.fileInfo?.observe(viewLifecycleOwner, Observer { fileInfoModel ->
            fileInfoModel?.let {
                recyclerAdapter.updateFileInfo(fileInfoModel)
            }
        })

        viewModel?.fileEntities?.observe(viewLifecycleOwner, Observer { fileEntities ->
            fileEntities?.let {
                // An empty list is ignored, so the adapter keeps the contacts it last showed
                // rather than clearing them.
                if (fileEntities.isNotEmpty()) {
                    recyclerAdapter.updateContactsSharingFile(fileEntities)
                }
            }
        })
    }

    companion object {
        /**
         * Takes no arguments and puts nothing in a Bundle, so the fragment gets all its data from
         * the shared ViewModel.
         */
        fun newInstance(): FileInfoFragment {
            return FileInfoFragment()
        }
    }
}
