/*
 * Result of a note creation that keeps the originating request next to the returned NoteModel, so
 * a consumer can read the request's source id and type to tell where the note went; both fields
 * are set once, with no setters.
 */
package com.renratia.android.data.sources.network.responses.mutate;

import androidx.annotation.NonNull;

import com.renratia.android.data.models.NoteModel;
import com.renratia.android.data.sources.network.requests.mutate.CreateActivityLogNoteServiceRequest;

public class CreateActivityLogNoteServiceResponse {

    private NoteModel               mNoteModel;
    private CreateActivityLogNoteServiceRequest mRequest;

    public CreateActivityLogNoteServiceResponse(@NonNull CreateActivityLogNoteServiceRequest aRequest, @NonNull NoteModel aNoteModel) {
        this.mRequest = aRequest;
        this.mNoteModel = aNoteModel;
    }

    public CreateActivityLogNoteServiceRequest getRequest() {
        return mRequest;
    }

    public NoteModel getNoteModel() {
        return mNoteModel;
    }
}
