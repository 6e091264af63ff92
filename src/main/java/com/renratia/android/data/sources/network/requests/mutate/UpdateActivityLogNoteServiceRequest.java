/*
 * Carries an update to an activity log note: the source entity's id and type, the log entry's id
 * and the replacement content, with the inherited operation type set to UPDATE. All values are
 * fixed at construction and read through getters.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.models.ActivityLogUpdateModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.AppConstants;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

/**
 * Service request to update an activity log note.
 */
public class UpdateActivityLogNoteServiceRequest extends BaseServiceRequest {

    private BigInteger mSourceEntityId;
    private EntityType mSourceEntityType;
    private BigInteger mActivityLogId;
    private ActivityLogUpdateModel mNote;

    /**
     * The noteId argument is stored as the activity log id, so getNoteId returns exactly the value
     * passed here as noteId.
     */
    public UpdateActivityLogNoteServiceRequest(BigInteger sourceEntityId, EntityType sourceEntityType,
                                              BigInteger noteId, ActivityLogUpdateModel note) {
        mSourceEntityId = sourceEntityId;
        mSourceEntityType = sourceEntityType;
        mActivityLogId = noteId;
        mNote = note;
        operationType = AppConstants.EntityOperationType.UPDATE;
    }

    public BigInteger getSourceEntityId() {
        return mSourceEntityId;
    }

    public EntityType getSourceEntityType() {
        return mSourceEntityType;
    }

    public BigInteger getNoteId() {
        return mActivityLogId;
    }

    public ActivityLogUpdateModel getNote() {
        return mNote;
    }
}
