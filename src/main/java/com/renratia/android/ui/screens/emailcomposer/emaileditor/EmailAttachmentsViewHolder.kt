/*
 * Fills one attachment row with its name, size and upload state, and wires the delete button to
 * the row's view model.
 */
package com.renratia.android.ui.screens.emailcomposer.emaileditor

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.views.AnimationView
import com.renratia.android.utils.ViewUtil

class EmailAttachmentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val fileNameTV = itemView.findViewById<TextView>(R.id.attachment_name_tv)
    private val fileDeleteBtn = itemView.findViewById<ImageView>(R.id.attachment_delete_btn)
    private val errorIV = itemView.findViewById<ImageView>(R.id.attachment_error_iv)
    private val dotProgress = itemView.findViewById<AnimationView>(R.id.dot_progress_bar)
    
    fun bind(viewModel: EmailAttachmentsViewModel) {
        val attachment = viewModel.attachment
        // Size in bytes converted to megabytes
        val sizeInMBs = attachment.attributes?.let { it.size.toDouble() / 1048576 } ?: 0.0
        // String.format uses the default locale, so the decimal separator can be a comma.
        fileNameTV.text = itemView.context.getString(R.string.email_composer_attachment_file_info, attachment.attributes?.name, String.format("%.2f", sizeInMBs))
        ViewUtil.setVisibility(dotProgress, attachment.isUploading)
        // The error icon is hidden while uploading or after success. It is left for an attachment
        // that is neither uploading nor successful.
        ViewUtil.setInvisible(errorIV, attachment.isUploading || attachment.uploadingSuccess)
        // The listener is set again on every bind, so a recycled row deletes its current
        // attachment.
        fileDeleteBtn.setOnClickListener { viewModel.delete() }
    }
}
