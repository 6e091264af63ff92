/*
 * Binds one email attachment row by showing its name, its size in KB and an icon. Each text view
 * is hidden when its source value is null or blank.
 */
package com.renratia.android.ui.screens.activitylog.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.activitylog.viewModels.EmailAttachmentViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

/**
 * View holder for email attachments.
 *
 * @param itemView [View] to be attached to
 */
class EmailAttachmentViewHolder(itemView: View) : BaseItemViewHolder<EmailAttachmentViewModel>(itemView) {

    private val iconIv: ImageView = itemView.findViewById(R.id.email_attachment_icon_iv)
    private val descriptionTv: TextView = itemView.findViewById(R.id.email_attachment_description_tv)
    private val fileSizeTv: TextView = itemView.findViewById(R.id.email_attachment_size_tv)

    override fun configureView(viewModel: EmailAttachmentViewModel) {
        // Runs the base binding first, then fills in the attachment-specific views.
        super.configureView(viewModel)

        this.descriptionTv.text = viewModel.attachment.name
        this.descriptionTv.visibility = if (!viewModel.attachment.name.isNullOrBlank()) View.VISIBLE else View.GONE

        // The text is always built with a " KB" suffix. Whether it shows depends only on the check
        // below on the raw fileSize value.
        this.fileSizeTv.text = "${viewModel.attachment.fileSize} KB"
        this.fileSizeTv.visibility = if (!viewModel.attachment.fileSize.isNullOrBlank()) View.VISIBLE else View.GONE

        // The icon is a drawable resource ID supplied by the view model and applied without a
        // visibility change.
        this.iconIv.setImageResource(viewModel.icon)
    }
}
