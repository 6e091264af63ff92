/*
 * Represents a contact linked to another record as an id, a type and an optional attributes block,
 * mapped from JSON by Gson and written into a Parcel by hand. The outer writer puts down id and
 * type, then a presence int, then calls the attributes' own writeToParcel inline. The outer
 * CREATOR reads the same sequence and passes the parcel to the attributes' CREATOR at that point,
 * so both sides must stay in step field for field.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContactAssociationModel(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("attributes")
        var attributes: ContactAssociationAttributes? = null
) : AssociationModel2(), Parcelable {

    /**
     * Contact details carried with an association, with every field nullable, including the
     * file-association count.
     */
    data class ContactAssociationAttributes(@SerializedName("name")
                                            var name: String? = null,

                                            @SerializedName("title")
                                            var title: String? = null,

                                            @SerializedName("email")
                                            var email: String? = null,

                                            @SerializedName("profile_image_url")
                                            var profileImageUrl: String? = null,

                                            @SerializedName("primary_organization_name")
                                            var primaryOrganizationName: String? = null,

                                            @SerializedName("num_file_document_associations")
                                            var numFileAssociations: Int? = null) :
            BaseDataModel(), Parcelable {
                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(name)
                    out.writeString(title)
                    out.writeString(email)
                    out.writeString(profileImageUrl)
                    out.writeString(primaryOrganizationName)
                    // Presence flag, followed by the value when present
                    val numFileAssociations = numFileAssociations
                    // Copying the property into a local lets Kotlin smart-cast it to Int, which it
                    // cannot do on a mutable property. A count of 3 writes 1 then 3, while null
                    // writes only 0.
                    if (numFileAssociations == null) {
                        out.writeInt(0)
                    } else {
                        out.writeInt(1)
                        out.writeInt(numFileAssociations)
                    }
                }

                companion object {
                    @JvmField val CREATOR: Parcelable.Creator<ContactAssociationAttributes> = object : Parcelable.Creator<ContactAssociationAttributes> {

                        // Reads the five strings in the order they were written. The last argument
                        // reads the presence int first, so a null count uses one int and a present
                        // count uses two.
                        override fun createFromParcel(parcel: Parcel): ContactAssociationAttributes {
                            return ContactAssociationAttributes(
                                    parcel.readString(),
                                    parcel.readString(),
                                    parcel.readString(),
                                    parcel.readString(),
                                    parcel.readString(),
                                    if (parcel.readInt() == 0) null else parcel.readInt())
                        }

                        override fun newArray(size: Int): Array<ContactAssociationAttributes?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

    }



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        // The flag tells the reader whether an attributes block follows. When it is null, nothing
        // is written after the id and type.
        if (attributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The block is written inline rather than through writeParcelable, so no class name
            // comes before it, and the reader must call the attributes' CREATOR directly.
            attributes?.writeToParcel(out, flags)
        }
    }



    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ContactAssociationModel> = object : Parcelable.Creator<ContactAssociationModel> {

            // Mirrors writeToParcel by reading two strings, then using the presence int to decide
            // whether to parse attributes from the current position.
            override fun createFromParcel(parcel: Parcel): ContactAssociationModel {
                return ContactAssociationModel(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ContactAssociationAttributes.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ContactAssociationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
