/*
 * Pairs an activity-log note update request with the note model it yields; data class equality
 * compares both fields.
 */
package com.renratia.android.data.sources.network.responses.mutate

import com.renratia.android.data.models.NoteModel
import com.renratia.android.data.sources.network.requests.mutate.UpdateActivityLogNoteServiceRequest

data class UpdateActivityLogNoteServiceResponse(
    val request: UpdateActivityLogNoteServiceRequest,
    val note: NoteModel
)
