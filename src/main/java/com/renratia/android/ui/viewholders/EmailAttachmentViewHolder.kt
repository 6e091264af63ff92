/*
 * Binds an email attachment row by copying the view model's display name, its ready-made file size
 * text and its icon resource into the row's views.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EmailAttachmentViewModel

class EmailAttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    private val iconIv : ImageView = itemView.findViewById(R.id.email_attachment_icon_iv)
    private val descriptionTv : TextView = itemView.findViewById(R.id.email_attachment_description_tv)
    private val fileSizeTv : TextView = itemView.findViewById(R.id.email_attachment_size_tv)

    fun bind(viewModel : EmailAttachmentViewModel){
        descriptionTv.text = viewModel.displayName
        fileSizeTv.text = viewModel.fileSize
        // The icon must be a drawable resource id, because setImageResource takes one.
        iconIv.setImageResource(viewModel.icon)
    }
}
