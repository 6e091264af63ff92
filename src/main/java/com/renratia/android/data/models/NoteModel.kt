/*
 * Represents a note in the activity log. Each constructor sets the log type to note added. A note
 * copied from another activity log entity, or built from text and a timestamp, therefore takes
 * that type whatever it held before.
 */
package com.renratia.android.data.models

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class NoteModel: ActivityLogEntityModel {

    //region - Properties
    /**
     * The label always comes from resources; a value set here never changes it.
     */
    @Transient
    override var displayName: String? = null
        get() = PWApp.get().getString(R.string.activity_log_type_note)
    //endregion

    //region - Constructors
    constructor(): super() {
        this.activityLogType = ActivityLogType.NOTE_ADDED
    }

    /**
     * Copies the given entity through the base constructor, then overrides the type it carried.
     */
    constructor(model: ActivityLogEntityModel): super(model) {
        this.activityLogType = ActivityLogType.NOTE_ADDED
    }

    constructor(sourceEntityType: EntityType?, sourceEntityId: BigInteger?, text: String?, timestamp: Long):
            super(sourceEntityType, sourceEntityId) {
        this.activityLogType = ActivityLogType.NOTE_ADDED
        this.activityLogType = ActivityLogType.NOTE_ADDED
        this.text = text
        this.timestamp = timestamp
    }

    /**
     * Builds a note with no source entity: the source type and id both go in as null.
     */
    constructor(text: String?, timestamp: Long): this(null, null, text, timestamp)
    //endregion
}
