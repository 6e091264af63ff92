/*
 * Turns a list of email attachment models into RecyclerView rows, wrapping each model in an item
 * view model that carries the delete callback. The view models sit in the base class's list, and
 * the count, type and bind lookups all read that list by position. The list is filled once at
 * construction and rebuilt whenever new attachments are supplied.
 */
package com.renratia.android.ui.screens.emailcomposer.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.EmailAttachmentModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.emailcomposer.viewholders.EmailAttachmentsItemViewHolder
import com.renratia.android.ui.screens.emailcomposer.viewmodels.EmailAttachmentsItemViewModel

class EmailAttachmentsRecyclerAdapter(
        private var attachments: List<EmailAttachmentModel> = ArrayList(),
        private val onAttachmentDeleted: ((uniqueId: String) -> Unit)
) : BaseRecyclerAdapter() {

    init {
        updateViewModels()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        return EmailAttachmentsItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as EmailAttachmentsItemViewHolder).bind(viewModels[position] as EmailAttachmentsItemViewModel)
    }

    override fun getItemCount(): Int {
        return viewModels.size
    }

    /**
     * The view type is also the layout resource that onCreateViewHolder inflates, so each item
     * view model chooses its own row layout.
     */
    override fun getItemViewType(position: Int): Int {
        return (viewModels[position] as BaseItemViewModel).viewType
    }

    fun updateAttachments(attachments: List<EmailAttachmentModel>) {
        // Clearing first stops a second call from appending a duplicate set of rows on top of the
        // old ones.
        viewModels.clear()
        this.attachments = attachments
        updateViewModels()
    }

    private fun updateViewModels() {
        for (attachment in attachments) {
            viewModels.add(EmailAttachmentsItemViewModel(attachment, onAttachmentDeleted))
        }
        notifyDataSetChanged()
    }

}
