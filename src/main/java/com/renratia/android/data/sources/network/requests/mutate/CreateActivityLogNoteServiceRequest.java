/*
 * Request that pairs a note model with the id and type of the entity it belongs to, readable only
 * through getters. It tags itself with the ADD_NOTE operation in the inherited operationType.
 * CreateActivityLogNoteServiceResponse later returns this same instance beside the created note.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import androidx.annotation.NonNull;

import com.renratia.android.data.models.ActivityLogNoteCreationModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.AppConstants;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

public class CreateActivityLogNoteServiceRequest extends BaseServiceRequest {

    private BigInteger sourceEntityId;
    private EntityType sourceEntityType;
    private ActivityLogNoteCreationModel noteModel;

    public CreateActivityLogNoteServiceRequest(@NonNull BigInteger aEntityId,
                                               @NonNull EntityType aSourceEntityType,
                                               @NonNull ActivityLogNoteCreationModel aNoteModel) {
        sourceEntityId = aEntityId;
        sourceEntityType = aSourceEntityType;
        noteModel = aNoteModel;
        // Set here instead of by callers, so each instance is marked ADD_NOTE as soon as it is
        // built.
        operationType = AppConstants.EntityOperationType.ADD_NOTE;
    }

    public BigInteger getSourceEntityId() {
        return sourceEntityId;
    }

    public EntityType getSourceEntityType() {
        return sourceEntityType;
    }

    public ActivityLogNoteCreationModel getNoteModel() {
        return noteModel;
    }

}
