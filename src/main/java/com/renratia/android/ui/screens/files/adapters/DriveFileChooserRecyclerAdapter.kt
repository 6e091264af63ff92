/*
 * Lists files from Google Drive or Dropbox so the user can pick one. Each setter sorts its files
 * by name and wraps every file in a DriveFileViewModel. That view model's click handler passes the
 * file to the matching FileSelectionListener overload. When the list is empty, a single
 * blank-state item is used instead, and then the adapter's items are replaced. Binding routes file
 * rows to DriveFileViewHolder and every other view type to the base adapter.
 */
package com.renratia.android.ui.screens.files.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dropbox.core.v2.files.FileMetadata
import com.google.api.services.drive.model.File
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.BlankStateItemViewModel
import com.renratia.android.ui.screens.files.viewholders.DriveFileViewHolder
import com.renratia.android.ui.screens.files.viewmodels.DriveFileViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class DriveFileChooserRecyclerAdapter(
    private val selectionListener: FileSelectionListener
) : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type doubles as the layout resource id to inflate.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            ViewTypeConstants.FILE_VIEW -> DriveFileViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = viewModels[position]

        when (holder.itemViewType) {
            ViewTypeConstants.FILE_VIEW -> {
                (holder as DriveFileViewHolder).bind(viewModel as DriveFileViewModel)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    fun setFilesGoogleDrive(files: List<File>) {
        val viewModels = mutableListOf<BaseItemViewModel>()
        files
            .sortedBy { it.name }
            .forEach { file ->
                viewModels.add(DriveFileViewModel(file) {
                    selectionListener.onFileSelected(file)
                })
            }

        // An empty input shows one blank-state row instead of an empty list.
        if (viewModels.isEmpty()) {
            viewModels.add(BlankStateItemViewModel().apply {
                isChildEmptyView = true
            })
        }

        updateViewModels(viewModels, true)
        notifyDataSetChanged()
    }

    fun setFilesDropbox(files: List<FileMetadata>) {
        val viewModels = mutableListOf<BaseItemViewModel>()
        files
            .sortedBy { it.name }
            .forEach { file ->
                viewModels.add(DriveFileViewModel(file) {
                    // Resolves to the FileMetadata overload by the static type of file.
                    selectionListener.onFileSelected(file)
                })
            }

        if (viewModels.isEmpty()) {
            viewModels.add(BlankStateItemViewModel().apply {
                isChildEmptyView = true
            })
        }

        updateViewModels(viewModels, true)
        notifyDataSetChanged()
    }

    /**
     * One overload per provider type, so implementers must handle both.
     */
    interface FileSelectionListener {
        fun onFileSelected(selected: File)
        fun onFileSelected(selected: FileMetadata)
    }
}
