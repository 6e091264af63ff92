/*
 * Fills the details panel for one file: extension, size, storage location, last-used date and date
 * added. All values come from the view model's fileInfoModel. The two dates are parsed from ISO
 * 8601 strings and reformatted for display.
 */
package com.renratia.android.ui.screens.files.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.files.viewmodels.FileInfoRowViewModel
import com.renratia.android.utils.DateUtil

class FileInfoRowViewHolder(itemView: View) : BaseItemViewHolder<FileInfoRowViewModel>(itemView) {

    private val fileTypeTv: TextView = itemView.findViewById(R.id.file_type_tv)
    private val fileSizeTv: TextView = itemView.findViewById(R.id.file_size_tv)
    private val fileLocationTv: TextView = itemView.findViewById(R.id.file_location_tv)
    private val fileLastUsedTv: TextView = itemView.findViewById(R.id.file_last_used_tv)
    private val fileDateAddedTv: TextView = itemView.findViewById(R.id.file_date_added_tv)

    override fun configureView(viewModel: FileInfoRowViewModel) {
        viewModel.fileInfoModel.let { file ->

            fileTypeTv.text = file.extension
            // Multiplying by 1.0 turns the size into a Double, and a null size becomes 0.0.
            val sizeInMb: Double = file.remoteFileSize?.times(1.0) ?: 0.0
            // The size is divided by 1024 × 1024 and shown with two decimals, so 3145728 gives
            // "3.00" and a missing size gives "0.00". The decimal separator follows the default
            // locale.
            val sizeString = "%.2f".format(sizeInMb / (1024 * 1024))
            fileSizeTv.text = itemView.context.getString(R.string.docu_magic_file_size_value, sizeString)
            fileLocationTv.text = file.storageProviderDisplayName
            // Each date is parsed with the ISO 8601 formatter and then shown in the short-month,
            // full-year format.
            fileLastUsedTv.text =
                DateUtil.displayShortMonthFullYearDateFormat.format(DateUtil.iso8601DateFormat.parse(file.updatedAt))
            fileDateAddedTv.text =
                DateUtil.displayShortMonthFullYearDateFormat.format(DateUtil.iso8601DateFormat.parse(file.createdAt))
        }
    }
}
