/*
 * Holds one suggested email recipient, built from JSON keyed by the SerializedName annotations or
 * from the secondary constructors, and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel handle the same fields in the same order: an
 * entity-type flag and name, the id, then the four strings. displayName is worked out each time it
 * is read and is never parcelled.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class EmailRecipientSuggestionModel(
    @SerializedName("entity_type")
    var entityType: EntityType? = null,

    @SerializedName("entity_id")
    var entityId: BigInteger? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("email_address")
    var emailAddress: String? = null,

    @SerializedName("email_address_type")
    var emailAddressType: String? = null,

    @SerializedName("profile_image_url")
    var profileImageUrl: String? = null

) : IHasDisplayName, Parcelable {
    /**
     * Falls back from name to emailAddress; a blank value counts as missing. Returns "" when both
     * are blank, so the result is never null. A value set here is stored but not read.
     */
    @Transient
    override var displayName: String? = null
        get() {
            if (!name.isNullOrBlank()) {
                return name
            } else if (!emailAddress.isNullOrBlank()) {
                return emailAddress
            }
            return ""
        }

    /**
     * Both secondary constructors start from the primary one with every field null and then fill
     * in only the values given.
     */
    constructor(name: String?, emailAddress: String?) : this() {
        this.name = name
        this.emailAddress = emailAddress
    }

    constructor(emailAddress: String?) : this() {
        this.emailAddress = emailAddress
    }

    val capitalizedEmailAddressType: String?
        get() = StringUtil.capitalize(emailAddressType)

    constructor(model: EmailRecipientSuggestionModel, emailAddress: String?, emailAddressType: String?) : this(
        model.entityType, model.entityId, model.displayName, emailAddress, emailAddressType, model.profileImageUrl
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether an enum name follows; createFromParcel reads this int
        // first and reads a name only after a nonzero flag.
        if (entityType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(entityType!!.name)
        }
        // entityId is written as a Serializable and cast back to BigInteger? on read.
        dest.writeSerializable(entityId)
        dest.writeString(name)
        dest.writeString(emailAddress)
        dest.writeString(emailAddressType)
        dest.writeString(profileImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<EmailRecipientSuggestionModel> {
        override fun createFromParcel(source: Parcel): EmailRecipientSuggestionModel {
            // Kotlin evaluates these arguments left to right, which matches the write order in
            // writeToParcel.
            return EmailRecipientSuggestionModel(
                    if (source.readInt() == 0) null else EntityType.valueOf(source.readString()!!),
                    source.readSerializable() as BigInteger?,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<EmailRecipientSuggestionModel?> {
            return arrayOfNulls(size)
        }
    }

}
