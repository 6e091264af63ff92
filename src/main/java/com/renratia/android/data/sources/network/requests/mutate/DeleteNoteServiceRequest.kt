/*
 * Wraps a note for deletion. The init block flags the request as a delete, and getters read the
 * note's id and source entity from the model on each access.
 */
package com.renratia.android.data.sources.network.requests.mutate

import com.renratia.android.data.models.NoteModel
import com.renratia.android.data.sources.network.requests.BaseServiceRequest
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class DeleteNoteServiceRequest(val noteModel: NoteModel) : BaseServiceRequest() {
    init {
        operationType = AppConstants.EntityOperationType.DELETE
    }

    val sourceEntityType: EntityType?
        get() = noteModel.sourceEntityType

    val sourceEntityId: BigInteger?
        get() = noteModel.sourceEntityId

    val noteId: BigInteger?
        get() = noteModel.id
}
