/*
 * Queries a content URI for its display name or its size, closing the cursor afterwards. Both
 * return an empty string when the query returns null.
 */
package com.renratia.android.utils.extensions

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

fun Uri.queryFilename(context: Context): String =
    context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
      val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
      // Only the first row is read; the size comes back as decimal text.
      cursor.moveToFirst()
      cursor.getString(nameIndex)
    }.orEmpty()

fun Uri.queryFileSizeInBytes(context: Context): String =
    context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
      val fileSizeColumnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
      cursor.moveToFirst()
      cursor.getLong(fileSizeColumnIndex).toString()
    }.orEmpty()
