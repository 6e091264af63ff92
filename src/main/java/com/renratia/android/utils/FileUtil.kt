/*
 * Gathers file helpers for the app. They look up MIME types from paths, extensions and content
 * uris, pick a drawable icon for an attachment, format sizes for reading, and split and rebuild
 * filenames and paths. They also copy input streams, content uris and HTTP response bodies into
 * local files. Content uris go through the application's content resolver. Copies land in a
 * download folder under the app's private files directory, which getCachedFileDirectory creates
 * when it is missing.
 */
package com.renratia.android.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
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
import okhttp3.ResponseBody

object FileUtil {

    const val UTF_8_ENCODING = "UTF-8"
    /**
     * Only the part before the semicolon, text/html, is compared in getIcon, because MimeTypeMap
     * returns bare types without a charset parameter.
     */
    private const val HTML_MIMETYPE = "text/html; charset=UTF-8"

    /**
     * What a file is picked for, and which sources the picker offers for it.
     */
    enum class FilePicker(
        val galleryFiles: Boolean,
        val localFiles: Boolean,
        val copperFiles: Boolean,
        val dropBox: Boolean,
        val googleDrive: Boolean
    ) {
        /**
         * Flags follow the constructor order gallery, local, copper, dropBox, googleDrive; FILE,
         * for example, offers every source except copperFiles.
         */
        FILE(true, true, false, true, true),
        PROFILE_PICTURE(true, false, false, false, false),
        EMAIL_ATTACHMENT(true, true, true, true, true),
        EMAIL_INLINE_IMAGE(true, true, true, false, false)
    }

    /**
     * Whitespace is removed and the path lowercased with the app's locale first, so 'My Photo.JPG'
     * is looked up as 'myphoto.jpg', extension jpg, giving image/jpeg; an extension MimeTypeMap
     * doesn't know yields null.
     */
    fun getMimeType(path: String?): String? {
        val formattedPath = path?.replace("\\s+".toRegex(), "")?.lowercase(
            LocaleUtils.getLocale(PWApp.getContext()))
        val pathExtension = MimeTypeMap.getFileExtensionFromUrl(formattedPath)
        return if (pathExtension != null) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(pathExtension)
        } else null
    }

    /**
     * The extension is given without a leading dot, such as 'pdf'.
     */
    fun getMimeTypeFromExtension(extension: String?): String? {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    /**
     * Goes only by the extension in the path, not the file's contents, so 'a.png' counts as an
     * image even if no such file exists.
     */
    fun isImage(path: String): Boolean {
        val mimeType = getMimeType(path)
        return mimeType?.startsWith("image") ?: false
    }

    /**
     * Whether the content behind [uriString] is an image, going by the type its provider reports.
     */
    fun isImageFromUri(context: Context, uriString: String?): Boolean {
        val uri = uriString?.let { Uri.parse(it) } ?: return false
        // A provider that reports no type gives null, which counts as not an image.
        return context.contentResolver.getType(uri)?.startsWith("image") ?: false
    }

    /**
     * Whether a file with this extension is an image, going by its MIME type.
     */
    fun isImageFromExtension(extension: String?): Boolean {
        return getMimeTypeFromExtension(extension)?.startsWith("image") ?: false
    }

    /**
     * Writes [bitmap] into [file] as a JPEG and returns the file's uri, or null when it can't be
     * written.
     */
    fun writeImageToFile(bitmap: Bitmap, file: File): Uri? {
        return try {
            // Quality 100 is the highest JPEG setting; use closes the stream even when compress
            // throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            // Only an IOException, such as failing to open the file for writing, makes the result
            // null.
            Uri.fromFile(file)
        } catch (e: IOException) {
            LogUtil.log(LogUtil.LogLevel.Warning, e, "Unable to write image to file")
            null
        }
    }

    fun getCachedFileDirectory(c: Context): String {
        // The returned path ends in a slash, so callers can append a filename directly, as
        // createFileInputStream does.
        val downloadPath = c.filesDir.absolutePath + "/download/"
        // Runs on every call so the folder exists on first use; an existing folder is left
        // untouched.
        createDirectory(downloadPath)
        return downloadPath
    }

    private fun createDirectory(path: String): Boolean {
        return createDirectory(File(path))
    }

    /**
     * Returns true only when the directory was missing and mkdirs created it, so an existing
     * directory yields false.
     */
    private fun createDirectory(dirFile: File): Boolean {
        var isSuccess = false
        if (!dirFile.exists()) {
            isSuccess = dirFile.mkdirs()
        }
        return isSuccess
    }

    /**
     * The when takes the first rule that matches, so order matters: storage-provider checks come
     * before MIME checks, and the Office checks test extension substrings before any generic MIME
     * prefix. For example, 'report.docx' with extension 'docx' hits the Word rule.
     */
    fun getIcon(filename: String?, extension: String?, previewUrl: String?, storageProviderId: Int?): Int {
        // The MIME type comes from the filename alone, while extension and previewUrl reach the
        // helpers as raw strings.
        val mimeType = getMimeType(filename)

        var iconId = R.drawable.ic_file

        when {
            isDropboxDocument(storageProviderId) -> {
                iconId = R.drawable.ic_file_dropbox
            }
            isGoogleDriveDocument(storageProviderId, previewUrl) -> {
                // Doc, sheet, slides and folder are tested in that order against both extension
                // and preview url, falling back to the generic drive icon.
                if (isGoogleDriveDoc(extension, previewUrl)) {
                    iconId = R.drawable.ic_file_google_doc
                } else if (isGoogleDriveSheet(extension, previewUrl)) {
                    iconId = R.drawable.ic_file_google_sheet
                } else if (isGoogleDriveSlides(extension, previewUrl)) {
                    iconId = R.drawable.ic_file_google_slides
                } else if (isGoogleDriveFolder(extension, previewUrl)) {
                    iconId = R.drawable.ic_folder
                } else {
                    iconId = R.drawable.ic_file_google_drive
                }
            }
            isMicrosoftWord(mimeType, extension) -> {
                iconId = R.drawable.ic_file_microsoft_word
            }
            isMicrosoftExcel(mimeType, extension) -> {
                iconId = R.drawable.ic_file_microsoft_excel
            }
            isMicrosoftPowerpoint(mimeType, extension) -> {
                iconId = R.drawable.ic_file_google_slides
            }
            isCompressedFile(mimeType) -> {
                iconId = R.drawable.ic_file_zip
            }
            mimeType == "image/gif" -> {
                iconId = R.drawable.ic_file_video
            }
            mimeType == "application/pdf" -> {
                iconId = R.drawable.ic_file_pdf
            }
            // Compares against text/html, which is the constant with its charset parameter cut
            // off.
            mimeType == HTML_MIMETYPE.substringBefore(";") -> {
                iconId = R.drawable.ic_file_html
            }
            // Prefix checks come after the exact matches, so image/gif and the other listed types
            // are settled before the generic image icon.
            mimeType?.startsWith("image") == true -> {
                iconId = R.drawable.ic_file_image
            }
            mimeType?.startsWith("video") == true -> {
                iconId = R.drawable.ic_file_video
            }
            mimeType?.startsWith("audio") == true -> {
                iconId = R.drawable.ic_file_audio
            }
        }

        return iconId
    }

    private fun isDropboxDocument(storageProviderId: Int?): Boolean {
        // The null check keeps a missing provider id from matching.
        return storageProviderId != null && storageProviderId == AppConstants.FileStorageProvider.DROPBOX.value
    }

    /**
     * Public so callers can test a file the same way getIcon does; the url tests are plain
     * substring matches, so a url containing docs.google.com anywhere counts.
     */
    fun isGoogleDriveDocument(storageProviderId: Int?, previewUrl: String?): Boolean {
        return (storageProviderId != null && storageProviderId == AppConstants.FileStorageProvider.DROPBOX.value)
                || previewUrl?.contains("docs.google.com") == true
                || previewUrl?.contains("drive.google.com") == true
    }

    /**
     * Substring match: an extension or url containing 'document' anywhere counts, so the order of
     * these helpers in getIcon settles overlaps.
     */
    private fun isGoogleDriveDoc(extension: String?, previewUrl: String?): Boolean {
        return (extension != null && extension.contains("document"))
                || previewUrl?.contains("document") == true
    }

    private fun isGoogleDriveSheet(extension: String?, previewUrl: String?): Boolean {
        return (extension != null && extension.contains("spreadsheets"))
                || previewUrl?.contains("spreadsheets") == true
    }

    private fun isGoogleDriveSlides(extension: String?, previewUrl: String?): Boolean {
        return (extension != null && extension.contains("presentation"))
                || previewUrl?.contains("presentation") == true
    }

    private fun isGoogleDriveFolder(extension: String?, previewUrl: String?): Boolean {
        return (extension != null && extension.contains("folder"))
                || previewUrl?.contains("folder") == true
    }

    private fun isMicrosoftWord(mimeType: String?, extension: String?): Boolean {
        // Extension matching is by substring, so 'doc', 'docx' and 'docm' all match.
        return (extension != null && extension.contains("doc"))
                || mimeType?.contains("msword") == true
                || mimeType?.contains("ms-word") == true
                || mimeType?.contains("application/vnd.openxmlformats-officedocument.wordprocessingml") == true
    }

    private fun isMicrosoftExcel(mimeType: String?, extension: String?): Boolean {
        // Substring match, so 'xls', 'xlsx' and 'xlsm' all qualify.
        return (extension != null && extension.contains("xls"))
                || mimeType?.contains("ms-excel") == true
                || mimeType?.contains("application/vnd.openxmlformats-officedocument.spreadsheetml") == true
    }

    private fun isMicrosoftPowerpoint(mimeType: String?, extension: String?): Boolean {
        return (extension != null && extension.contains("ppt"))
                || mimeType?.contains("ms-powerpoint") == true
                || mimeType?.contains("application/vnd.openxmlformats-officedocument.presentationml") == true
    }

    /**
     * Exact string match only, so a type with parameters or an unlisted archive type such as
     * application/x-7z-compressed falls through.
     */
    private fun isCompressedFile(mimeType: String?): Boolean {
        return when (mimeType) {
            "application/zip",
            "application/gzip",
            "application/x-compress",
            "application/x-bzip2",
            "application/x-gtar",
            "application/x-tar",
            "application/x-lzip",
            "application/x-lzma",
            "application/x-rar-compressed" -> true
            else -> false
        }
    }

    fun getReadableFileSize(size: Long): String {
        // Zero and negative sizes return early, which also keeps log10 from getting a non-positive
        // value.
        if(size <= 0) return "0 kB"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // Floor of log base 1024: 1,572,864 bytes gives log10 about 6.197, divided by about 3.010
        // gives 2.06, so 2 groups; 1572864 / 1024^2 = 1.5, printed '1.5 MB'.
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        // The pattern keeps at most one decimal and groups thousands; 1000 bytes stays in group 0
        // and prints as '1,000 B' in an English locale.
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
    }

    /**
     * lastIndexOf gives -1 when there is no separator, so the +1 returns a bare name whole;
     * 'a/b/c.txt' gives 'c.txt'.
     */
    fun getFilenameFromPath(path: String?): String {
        return if (path.isNullOrEmpty()) {
            ""
        } else path.substring(path.lastIndexOf(File.separator) + 1)
    }

    fun replaceFilenameInPath(path: String, filename: String): String {
        var updatedFilepath = path
        // A path StringUtil.isBlank accepts is returned unchanged.
        if(!StringUtil.isBlank(path)) {
            // Keeps everything up to and including the last separator; a path with no separator
            // has an empty prefix, so only filename is returned.
            updatedFilepath = path.substring(0, path.lastIndexOf(File.separator) + 1) + filename
        }
        return updatedFilepath
    }

    fun renameExistingFile(existingFilepath: String, updatedFilepath: String) {
        val file = File(updatedFilepath)
        File(existingFilepath).renameTo(file)
    }

    fun getFilenameFromUri(fileUri: Uri): String? {
        var fileDisplayName: String? = null
        try {
            val cursor: Cursor? = PWApp.get().contentResolver.query(fileUri,
                null, null, null, null)
            // Set to empty before the checks, so a null cursor, a missing column or no rows all
            // yield an empty string rather than null.
            fileDisplayName = ""
            if (cursor != null) {
                val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex gives -1 for a missing column, so the index is checked before
                // reading.
                if(nameIndex >= 0 && cursor.moveToFirst()) {
                    fileDisplayName = cursor.getString(nameIndex)
                }
                cursor.close()
            }
        }
        catch (e: SecurityException) {
            // Logs the storage permission state along with the failure, then falls back to the
            // uri's last path segment as the name.
            LogUtil.log(LogUtil.LogLevel.Error, e, "Error querying: $fileUri")
            LogUtil.log(LogUtil.LogLevel.Error, e, "Has READ_EXTERNAL_STORAGE: ${PermissionsUtil.hasPermission("android.permission.READ_EXTERNAL_STORAGE")}")
            LogUtil.log(LogUtil.LogLevel.Error, e, "Has WRITE_EXTERNAL_STORAGE: ${PermissionsUtil.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")}")
            fileDisplayName = fileUri.lastPathSegment
        }
        return fileDisplayName
    }

    fun getFilenameWithoutExtension(filename: String): String {
        var filenameWithoutExtension = filename
        // Cuts at the last dot: 'archive.tar.gz' gives 'archive.tar', a name with no dot is
        // unchanged, and '.env' becomes empty.
        val extensionPos = filename.lastIndexOf('.')

        if(extensionPos >= 0) {
            filenameWithoutExtension = filename.substring(0, extensionPos)
        }

        return filenameWithoutExtension
    }

    fun getFileSizeFromUri(fileUri: Uri): Long {
        val cursor: Cursor? = PWApp.get().contentResolver.query(fileUri,
            null, null, null, null)
        // Takes the provider's SIZE column when present; a missing column or no cursor counts as
        // 0.
        val size: Long = if (cursor != null) {
            val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            val columnSize = if(sizeIndex >= 0) {
                cursor.getLong(sizeIndex)
            }
            else 0L
            cursor.close()
            columnSize
        } else 0L

        // A size of zero falls back to the length of the file at the uri's path, which is 0 when
        // no such local file exists.
        if(size == 0L) return File(fileUri.path).length()

        return size
    }

    @Throws(IOException::class)
    fun writeFile(input: InputStream, dst: File) {
        FileOutputStream(dst).use { fos ->
            input.copyTo(fos) // Copy the whole input stream into the file.
        }
    }

    // Create partFromString
    fun createPartFromString(descriptionString: String?): RequestBody {
        // A null argument throws NullPointerException at the !! before any body is built.
        return RequestBody.create("text/plain".toMediaTypeOrNull(), descriptionString!!)
    }

    @Throws(IOException::class)
    fun writeResponseBodyToFile(body: ResponseBody?, file: File) {
        // A 4 KB buffer streams the body, so the whole download never sits in memory at once.
        val buffer = ByteArray(4096)

        // A null body writes nothing and does not create the file.
        body?.let {
            // contentLength can be -1 when unknown; here it feeds only the progress log.
            val fileSize = body.contentLength()
            body.byteStream().use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    var fileSizeDownloaded = 0L

                    while (true) {
                        val read = inputStream.read(buffer)

                        // read returns -1 at end of stream; any other count, including a short
                        // read, is written as is.
                        if (read == -1) {
                            break
                        }

                        fileSizeDownloaded += read.toLong()
                        outputStream.write(buffer, 0, read)
                        LogUtil.log(LogUtil.LogLevel.Debug, "File download: $fileSizeDownloaded of $fileSize")
                    }
                }
            }
        }
    }

    /**
     * Copies the uri's content into the download folder under the uri's last path segment and
     * returns that file, or null on failure.
     */
    fun createFileInputStream(fileUri: Uri): File? {
        val cacheDirectory = getCachedFileDirectory(PWApp.getContext())
        val cacheFilepath = cacheDirectory + fileUri.lastPathSegment
        val cacheFile = File(cacheFilepath)

        return try {
            // Comparing canonical paths refuses a segment that resolves outside the folder; '../x'
            // resolves into the files directory itself, so null is returned.
            if (cacheFile.canonicalFile.parentFile != File(cacheDirectory).canonicalFile) {
                return null
            }
            // Copy the contents of the URI into the cached file
            val inputStream = PWApp.get().contentResolver.openInputStream(fileUri)
            // use closes the resolver's stream after writeFile has copied it; a null stream skips
            // the copy.
            inputStream?.use { FileUtil.writeFile(it, cacheFile) }
            cacheFile
        } catch (e: Exception) {
            null
        }
    }

    fun getContentProviderString(): String {
        return "com.renratia.android.provider"
    }
}
