/*
 * Binds one cloud-storage file row for either Google Drive or Dropbox. bind checks the view
 * model's storage provider and passes that provider's file object to one of two configUI
 * overloads. Each overload fills the title, date and icon its own way. It extends the plain
 * RecyclerView holder, not the app's base holder, so callers must call bind themselves.
 */
package com.renratia.android.ui.screens.files.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dropbox.core.v2.files.FileMetadata
import com.google.api.services.drive.model.File
import com.renratia.android.R
import com.renratia.android.ui.screens.files.viewmodels.DriveFileViewModel
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.extensions.setOnClickListener

class DriveFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val iconIv: ImageView = itemView.findViewById(R.id.file_icon)
    private val titleTv: TextView = itemView.findViewById(R.id.title_tv)
    private val subtitleTv: TextView = itemView.findViewById(R.id.description_tv)

    fun bind(viewModel: DriveFileViewModel) {
        // When the provider is neither GOOGLE nor DROPBOX, bind returns early. The row then keeps
        // the text, icon and click listener from its previous bind.
        when (viewModel.storageProvider) {
            AppConstants.FileStorageProvider.GOOGLE -> {
                configUI(viewModel.googleDriveFile)
            }
            AppConstants.FileStorageProvider.DROPBOX -> {
                configUI(viewModel.dropboxDriveFile)
            }
            else -> return
        }
        // The click listener is attached only after a known provider has filled the row.
        setOnClickListener(viewModel.onClickListener)
    }

    private fun configUI(googleDriveFile: File?) {
        titleTv.text = googleDriveFile?.name
        // The Drive modification time is shown as raw RFC 3339 text, not through DateUtil as
        // Dropbox dates are.
        subtitleTv.text = googleDriveFile?.modifiedTime?.toStringRfc3339()
        // Glide loads the Drive icon from its remote link asynchronously. The Dropbox overload
        // uses a bundled drawable instead.
        Glide.with(itemView.context).load(googleDriveFile?.iconLink).into(iconIv)
    }

    private fun configUI(dropboxDriveFile: FileMetadata?) {
        titleTv.text = dropboxDriveFile?.name
        // Dropbox rows show the client-side modified date in the short-month, full-year format
        // without a comma.
        subtitleTv.text = DateUtil.displayShortMonthFullYearDateFormatWithoutComma
            .format(dropboxDriveFile?.clientModified)
        iconIv.setImageResource(R.drawable.ic_file_dropbox)
    }
}
