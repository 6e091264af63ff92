/*
 * Binds one file-association row: name, an optional date line, a type icon and either a remove or
 * an info button. configureView runs the base binding first, then fills the views from
 * fileAssociationModel. Button clicks call back into the view model's onInfoButtonClicked or
 * deleteFile. The view model's removable flag decides which of the two buttons shows.
 */
package com.renratia.android.ui.screens.files.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.files.viewmodels.FileRowViewModel
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.ViewUtil

class FileRowViewHolder(itemView: View) : BaseItemViewHolder<FileRowViewModel>(itemView) {

    private val fileTypeIV: ImageView = itemView.findViewById(R.id.file_icon)
    private val titleTv: TextView = itemView.findViewById(R.id.title_tv)
    private val descriptionTv: TextView = itemView.findViewById(R.id.description_tv)
    private val removeBtn: TextView = itemView.findViewById(R.id.remove_btn_tv)
    private val infoBtn: ImageView = itemView.findViewById(R.id.info_btn)

    override fun configureView(viewModel: FileRowViewModel) {
        super.configureView(viewModel)
        viewModel.fileAssociationModel.run {
            titleTv.text = attributes?.name
            // The description is cleared, then set only when relatedAt is present.
            descriptionTv.text = null
            attributes?.relatedAt?.let {
                val lastUsedDate = DateUtil.iso8601DateFormat.parse(it)
                var lastUsedDateString = DateUtil.displayShortMonthFullYearDateFormatWithoutComma.format(lastUsedDate)
                // For email attachments, the date is wrapped in a last-used string resource. Other
                // files show the bare date.
                if (viewModel.isEmailAttachment)
                    lastUsedDateString = itemView.context.getString(
                        R.string.docu_magic_file_last_used_date, lastUsedDateString
                    )
                descriptionTv.text = lastUsedDateString
            }

            // The icon is chosen from the name, extension, preview URL and storage provider id
            // together. Any of these may be null.
            fileTypeIV.setImageResource(
                FileUtil.getIcon(
                    filename = attributes?.name,
                    extension = attributes?.extension,
                    previewUrl = attributes?.externalPreviewUrl,
                    storageProviderId = attributes?.storageProviderId
                )
            )

            // Listeners are set again on every bind, so a recycled row calls the view model it
            // currently shows.
            infoBtn.setOnClickListener {
                viewModel.onInfoButtonClicked()
            }
            removeBtn.setOnClickListener {
                viewModel.deleteFile()
            }

            // The two buttons never show together: a removable row shows remove and hides info,
            // and any other row shows info only.
            ViewUtil.setVisibility(infoBtn, !viewModel.removable)
            ViewUtil.setVisibility(removeBtn, viewModel.removable)
        }
    }
}
