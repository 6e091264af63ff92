/*
 * Carries a created file document's optional id, its name, and its source and entity models.
 */
package com.renratia.android.data.models

import java.math.BigInteger

data class FileDocumentCreateResult(var id: BigInteger? = null, var name: String, var source: FileDocumentModel, var entity: FileDocumentModel) : BaseDataModel()
