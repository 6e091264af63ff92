/*
 * Holds the views of a file upload row and offers setters the caller uses to fill them: content
 * text, a left description, and a progress value that switches between the progress bar and the
 * description. It does not override configureView, so these setters are the only way content
 * reaches the views. Because setProgress also changes the description's visibility, calling it
 * after setDescription overrides what setDescription chose.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.StringUtil

class FileUploadContentViewHolder(itemView: View) : BaseItemViewHolder<BaseItemViewModel>(itemView) {

    var contentTV: TextView = itemView.findViewById(R.id.file_upload_row_view_content_tv)
    var leftDescriptionTV: TextView = itemView.findViewById(R.id.file_upload_row_view_left_description_tv)
    var progressBar: ProgressBar = itemView.findViewById(R.id.file_upload_row_view_progress_bar)
    var cancelButton: ImageView = itemView.findViewById(R.id.row_file_uploading_cancel_button)

    /*
     * CONFIGURATIONS
     */
    fun setContent(content: String?) {
        contentTV.text = content
    }

    fun setDescription(leftDescription: String?) {
        // A description that StringUtil.isBlank judges blank hides the view, but the text is
        // assigned either way.
        val shouldSetDescription = !StringUtil.isBlank(leftDescription)
        ViewUtil.setVisibility(leftDescriptionTV, shouldSetDescription)
        leftDescriptionTV.text = leftDescription
    }

    fun setProgress(progress: Int) {
        /* Only show the progressBar when in progress */
        val isUploading = 1 <= progress && progress < 100

        // Progress from 1 to 99 counts as uploading: 50 shows the bar and hides the description,
        // while 0 or 100 hides the bar and shows the description.
        ViewUtil.setVisibility(progressBar, isUploading)
        ViewUtil.setVisibility(leftDescriptionTV, !isUploading)
        // The cancel button is hidden on every call, whatever the progress.
        ViewUtil.setVisibility(cancelButton, false)

        progressBar.progress = progress
    }
}
