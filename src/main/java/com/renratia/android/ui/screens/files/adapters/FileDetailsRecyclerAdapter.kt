/*
 * Builds a detail list with fixed positions: a file-properties header at position 0 from
 * construction, the file info row at 1, a file-sharing header at 2 and one contact row per sharing
 * contact from 3 onward. getItemViewType derives each row's view type from its position alone, and
 * onBindViewHolder casts the view model at that position by the same type, so the stored list must
 * match this layout. Callers must call updateFileInfo once before updateContactsSharingFile,
 * because the sharing header is inserted at index 2 and relies on the info row already being at
 * index 1.
 */
package com.renratia.android.ui.screens.files.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.data.models.FileInfoModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.files.viewholders.ContactSharingFileRowViewHolder
import com.renratia.android.ui.screens.files.viewholders.FileInfoRowViewHolder
import com.renratia.android.ui.screens.files.viewmodels.ContactSharingFileRowViewModel
import com.renratia.android.ui.screens.files.viewmodels.FileInfoRowViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Recycler Adapter for presenting details about a given file.
 */
class FileDetailsRecyclerAdapter : BaseRecyclerAdapter() {

    companion object {

        /**
         * These constants serve both as list positions and as the header selector passed to
         * getSectionHeaderViewModel.
         */
        private const val VIEW_FILE_PROPERTIES_HEADER = 0
        private const val VIEW_FILE_INFO = 1
        private const val VIEW_FILE_SHARING_HEADER = 2
    }

    /**
     * Seeds position 0 so that the later inserts at indexes 1 and 2 line up with getItemViewType.
     */
    init {

        // Add section header for "file properties"
        viewModels.add(getSectionHeaderViewModel(VIEW_FILE_PROPERTIES_HEADER))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The view type comes from getItemViewType, so a view model stored at the wrong position
        // makes the cast below throw ClassCastException.
        when (viewHolder.itemViewType) {

            ViewTypeConstants.FILE_INFO_VIEW -> {

                val fileInfoRowViewModel = getViewModel(position) as FileInfoRowViewModel
                (viewHolder as FileInfoRowViewHolder).configureView(fileInfoRowViewModel)
            }

            ViewTypeConstants.CONTACT_SHARING_FILE_VIEW -> {

                val contactSharingFileRowViewModel = getViewModel(position) as ContactSharingFileRowViewModel
                (viewHolder as ContactSharingFileRowViewHolder).configureView(contactSharingFileRowViewModel)
            }

            ViewTypeConstants.SECTION_HEADER_VIEW -> {

                val sectionHeaderViewModel = getViewModel(position) as SectionHeaderViewModel
                (viewHolder as SectionHeaderViewHolder).configureView(sectionHeaderViewModel)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        // Every position past 2 is a contact row; for example, with three contacts, positions 3, 4
        // and 5 all map to CONTACT_SHARING_FILE_VIEW.
        return when (position) {

            VIEW_FILE_PROPERTIES_HEADER -> ViewTypeConstants.SECTION_HEADER_VIEW
            VIEW_FILE_INFO -> ViewTypeConstants.FILE_INFO_VIEW
            VIEW_FILE_SHARING_HEADER -> ViewTypeConstants.SECTION_HEADER_VIEW
            else -> ViewTypeConstants.CONTACT_SHARING_FILE_VIEW
        }
    }

    fun updateFileInfo(fileInfoModel: FileInfoModel) {

        viewModels.add(VIEW_FILE_INFO, FileInfoRowViewModel(fileInfoModel))
        notifyItemInserted(VIEW_FILE_INFO)
    }

    fun updateContactsSharingFile(contacts: List<ContactAssociationModel>) {

        // Add section header for "file sharing"
        viewModels.add(VIEW_FILE_SHARING_HEADER, getSectionHeaderViewModel(VIEW_FILE_SHARING_HEADER))

        // Contacts are appended after the sharing header, so they fill positions 3 onward.
        viewModels.addAll(contacts.map { ContactSharingFileRowViewModel(it) })

        // A full refresh covers the header and any number of contact rows added in one call.
        notifyDataSetChanged()
    }

    private fun getSectionHeaderViewModel(headerSection: Int): SectionHeaderViewModel {

        // Any headerSection other than VIEW_FILE_PROPERTIES_HEADER gets the sharing title and a
        // top-only divider.
        return SectionHeaderViewModel(
                if (headerSection == VIEW_FILE_PROPERTIES_HEADER) {
                    R.string.docu_magic_file_properties
                }
                else {
                    R.string.docu_magic_file_sharing
                },
                R.color.black_3,
                R.color.white,
                R.color.grey_4,
                if (headerSection == VIEW_FILE_PROPERTIES_HEADER) {
                    // No dividers for the first section header
                    SectionHeaderViewHolder.SectionHeaderDividerType.NONE
                }
                else {
                    // Top divider only for the second section header
                    SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY
                })
    }
}
