/*
 * Declares the callback for acting on a chosen Google Drive or Dropbox file, and whether a search
 * picked it.
 */
package com.renratia.android.ui.screens.files

import com.dropbox.core.v2.files.FileMetadata
import com.google.api.services.drive.model.File

interface DriveFileSelectionOwner {
  fun onGoogleDriveFileSelected(file: File, selectedBySearch: Boolean = false)
  fun onDropboxDriveFileSelected(file: FileMetadata, selectedBySearch: Boolean = false)
}
