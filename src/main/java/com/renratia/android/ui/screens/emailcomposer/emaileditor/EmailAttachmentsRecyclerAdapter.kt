/*
 * Shows email attachments as rows, wrapping each attachment model in an EmailAttachmentsViewModel
 * that carries the delete callback. The row view model's viewType is a layout id: getItemViewType
 * returns it and onCreateViewHolder inflates it directly. Each rebuild clears the inherited
 * viewModels list, appends one view model per attachment and redraws the whole list.
 */
package com.renratia.android.ui.screens.emailcomposer.emaileditor

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.EmailAttachmentModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class EmailAttachmentsRecyclerAdapter(
    private var attachments: List<EmailAttachmentModel> = mutableListOf(),
    private val onAttachmentDeleted: (String) -> Unit
) : BaseRecyclerAdapter() {
    /**
     * Builds rows for the constructor's list so they show before any call to updateAttachments.
     */
    init {
        updateViewModels()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return EmailAttachmentsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EmailAttachmentsViewHolder).bind(viewModels[position] as EmailAttachmentsViewModel)
    }

    override fun getItemCount() = viewModels.size

    override fun getItemViewType(position: Int) = (viewModels[position] as BaseItemViewModel).viewType

    fun updateAttachments(attachments: List<EmailAttachmentModel>) {
        // The clear must come first because updateViewModels only appends. Without it, the old
        // rows would stay and be duplicated.
        viewModels.clear()
        this.attachments = attachments
        updateViewModels()
    }

    private fun updateViewModels() {
        attachments.forEach { viewModels.add(EmailAttachmentsViewModel(it, onAttachmentDeleted)) }
        notifyDataSetChanged()
    }
}
