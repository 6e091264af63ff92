/*
 * Holds one file document model, which may be null, fixed at construction.
 */
package com.renratia.android.events

import com.renratia.android.data.models.FileDocumentModel

class FileDocumentUploadedEvent(val fileDocumentModel: FileDocumentModel?)
