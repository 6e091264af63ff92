/*
 * Models one activity-log entry that Gson fills from server JSON, and derives display values from
 * it. The source and target id and type getters prefer their own JSON field and fall back to the
 * nested entity. The icon, type name and millisecond timestamp helpers read those derived values
 * together with activityLogType. Every constructor path runs the primary constructor's init, which
 * calls parse and stores parsedText. The secondary constructors assign their fields only after
 * that, so parsedText reflects the model as it stood before those assignments.
 */
package com.renratia.android.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasUpdatedTimestamp
import com.renratia.android.session.Session
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.parsers.ActivityLogParser
import java.math.BigInteger
import java.util.Calendar

open class ActivityLogEntityModel () : BaseEntityModel(EntityType.ACTIVITY_LOG), IHasUpdatedTimestamp, Parcelable {

    //region Properties
    override @SerializedName("id")                          var id                          : BigInteger?               = null
    @SerializedName("activity_type")                        var activityLogType             : ActivityLogType?          = null
    @SerializedName("actor")                                var actorEntity                 : BaseEntityModel?          = null
    @SerializedName("source")                               var sourceEntity                : BaseEntityModel?          = null
    @SerializedName("target")                               var targetEntity                : BaseEntityModel?          = null
    @SerializedName("call_details")                         var callDetails                 : ActivityLogCallDetailsModel? = null
    @SerializedName("custom_activity_type_id")              var customActivityTypeId        : BigInteger?               = null
    @SerializedName("date")                                 var date                        : String?                   = null
    @SerializedName("unread")                               var isUnread                    : Boolean                   = false
    @SerializedName("old_value")                            var oldValue                    : String?                   = null
    @SerializedName("new_value")                            var newValue                    : String?                   = null

    /**
     * The getter returns the stored source_type when present, else the nested source entity's
     * type, so setting this to null still yields the entity's type while sourceEntity is set.
     */
    @SerializedName("source_type")                          var sourceEntityType            : EntityType?               = null
        get() = field ?: sourceEntity?.entityType

    @SerializedName("source_id")                            var sourceEntityId              : BigInteger?               = null
        get() = field ?: sourceEntity?.id

    @SerializedName("primary_association")                  var primaryAssociation          : BaseEntityModel?          = null
    @SerializedName("commenter_summary")                    var commenters                  : List<InteractionUserSummary> = emptyList()
    // Gson may leave this null, so fall back to an empty list
    @SerializedName("reactions")                            var reactions                   : MutableList<ReactionModel>   = ArrayList()
        get() = field ?: ArrayList()
    /**
     * Seconds since the epoch; getTimestampInMillis multiplies it by 1000.
     */
    @SerializedName("timestamp")                            var timestamp                   : Long                      = 0L
    @SerializedName("created_time")                         var createdTime                 : String?                   = null
    @SerializedName("updated_time")                         var updatedTime                 : String?                   = null
    @SerializedName("text")                                 var text                        : String?                   = ""
    @SerializedName("target_id")                            var targetEntityId              : BigInteger?               = null
        get() = field ?: targetEntity?.id
    @SerializedName("target_type")                          var targetEntityType            : EntityType?               = null
        get() = field ?: targetEntity?.entityType
    @SerializedName("template_string")                      var template                    : String                    = ""
    @SerializedName("company_user_id")                      var companyUserId               : BigInteger?               = null
    @SerializedName("property_name")                        var propertyName                : String?                   = null
    @SerializedName("comment_count")                        var commentCount                : Int                       = 0

    @SerializedName("group_heading")                        var groupTitle                  : String?                   = null

    override @Transient                                     var updatedTimestampInMillis    : Long?                      = null

    @Transient                                              var primaryAssociationId        : BigInteger?               = null
    @Transient                                              var primaryAssociationEntityType: EntityType?               = null
    @Transient                                              var parsedText                  : String?                   = null

    /**
     * Picks the label by activity type: a string resource for notes, the custom type's
     * propertyName for user-entered entries, the target's display name for links, and an empty
     * string otherwise or when activityLogType is null.
     */
    val typeName: String
        get() {
            return when (activityLogType) {
                ActivityLogType.NOTE_ADDED        -> PWApp.get().getString(R.string.activity_log_type_note)
                ActivityLogType.USER_ENTERED      -> propertyName ?: ""
                ActivityLogType.LINK_ENTITY       -> this.targetEntity?.displayName ?: ""
                else -> ""
            }
        }

    val isUserEntered: Boolean
        get() = activityLogType == ActivityLogType.USER_ENTERED || activityLogType == ActivityLogType.NOTE_ADDED

    val hint: String
        get() = PWApp.getContext().getString(R.string.log_activity_hint_text)

    @Transient
    override var icon: Int = 0
        get() {
            // For each group of activity types the icon comes from a different place: the type's
            // own drawable, the session's custom activity type, the source entity type or the
            // target entity type.
            val newIcon = when (this.activityLogType) {
                ActivityLogType.NOTE_ADDED,
                ActivityLogType.MEETING,
                ActivityLogType.FORM            -> activityLogType?.let { it.drawableIcon }
                ActivityLogType.USER_ENTERED    -> customActivityTypeId?.let { Session.getCustomActivityTypeModel(it) }?.icon
                ActivityLogType.AT_MENTION,
                ActivityLogType.CHANGE_COMPANY_USER,
                ActivityLogType.CHANGE_PIPELINE_PHASE,
                ActivityLogType.DETAILS_CHANGED,
                ActivityLogType.CHANGE_PROPERTY,
                ActivityLogType.ENTITY_DELETED,
                ActivityLogType.UNLINK_ENTITY,
                ActivityLogType.ENTITY_CREATED  -> sourceEntityType?.let { it.iconResId }
                ActivityLogType.LEAD_CONVERTED,
                ActivityLogType.LINK_ENTITY     -> targetEntityType?.let { it.iconResId }
                ActivityLogType.BULK_EDIT,
                ActivityLogType.IMPORT_COMPLETE,
                ActivityLogType.EXPORT_COMPLETE -> newValue?.let { EntityType.fromValue(it.toInt())?.iconResId }
                        ?: sourceEntityType?.let { it.iconResId }
                else                            -> activityLogType?.let { it.drawableIcon }
            }

            // Any branch that yields null, including a null activityLogType, falls back to the
            // close drawable, so the getter never returns 0 once it is read.
            return newIcon ?: R.drawable.ic_close
        }
        //region Constructors
    init {
        // Gson uses the no-argument constructor when one exists, so this runs before the JSON
        // fields are filled and parses only the default values.
        parse(applyFormatting = false)
    }

    //endregion
    //region Auxiliary Creators

    /**
     * Parses this activity model and separates the content into a list of strings and entity models.
     * The "parsedText" field is set to the parser's text upon use of this function.
     *
     * @return the parsed components of the text
     */
    fun parse(applyFormatting: Boolean): List<Any> {

        // A new parser on each call, so no parse state carries over between calls.
        val parser = ActivityLogParser()
        val list = parser.parse(this, applyFormatting)

        // The parser's text is kept only as a side effect, so parsedText is current only after the
        // latest parse call.
        parsedText = parser.parsedText

        return list
    }

    /**
     * Joins date and time with a space and parses the result using the server date-time format. A
     * null argument becomes the text "null", so parsing fails.
     */
    private fun getTimestampFromDateAndTime(date: String?, time: String?): Long {
        val calendar = Calendar.getInstance()

        try {
            val dateFormatter = DateUtil.getServerDateTimeFormat()
            calendar.time = dateFormatter.parse("$date $time")
            return calendar.timeInMillis

        } catch (e: Exception) {
            // Any parse failure is logged and swallowed, and callers then receive 0.
            LogUtil.log(LogUtil.LogLevel.Assert, "Unable to parse activity log!")
        }

        return 0
    }

    fun getTimestampInMillis(): Long {
        // Converts seconds to milliseconds, for example 1700000000 becomes 1700000000000. The
        // default 0 stays 0.
        return (timestamp * 1000)
    }

    fun getActivityLogUpdatedTimestampInMillis(): Long {
        val epoch = updatedTimestamp
        // Prefers the inherited epoch-seconds value scaled to milliseconds, and only falls back to
        // parsing updatedDate and updatedTime when that value is null.
        return epoch?.times(1000) ?: getTimestampFromDateAndTime(updatedDate, updatedTime)
    }

    fun getActivityLogCreatedTimestampInMillis(): Long {
        val epoch = createdTimestamp
        return epoch?.times(1000) ?: getTimestampFromDateAndTime(createdDate, createdTime)
    }

    /**
     * This constructor is used to create notes.
     */
    constructor(sourceEntityType: EntityType?, sourceEntityId: BigInteger?) : this() {
        // The default constructor, and with it parse, has already run, so these assignments come
        // after parsedText was set.
        this.sourceEntityId  = sourceEntityId
        this.sourceEntityType = sourceEntityType
        this.activityLogType = ActivityLogType.NOTE_ADDED
    }

    /**
     * This constructor is used to copy activity model objects from an already existing model.
     */
    constructor(otherModel: ActivityLogEntityModel): this() {

        // Object fields such as the entities and call details are assigned by reference, so the
        // copy shares them with otherModel.
        this.id                 = otherModel.id
        this.activityLogType    = otherModel.activityLogType
        this.actorEntity        = otherModel.actorEntity
        this.sourceEntity       = otherModel.sourceEntity
        this.targetEntity       = otherModel.targetEntity
        this.callDetails        = otherModel.callDetails
        this.customActivityTypeId = otherModel.customActivityTypeId
        this.isUnread           = otherModel.isUnread
        this.oldValue           = otherModel.oldValue
        this.newValue           = otherModel.newValue
        // Reading otherModel's source and target type or id goes through their fallback getters,
        // so a value derived from the nested entity is stored in this copy's own field.
        this.sourceEntityType   = otherModel.sourceEntityType
        this.sourceEntityId     = otherModel.sourceEntityId
        this.primaryAssociation = otherModel.primaryAssociation
        this.timestamp          = otherModel.timestamp
        this.text               = otherModel.text
        this.targetEntityType   = otherModel.targetEntityType
        this.targetEntityId     = otherModel.targetEntityId
        this.template           = otherModel.template
        this.propertyName       = otherModel.propertyName
        this.createdTimestamp   = otherModel.createdTimestamp
        this.updatedTimestamp   = otherModel.updatedTimestamp
    }

    /**
     * This constructor is used when creating custom activities of the given type.
     */
    constructor(customActivityTypeModel: CustomActivityTypeModel, sourceEntityType: EntityType?, sourceEntityId: BigInteger?)
            : this(sourceEntityType, sourceEntityId) {

        // Delegating to the note constructor sets the source and NOTE_ADDED first. The type is
        // then replaced with USER_ENTERED, and the icon getter uses this id to look up the custom
        // type in Session.
        this.customActivityTypeId   = customActivityTypeModel.id
        this.activityLogType        = ActivityLogType.USER_ENTERED
        // typeName shows propertyName for USER_ENTERED entries, so this makes the custom type's
        // display name the label.
        this.propertyName           = customActivityTypeModel.displayName
    }


    //endregion
}
