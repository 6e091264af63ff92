/*
 * Turns file names, paths, URIs and byte counts into what the app shows or sends: MIME types, icon
 * resources, readable sizes and names, and files written from streams or downloaded bodies. Type
 * detection starts in getMimeType, which strips whitespace, lowercases with the app context's
 * locale and asks the platform MimeTypeMap; isImage and getIcon both build on that result. getIcon
 * checks the storage provider first, then extension and preview-URL hints, then the MIME type, so
 * earlier matches win. URI lookups query the application's ContentResolver and fall back to the
 * URI's path data when the query throws or, for sizes, yields zero.
 */
package com.renratia.android.utils

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.annotation.DrawableRes
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.utils.constants.AppConstants
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * File helpers
 */
object PWFileUtil {

    const val UTF_8_ENCODING = "UTF-8"

    private const val HTML_MIMETYPE = "text/html; charset=$UTF_8_ENCODING"

    /**
     * Get Android MimeType from the filename
     */
    fun getMimeType(path: String?): String? {
        // Whitespace is removed because getFileExtensionFromUrl only accepts URL-safe characters
        // and returns an empty extension otherwise; e.g. "My File.PDF" becomes "myfile.pdf" and
        // yields the extension "pdf".
        val extension = MimeTypeMap.getFileExtensionFromUrl(
            path
                ?.replace(Regex("\\s+"), "")
                ?.lowercase(PWLocaleUtils.getLocale(PWApp.getContext()))
        )

        // An empty extension is not null, so the lookup still runs and simply finds no type for
        // it.
        return extension?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
        }
    }

    fun getMimeTypeFromExtension(extension: String?): String? {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    fun isImage(path: String): Boolean {
        val mimeType = getMimeType(path)
        // Without a known MIME type the answer is false, so a name with no recognised extension
        // never counts as an image; "a.png" gives "image/png" and true.
        return mimeType?.startsWith("image") ?: run {
            false
        }
    }

    fun getCachedFileDirectory(c: Context): String {
        // The directory sits under app-private storage and is created on first use; the returned
        // path ends with a slash so callers can append a file name directly.
        val cachedFileDirectory: String = c.filesDir.absolutePath + "/download/"
        createDirectory(cachedFileDirectory)
        return cachedFileDirectory
    }

    private fun createDirectory(path: String): Boolean {
        return createDirectory(File(path))
    }

    /**
     * Returns true only when the directory was created by this call; an existing directory gives
     * false, which getCachedFileDirectory ignores.
     */
    private fun createDirectory(dirFile: File): Boolean {
        if (!dirFile.exists()) {
            return dirFile.mkdirs()
        }
        return false
    }

    /**
     * Get the file icon based off it's extension
     */
    @DrawableRes
    fun getIcon(
        filename: String?,
        extension: String?,
        previewUrl: String?,
        storageProviderId: Int?
    ): Int {
        // The MIME type comes from filename, while extension and previewUrl are matched as raw
        // case-sensitive substrings by the helpers below, so branch order decides the icon when
        // several tests match.
        val mimeType = getMimeType(filename)

        return if (isDropboxDocument(storageProviderId)) {
            R.drawable.ic_file_dropbox
        } else {
            if (isGoogleDriveDocument(storageProviderId, previewUrl)) {
                // Inside the provider branch the document, spreadsheet, presentation and folder
                // markers are tried in that order; e.g. a previewUrl containing both
                // "spreadsheets" and "folder" gets the sheet icon.
                if (isGoogleDriveDoc(extension, previewUrl)) {
                    R.drawable.ic_file_google_doc
                } else if (isGoogleDriveSheet(extension, previewUrl)) {
                    R.drawable.ic_file_google_sheet
                } else if (isGoogleDriveSlides(extension, previewUrl)) {
                    R.drawable.ic_file_google_slides
                } else if (isGoogleDriveFolder(extension, previewUrl)) {
                    R.drawable.ic_folder
                } else {
                    R.drawable.ic_file_google_drive
                }
            } else {
                // Extension substring tests come before any MIME test, so an extension such as
                // "docx" selects the word-processor icon even when the filename has no known type.
                if (isMicrosoftWord(mimeType, extension)) {
                    R.drawable.ic_file_microsoft_word
                } else if (isMicrosoftExcel(mimeType, extension)) {
                    R.drawable.ic_file_microsoft_excel
                } else if (isMicrosoftPowerpoint(mimeType, extension)) {
                    R.drawable.ic_file_google_slides
                } else if (isCompressedFile(mimeType)) {
                    R.drawable.ic_file_zip
                } else if (mimeType == "image/gif") {
                    R.drawable.ic_file_video
                } else if (mimeType == "application/pdf") {
                    R.drawable.ic_file_pdf
                } else if (mimeType == "text/html") {
                    R.drawable.ic_file_html
                } else if (mimeType?.startsWith("image") == true) {
                    R.drawable.ic_file_image
                } else if (mimeType?.startsWith("video") == true) {
                    R.drawable.ic_file_video
                } else if (mimeType?.startsWith("audio") == true) {
                    R.drawable.ic_file_audio
                } else {
                    R.drawable.ic_file
                }
            }
        }
    }

    /**
     * True only for a non-null id equal to the DROPBOX provider value.
     */
    private fun isDropboxDocument(storageProviderId: Int?): Boolean {
        return storageProviderId != null && storageProviderId == AppConstants.FileStorageProvider.DROPBOX.value
    }

    fun isGoogleDriveDocument(storageProviderId: Int?, previewUrl: String?): Boolean {
        return ((storageProviderId != null && storageProviderId == AppConstants.FileStorageProvider.DROPBOX.value) ||
                (previewUrl?.contains("docs.google.com") == true) ||
                (previewUrl?.contains("drive.google.com") == true))
    }

    /**
     * A null argument never matches; either argument containing the marker is enough.
     */
    private fun isGoogleDriveDoc(extension: String?, previewUrl: String?): Boolean {
        return (extension?.contains("document") == true) ||
                (previewUrl?.contains("document") == true)
    }

    private fun isGoogleDriveSheet(extension: String?, previewUrl: String?): Boolean {
        return (extension?.contains("spreadsheets") == true) ||
                (previewUrl?.contains("spreadsheets") == true)
    }

    private fun isGoogleDriveSlides(extension: String?, previewUrl: String?): Boolean {
        return (extension?.contains("presentation") == true) ||
                (previewUrl?.contains("presentation") == true)
    }

    private fun isGoogleDriveFolder(extension: String?, previewUrl: String?): Boolean {
        return (extension?.contains("folder") == true) ||
                (previewUrl?.contains("folder") == true)
    }

    /**
     * An extension containing "doc" wins outright, e.g. "doc", "docx" or "docm"; otherwise a null
     * MIME type is false and the type is checked for the legacy and OOXML word-processing markers.
     */
    private fun isMicrosoftWord(mimeType: String?, extension: String?): Boolean {
        return if (extension?.contains("doc") == true) {
            true
        } else if (mimeType == null) {
            false
        } else {
            (mimeType.contains("msword") ||
                    mimeType.contains("ms-word") ||
                    mimeType.contains("application/vnd.openxmlformats-officedocument.wordprocessingml"))
        }
    }

    /**
     * Same pattern as isMicrosoftWord, keyed on "xls" in the extension and the spreadsheet MIME
     * markers.
     */
    private fun isMicrosoftExcel(mimeType: String?, extension: String?): Boolean {
        return if (extension
                ?.contains("xls") == true
        ) {
            true
        } else if (mimeType == null) {
            false
        } else {
            (mimeType.contains("ms-excel") ||
                    mimeType.contains("application/vnd.openxmlformats-officedocument.spreadsheetml"))
        }
    }

    private fun isMicrosoftPowerpoint(mimeType: String?, extension: String?): Boolean {
        return if (extension?.contains("ppt") == true) {
            true
        } else if (mimeType == null) {
            false
        } else {
            (mimeType.contains("ms-powerpoint") ||
                    mimeType.contains("application/vnd.openxmlformats-officedocument.presentationml"))
        }
    }

    /**
     * Only exact strings match, so a null type or one carrying parameters such as a charset
     * returns false.
     */
    private fun isCompressedFile(mimeType: String?): Boolean {
        return when (mimeType) {
            "application/x-tar",
            "application/zip",
            "application/x-compress",
            "application/gzip",
            "application/x-rar-compressed",
            "application/x-gtar",
            "application/x-lzip",
            "application/x-lzma",
            "application/x-bzip2" -> true
            else -> false
        }
    }

    /**
     * Get readable file size from plain number of bytes
     */
    fun getReadableFileSize(size: Long): String {
        // Zero and negative sizes both report "0 kB" rather than "0 B".
        if (size <= 0) {
            return "0 kB"
        }
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // digitGroups is the base-1024 exponent: 1536 bytes gives log10(1536)/log10(1024) ≈ 1.06,
        // truncated to 1, so 1536/1024 = 1.5 is shown as "1.5 kB"; the units array covers
        // exponents 0 to 4, that is sizes below 1024^5 bytes.
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        // The pattern keeps at most one decimal and groups thousands using the default locale's
        // symbols, e.g. 1023 bytes stays at exponent 0 and prints "1,023 B".
        return DecimalFormat("#,##0.#").format(
            size / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }

    /**
     * Get just the filename portion of the path
     */
    fun getFilenameFromPath(path: String?): String {
        return if (path.isNullOrEmpty()) {
            ""
        } else {
            // lastIndexOf gives -1 when there is no separator, so +1 starts at 0 and the whole
            // string returns; "/a/b.txt" gives "b.txt", and a trailing separator gives "".
            path.substring(path.lastIndexOf(File.separator) + 1)
        }
    }

    /**
     * Modify existing file path to replace filename
     */
    fun replaceFilenameInPath(path: String, filename: String): String {
        return if (StringUtil.isBlank(path)) {
            path
        } else {
            // Everything up to and including the last separator is kept and filename appended:
            // "/a/b.txt" with "c.txt" gives "/a/c.txt", while a path with no separator is replaced
            // by filename alone.
            path.substring(
                0,
                path.lastIndexOf(File.separator) + 1
            ) + filename
        }
    }

    /**
     * Rename existing file
     */
    fun renameExistingFile(existingFilepath: String, updatedFilepath: String) {
        val newFile = File(updatedFilepath)
        // The Boolean from renameTo is discarded, so callers get no signal whether the rename
        // happened.
        File(existingFilepath).renameTo(newFile)
    }

    /**
     * Get the filename from a Uri
     */
    fun getFilenameFromUri(fileUri: Uri): String? {
        // result stays empty for a null cursor, an empty cursor or a missing name column, holds
        // the first row's display name otherwise, and becomes the URI's last path segment, which
        // may be null, after a SecurityException.
        var result: String? = ""
        val contentResolver = PWApp.get().contentResolver
        try {
            val returnCursor =
                contentResolver.query(fileUri, null, null, null,
                    null)
            if (returnCursor != null) {
                val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // moveToFirst is false on an empty cursor, which keeps getString from running with
                // no current row.
                val hasRow = returnCursor.moveToFirst()
                result = if (hasRow && nameIndex >= 0) {
                    returnCursor.getString(nameIndex)
                } else {
                    ""
                }
                returnCursor.close()
            }
        } catch (e: SecurityException) {
            // Both storage permission states are logged with the error so the log records what was
            // granted at the moment the query was refused.
            PWLogUtil.log(PWLogUtil.LogLevel.Error, e, "Error querying: $fileUri")
            PWLogUtil.log(
                PWLogUtil.LogLevel.Error,
                e,
                "Has READ_EXTERNAL_STORAGE: " +
                        PermissionsUtil.hasPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
            )
            PWLogUtil.log(
                PWLogUtil.LogLevel.Error,
                e,
                "Has WRITE_EXTERNAL_STORAGE: " +
                        PermissionsUtil.hasPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
            )
            result = fileUri.lastPathSegment
        }
        return result
    }

    /**
     * Filename is the whole path
     * Example: /var/file/test.png -> /var/file/test
     */
    fun getFilenameWithoutExtension(filename: String): String {
        // The cut is at the last dot anywhere in the string, so "a.tar.gz" gives "a.tar", ".env"
        // gives "" and a name without a dot is returned unchanged.
        var fileNameWithoutExt = filename
        val index = filename.lastIndexOf('.')
        if (index >= 0) {
            fileNameWithoutExt = filename.substring(0, index)
        }
        return fileNameWithoutExt
    }

    /**
     * Get the file size from the Uri, falling back to the size of the file at its path
     */
    fun getFileSizeFromUri(fileUri: Uri): Long {
        // The provider's SIZE column on the first row is used; a null cursor, a missing column or
        // a reported 0 all fall through to File(path).length(), which is 0 for a path that does
        // not exist.
        var returnVal = 0L
        val contentResolver: ContentResolver = PWApp.get().getContentResolver()
        val returnCursor = contentResolver.query(fileUri, null, null, null, null)
        if (returnCursor != null) {
            val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
            returnCursor.moveToFirst()
            returnVal = if (sizeIndex >= 0) {
                returnCursor.getLong(sizeIndex)
            } else {
                0
            }
            returnCursor.close()
        }
        if (returnVal == 0L) {
            returnVal = File(fileUri.path).length()
        }
        return returnVal
    }

    @Throws(IOException::class)
    fun writeFile(`in`: InputStream, dst: File) {
        // use closes the output stream even if copying throws; the input stream stays open and
        // remains the caller's to close.
        FileOutputStream(dst).use { out ->
            `in`.copyTo(out)
        }
    }

    /**
     * Create a plain text request body
     */
    fun createPartFromString(descriptionString: String?): RequestBody {
        val mediaType = "text/plain".toMediaTypeOrNull()
        // The !! makes a null argument throw NullPointerException instead of producing an empty
        // part.
        return descriptionString!!.toRequestBody(mediaType)
    }

    /**
     * Write a downloaded response body to a file
     */
    @Throws(IOException::class)
    fun writeResponseBodyToFile(body: ResponseBody?, file: File) {
        // One 4096-byte buffer is reused for every read, so memory use does not grow with the
        // download size.
        val fileReader = ByteArray(4096)
        // A null body returns before the file is opened, so no file is created or truncated.
        if (body == null) {
            return
        }
        // OkHttp reports -1 when the length is unknown, in which case the progress log reads "N of
        // -1".
        val fileSize = body.contentLength()
        var fileSizeDownloaded: Long = 0
        // Both streams are closed by use whether the loop ends at end of stream or an IOException
        // propagates to the caller.
        body.byteStream().use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                while (true) {
                    val read: Int = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    // One debug line per chunk read, with the running total against the reported
                    // length.
                    PWLogUtil.log(PWLogUtil.LogLevel.Debug,
                        "File download: $fileSizeDownloaded of $fileSize"
                    )
                }
            }
        }
    }

    /**
     * Get the FileProvider string to access the file
     */
    val contentProviderString: String
        get() = "com.renratia.android.provider"
}
