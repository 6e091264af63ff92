/*
 * Wraps a FileInfoModel as a list row with view type FILE_INFO_VIEW, adding no click handling of
 * its own.
 */
package com.renratia.android.ui.screens.files.viewmodels

import com.renratia.android.data.models.FileInfoModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class FileInfoRowViewModel(val fileInfoModel: FileInfoModel) : BaseItemViewModel() {
    override val viewType = ViewTypeConstants.FILE_INFO_VIEW
}
