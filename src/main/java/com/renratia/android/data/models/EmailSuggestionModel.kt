/*
 * Models one suggested email address that Gson fills from JSON, with secondary constructors for a
 * name with an address, an address only, or a copy of another suggestion under a new address and
 * type. displayName picks the name, then the address, and otherwise returns an empty string, never
 * null. Parcelling writes entityId, a 0/1 presence flag, the entity type's constant name when
 * present, and then four strings. CREATOR reads that same sequence back and rebuilds the type with
 * EntityType.valueOf.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class EmailSuggestionModel(
    @SerializedName("entity_id") var entityId: BigInteger? = null,
    @SerializedName("entity_type") var entityType: EntityType? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("email_address") var emailAddress: String? = null,
    @SerializedName("email_address_type") var emailAddressType: String? = null,
    @SerializedName("profile_image_url") var profileImageUrl: String? = null
) : IHasDisplayName, Parcelable {

    constructor(name: String?, emailAddress: String?) : this() {
        this.name = name
        this.emailAddress = emailAddress
    }

    constructor(emailAddress: String?) : this() {
        this.emailAddress = emailAddress
    }

    @Transient
    override var displayName: String? = null
        get() {
            return when {
                !name.isNullOrBlank() -> name
                !emailAddress.isNullOrBlank() -> emailAddress
                else -> ""
            }
        }

    val capitalizedEmailAddressType: String
        get() = StringUtil.capitalize(emailAddressType)

    /**
     * The name is taken from model.displayName, so a model with a null name and address "x@y"
     * gives a copy whose name is "x@y", while the copy has the new address and type.
     */
    constructor(model: EmailSuggestionModel, emailAddress: String?, emailAddressType: String?) : this (
            entityId = model.entityId,
            entityType = model.entityType,
            name = model.displayName,
            emailAddress = emailAddress,
            emailAddressType = emailAddressType,
            profileImageUrl = model.profileImageUrl
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(entityId)
        // With the flag at 0 no type string follows, and the reader must check the same flag to
        // stay aligned.
        parcel.writeInt(if (entityType == null) 0 else 1)
        // Inside apply the receiver is the EntityType value, so name here is that constant's name,
        // not the suggestion's name, and valueOf reads it back.
        entityType?.apply {
            parcel.writeString(name)
        }
        parcel.writeString(name)
        parcel.writeString(emailAddress)
        parcel.writeString(emailAddressType)
        parcel.writeString(profileImageUrl)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EmailSuggestionModel> = object : Parcelable.Creator<EmailSuggestionModel> {
            override fun createFromParcel(parcel: Parcel): EmailSuggestionModel =
                EmailSuggestionModel(
                    entityId = parcel.readSerializable() as BigInteger?,
                    entityType = if (parcel.readInt() == 0) null else EntityType.valueOf(parcel.readString()!!),
                    name = parcel.readString(),
                    emailAddress = parcel.readString(),
                    emailAddressType = parcel.readString(),
                    profileImageUrl = parcel.readString()
                )

            override fun newArray(size: Int): Array<EmailSuggestionModel?> =
                arrayOfNulls(size)
        }
    }
}
