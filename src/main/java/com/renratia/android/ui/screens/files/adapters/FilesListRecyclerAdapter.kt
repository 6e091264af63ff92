package com.renratia.android.ui.screens.files.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.AssociationModel2
import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.data.models.FileAssociationModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.BlankStateItemViewModel
import com.renratia.android.ui.screens.files.viewholders.ContactFilesCountRowViewHolder
import com.renratia.android.ui.screens.files.viewholders.FileRowViewHolder
import com.renratia.android.ui.screens.files.viewmodels.ContactFilesCountRowViewModel
import com.renratia.android.ui.screens.files.viewmodels.FileRowViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Recycler Adapter for presenting relevant files for a given entity, there are two view modes.
 * One view is used to display the files of an entity, with a second to present
 * the contacts that reference files.
 *
 * The [onInfoButtonClicked] lambda is used to pass an event to the fragment to display
 * information about a shared file
 *
 * The [onItemClicked] lambda is used to pass an event to the fragment when an item is clicked
 *
 * The [onItemRemoved] lambda is used to pass an event to the fragment when an item is removed
 */
class FilesListRecyclerAdapter(private val isEmailAttachment: Boolean,
                               private val onInfoButtonClicked: (fileAssociation: AssociationModel2) -> Unit,
                               private val onItemClicked: (model: AssociationModel2) -> Unit,
                               private val onItemRemoved: (model: AssociationModel2) -> Unit)
    : BaseRecyclerAdapter() {

    companion object {

        private const val ENTITY_NOT_FOUND = -1
    }

    private var contactAssociations: MutableList<ContactAssociationModel> = mutableListOf()
    private var fileAssociations: MutableList<FileAssociationModel> = mutableListOf()

    /**
     * The view type doubles as the layout resource inflated here. Only FILE_VIEW gets its own
     * holder; the base adapter builds every other type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        
        return if (viewType == ViewTypeConstants.FILE_VIEW) {

            FileRowViewHolder(itemView)
        }
        else {

            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Types not matched here are bound by the base adapter.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewHolder.itemViewType) {

            ViewTypeConstants.FILE_VIEW -> {

                val fileRowViewModel = getViewModel(position) as FileRowViewModel
                (viewHolder as FileRowViewHolder).configureView(fileRowViewModel)
            }

            ViewTypeConstants.CONTACT_FILES_COUNT_VIEW -> {

                val contactFilesCountRowViewModel = getViewModel(position) as ContactFilesCountRowViewModel
                (viewHolder as ContactFilesCountRowViewHolder).configureView(contactFilesCountRowViewModel)
            }

            else -> {

                super.onBindViewHolder(viewHolder, position)
            }
        }
    }

    /**
     * The list is copied so that later removals do not change the caller's list. With no files, a
     * single blank state row is shown instead: filtered for a search, otherwise marked as a child
     * empty view. The list passed to updateViewModels is therefore never empty.
     */
    fun updateFilesAssociations(fileAssociations: List<FileAssociationModel>, isSearch: Boolean, removable: Boolean) {

        this.fileAssociations = fileAssociations.toMutableList()

        val viewModels: MutableList<BaseItemViewModel> = mutableListOf()

        viewModels.addAll(fileAssociations.map { FileRowViewModel(it, removable, isEmailAttachment, onInfoButtonClicked, onItemClicked, onItemRemoved) })

        // Add blank state view if applicable
        if (viewModels.isEmpty()) {

            val blankStateItemViewModel = BlankStateItemViewModel()

            if (isSearch) {

                blankStateItemViewModel.isFiltered = true
            }
            else {

                blankStateItemViewModel.isChildEmptyView = true
            }
            viewModels.add(blankStateItemViewModel)
        }

        // Update view model list and broadcast update
        updateViewModels(viewModels, true)
    }

    /**
     * The index found in fileAssociations is also used as the view model index. File rows must
     * match fileAssociations one to one, in the same order, with no rows before them. An unknown
     * or null id changes nothing. The result only reports whether fileAssociations is empty, so it
     * is also true when an already empty list had nothing to remove.
     */
    fun removeFileAssociation(fileAssociationModel: FileAssociationModel, isSearch: Boolean): Boolean {

        val index = indexOfFileAssociation(fileAssociationModel.id)

        // Remove the file if it exists and broadcast updates to recycler view
        if (index >= 0) {

            fileAssociations.removeAt(index)
            removeViewModel(index)

            // Add blank state view if no files exist in the list
            if (getDataSetCount() == 0) {

                val blankStateItemViewModel = BlankStateItemViewModel()

                if (isSearch) {

                    blankStateItemViewModel.isFiltered = true
                }
                else {

                    blankStateItemViewModel.isChildEmptyView = true
                }
                addViewModel(blankStateItemViewModel, 0)
            }
        }

        // Return true if the file list is now empty
        return fileAssociations.isEmpty()
    }

    /**
     * A null id never matches. Only the first entry with a matching id is returned, so with
     * duplicate ids each call removes one entry.
     */
    private fun indexOfFileAssociation(fileId: String?): Int {

        var entityIndex = ENTITY_NOT_FOUND

        for ((index, fileAssociationModel) in fileAssociations.withIndex()) {

            if (fileId != null && fileId == fileAssociationModel.id) {

                entityIndex = index
                break
            }
        }

        return entityIndex
    }

    /**
     * Contact rows receive only onItemClicked. As with files, an empty list yields a single blank
     * state row, filtered when searching.
     */
    fun updatePeopleAssociations(fileWithContactAssociations: List<ContactAssociationModel>, isSearch: Boolean) {

        this.contactAssociations = fileWithContactAssociations.toMutableList()

        val viewModels: MutableList<BaseItemViewModel> = mutableListOf()

        viewModels.addAll(fileWithContactAssociations.map { ContactFilesCountRowViewModel(it, onItemClicked) })

        // Add blank state view if applicable
        if (viewModels.isEmpty()) {

            val blankStateItemViewModel = BlankStateItemViewModel()

            if (isSearch) {

                blankStateItemViewModel.isFiltered = true
            }
            else {

                blankStateItemViewModel.isChildEmptyView = true
            }
            viewModels.add(blankStateItemViewModel)
        }

        // Update view model list and broadcast update
        updateViewModels(viewModels, true)
    }
}
