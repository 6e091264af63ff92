/*
 * Describes an activity type set up per company, mapped from JSON by Gson and registered as an
 * entity of type CUSTOM_ACTIVITY_TYPE. Its numeric iconType is resolved to a drawable through the
 * nested CustomActivityIconType table each time icon is read. Equality and hashing add the flags,
 * name, company and icon type to the base entity's own comparison. The model is parcelled field by
 * field, and the CREATOR reads values back in the same order writeToParcel writes them, including
 * a presence flag for the nullable icon type.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.R
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import java.util.Objects

data class CustomActivityTypeModel(
        @SerializedName("id")
        override var id: BigInteger? = null,

        @SerializedName("name")
        override var displayName: String? = null,

        @SerializedName("company_id")
        var companyId: BigInteger? = null,

        @SerializedName("icon_type")
        var iconType: Int? = null,

        @SerializedName("is_disabled")
        var isDisabled: Boolean = false,

        @SerializedName("is_interaction")
        var isInteraction: Boolean = false,

        @SerializedName("is_locked")
        var isLocked: Boolean = false,

        @SerializedName("is_default_task_type")
        var isDefaultTaskType: Boolean = false) : BaseEntityModel(EntityType.CUSTOM_ACTIVITY_TYPE), Parcelable {

    /**
     * Maps the server's numeric icon type to a drawable resource. DEFAULT_ICON, with value -1, is
     * the fallback when no entry matches.
     */
    enum class CustomActivityIconType(val value: Int, val icon: Int) {
        DEFAULT_ICON(-1, R.drawable.ic_close),
        MESSAGE(1, R.drawable.ic_message_white_24dp),
        PHONE(2, R.drawable.ic_call_white),
        EVENT(3, R.drawable.ic_event),
        ASSIGNMENT(4, R.drawable.ic_assignment_white_24dp),
        ASSESSMENT(5, R.drawable.ic_assessment_white_24dp),
        GROUP(6, R.drawable.ic_group_white_24dp),
        DESCRIPTION(7, R.drawable.ic_description_white_24dp),
        SPEAKER_NOTES(8, R.drawable.ic_speaker_notes_white_24dp),
        FORUM(9, R.drawable.ic_forum_white_24dp),
        WEB(10, R.drawable.ic_web_white_24dp),
        LOYALTY(11, R.drawable.ic_loyalty_white_24dp),
        CONTENT_PASTE(12, R.drawable.ic_content_paste_white_24dp),
        HEADSET(13, R.drawable.ic_headset_white_24dp),
        SHARE(14, R.drawable.ic_share_white_24dp),
        NAVIGATION(15, R.drawable.ic_navigation_white_24dp),
        NOTIFICATION(16, R.drawable.ic_notifications_white_24dp),
        VOICEMAIL(17, R.drawable.ic_voicemail_white_24dp),
        ROOM(18, R.drawable.ic_room_white_24dp),
        EDIT(19, R.drawable.ic_mode_edit_white_24dp),
        SEND(20, R.drawable.ic_send_white_24dp),
        VIDEO_CAM(21, R.drawable.ic_videocam_white_24dp),
        PLAY_ARROW(22, R.drawable.ic_play_arrow_white_24dp),
        LOCAL_GROCERY_STORE(23, R.drawable.ic_shopping_cart_white_24dp),
        MIC(24, R.drawable.ic_mic),
        PERM_CAMERA_MIC(25, R.drawable.ic_perm_camera_mic_white_24dp),
        TO_DO(26, R.drawable.ic_check_white_24dp);

        companion object {
            /**
             * Scans every entry in turn, so a null or unknown value matches nothing and returns
             * null. For example, fromValue(2) gives PHONE, but fromValue(99) gives null.
             */
            fun fromValue(value: Int?): CustomActivityIconType? {
                return entries.firstOrNull { it.value == value }
            }
        }
    }

    @Transient
    override var icon: Int = 0
       get() {
            // For example, iconType 5 gives ic_assessment_white_24dp, while null or 0 falls back
            // to DEFAULT_ICON and ic_close.
            val iconValue = CustomActivityIconType.fromValue(iconType) ?: CustomActivityIconType.DEFAULT_ICON
            return iconValue.icon
        }
        set(value) { field = value }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return when {
            other == null                              -> false
            // Requiring the exact runtime class rejects subclasses. The is-check on the next
            // branch then only serves to smart-cast other.
            javaClass != other.javaClass               -> false
            other !is CustomActivityTypeModel          -> false
            // The base entity's comparison runs first, and the fields declared here are checked
            // only after it passes.
            !super.equals(other)                       -> false
            isDisabled != other.isDisabled             -> false
            isInteraction != other.isInteraction       -> false
            isLocked != other.isLocked                 -> false
            isDefaultTaskType != other.isDefaultTaskType  -> false
            displayName != other.displayName   -> false
            companyId != other.companyId       -> false
            iconType != other.iconType         -> false
            else -> true
        }
    }

    /**
     * Objects.hash combines the base hash with every field that equals compares, so equal models
     * always hash alike.
     */
    override fun hashCode(): Int = Objects.hash(
        super.hashCode(),
        displayName,
        companyId,
        iconType,
        isDisabled,
        isInteraction,
        isLocked,
        isDefaultTaskType
    )

    /**
     * No file descriptors are written into the parcel, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CustomActivityTypeModel(id=$id, displayName=$displayName, companyId=$companyId, iconType=$iconType, isDisabled=$isDisabled, isInteraction=$isInteraction, isLocked=$isLocked, isDefaultTaskType=$isDefaultTaskType)"
    }

    /**
     * The write order is id, displayName, companyId, the icon-type flag and its value, then the
     * four booleans as 1 or 0. createFromParcel must mirror this order exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(displayName)
        dest.writeSerializable(companyId)
        // A presence flag precedes the nullable icon type
        val iconType = this.iconType
        // For example, iconType 5 writes 1 then 5, while null writes only 0. The reader therefore
        // consumes one or two ints here.
        if (iconType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconType)
        }
        dest.writeInt(if (isDisabled) 1 else 0)
        dest.writeInt(if (isInteraction) 1 else 0)
        dest.writeInt(if (isLocked) 1 else 0)
        dest.writeInt(if (isDefaultTaskType) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CustomActivityTypeModel> {
        /**
         * Kotlin evaluates arguments left to right, so the reads happen in the order the values
         * were written. The icon-type flag decides whether a second int is read.
         */
        override fun createFromParcel(source: Parcel): CustomActivityTypeModel {
            return CustomActivityTypeModel(
                source.readSerializable()                    as BigInteger?,
                source.readString(),
                source.readSerializable()                    as BigInteger?,
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt()                             != 0,
                source.readInt()                             != 0,
                source.readInt()                             != 0,
                source.readInt()                             != 0)
        }

        override fun newArray(size: Int): Array<CustomActivityTypeModel?> {
            return arrayOfNulls(size)
        }

        private const val DEFAULT_ICON_ID = -1

    }

    enum class SystemType(val value: String) {
        PHONE_CALL("Phone Call"),
        SMS("SMS"),
        MEETING("Meeting"),
        TODO("To Do");

        fun getName() : String {
            return this.value
        }
    }


}
