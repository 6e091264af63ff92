/*
 * Holds one file from either Google Drive or Dropbox as a FILE_VIEW row, together with a click
 * listener. Each secondary constructor fills exactly one file field and sets storageProvider to
 * match, so readers can check storageProvider to learn which field holds the file.
 */
package com.renratia.android.ui.screens.files.viewmodels

import android.view.View
import com.dropbox.core.v2.files.FileMetadata
import com.google.api.services.drive.model.File
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * When only this primary constructor is used, the file fields and storageProvider all stay null.
 */
class DriveFileViewModel(val onClickListener: View.OnClickListener) : BaseItemViewModel() {
    override val viewType = ViewTypeConstants.FILE_VIEW
    var googleDriveFile: File? = null
    var dropboxDriveFile: FileMetadata? = null
    var storageProvider: AppConstants.FileStorageProvider? = null

    constructor(file: File, onClickListener: View.OnClickListener) : this(onClickListener) {
        this.googleDriveFile = file
        this.storageProvider = AppConstants.FileStorageProvider.GOOGLE
    }

    constructor(file: FileMetadata, onClickListener: View.OnClickListener) : this(onClickListener) {
        this.dropboxDriveFile = file
        this.storageProvider = AppConstants.FileStorageProvider.DROPBOX
    }
}
