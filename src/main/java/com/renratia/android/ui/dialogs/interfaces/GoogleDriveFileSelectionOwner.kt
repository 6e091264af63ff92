/*
 * Receives a file picked from Google Drive (File) or Dropbox (FileMetadata), plus whether a search
 * found it.
 */
package com.renratia.android.ui.dialogs.interfaces

import com.dropbox.core.v2.files.FileMetadata
import com.google.api.services.drive.model.File

interface GoogleDriveFileSelectionOwner {

    fun onDriveFileSelected(file: File, selectedBySearch: Boolean = false)
    fun onDriveFileSelected(file: FileMetadata, selectedBySearch: Boolean = false)

}
