/*
 * Binds one attachment row in the email composer: it shows the file name and size in megabytes,
 * ties the progress dots and error icon to the upload flags, and sends delete taps to the item's
 * view model. Call it each time a holder is reused, because all view state and the click listener
 * are set here.
 */
package com.renratia.android.ui.screens.emailcomposer.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.emailcomposer.viewmodels.EmailAttachmentsItemViewModel
import com.renratia.android.ui.views.AnimationView
import com.renratia.android.utils.ViewUtil

class EmailAttachmentsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val fileNameTV: TextView = itemView.findViewById(R.id.attachment_name_tv)
    private val fileDeleteBtn: ImageView = itemView.findViewById(R.id.attachment_delete_btn)
    private val errorIV: ImageView = itemView.findViewById(R.id.attachment_error_iv)
    private val dotProgress: AnimationView = itemView.findViewById(R.id.dot_progress_bar)

    fun bind(viewModel: EmailAttachmentsItemViewModel) {
        with(viewModel.attachment) {
            // The size is bytes divided by 1024*1024 and shown to two decimals, so 3145728 bytes
            // becomes 3.00. A missing size becomes 0.00, and String.format uses the default
            // locale's decimal separator.
            fileNameTV.text = itemView.context.getString(R.string.email_composer_attachment_file_info,
                    this.attributes?.name,
                    String.format("%.2f", (this.attributes?.size?.toDouble() ?: 0.0) / (1024 * 1024)))
            ViewUtil.setVisibility(dotProgress, isUploading)
            // The error icon depends on the combined flag, which is false only when the attachment
            // is neither uploading nor successfully uploaded.
            ViewUtil.setInvisible(errorIV, isUploading || uploadingSuccess)
        }
        // Replacing the listener on every bind makes a recycled holder delete the attachment it
        // now shows, not an earlier one.
        fileDeleteBtn.setOnClickListener { viewModel.delete() }
    }
}
