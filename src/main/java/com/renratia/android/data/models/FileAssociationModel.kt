/*
 * Holds a file association as parsed from JSON by Gson, with id, type and a nested attributes
 * object, and lets it travel between Android components as a Parcelable. The outer writeToParcel
 * writes id and type, then a presence flag, and when attributes are present it delegates to their
 * own writeToParcel. The Parcel constructor reads the same sequence back, using the nested CREATOR
 * for the attributes. Both classes rely on the writer and reader handling fields in exactly the
 * same order, because a Parcel carries no field names.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.AppConstants

data class FileAssociationModel(
        @field:SerializedName("id")
        var id: String? = null,
        @field:SerializedName("type")
        var type: String? = null,
        @field:SerializedName("attributes")
        var attributes: FileAssociationAttributes? = null) : AssociationModel2(), Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else FileAssociationAttributes.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * The write order here must mirror the Parcel constructor above; swapping any two writes
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // Kotlin does not smart-cast a mutable property, so this local copy lets the null check
        // narrow the type for the call below.
        val attributes = attributes
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested attribute payload. The size field is a non-null Int defaulting to 0, so it is written
     * directly without a flag, while the nullable Ints and the enum each get a flag.
     */
    data class FileAssociationAttributes(
            @field:SerializedName("name")
            var name: String? = null,
            @field:SerializedName("size")
            var size: Int = 0,
            @field:SerializedName("extension")
            var extension: String? = null,
            @field:SerializedName("sync_method")
            var syncMethod: AppConstants.FilesSyncMethod? = null,
            @field:SerializedName("storage_provider_id")
            var storageProviderId: Int? = null,
            @field:SerializedName("storage_provider_name")
            var storageProviderName: String? = null,
            @field:SerializedName("external_id")
            var externalId: String? = null,
            @field:SerializedName("external_preview_url")
            var externalPreviewUrl: String? = null,
            @field:SerializedName("num_contact_associations")
            var numContactAssociations: Int? = null,
            @field:SerializedName("created_at")
            var createdAt: String? = null,
            @field:SerializedName("updated_at")
            var updatedAt: String? = null,
            @field:SerializedName("related_at")
            var relatedAt: String? = null) : BaseDataModel(), Parcelable {
        /**
         * Reads twelve values in the writer's order. For example, a storageProviderId of 7 arrives
         * as flag 1 then 7, while a null one arrives as flag 0 alone, so the next readString
         * starts right after the flag.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AppConstants.FilesSyncMethod.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(size)
            parcel.writeString(extension)
            val syncMethod = syncMethod
            if (syncMethod == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The enum is stored by its constant name and rebuilt with valueOf, which throws
                // IllegalArgumentException if the name matches no constant when read.
                parcel.writeString(syncMethod.name)
            }
            val storageProviderId = storageProviderId
            if (storageProviderId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(storageProviderId)
            }
            parcel.writeString(storageProviderName)
            parcel.writeString(externalId)
            parcel.writeString(externalPreviewUrl)
            val numContactAssociations = numContactAssociations
            if (numContactAssociations == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(numContactAssociations)
            }
            parcel.writeString(createdAt)
            parcel.writeString(updatedAt)
            parcel.writeString(relatedAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * It is named CREATOR so Android's Parcelable lookup finds it, and the outer constructor
         * also calls it directly for the nested attributes.
         */
        companion object CREATOR : Parcelable.Creator<FileAssociationAttributes> {
            override fun createFromParcel(parcel: Parcel): FileAssociationAttributes {
                return FileAssociationAttributes(parcel)
            }

            override fun newArray(size: Int): Array<FileAssociationAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Entry point for unparcelling a FileAssociationModel; newArray only allocates a typed array
     * of nulls.
     */
    companion object CREATOR : Parcelable.Creator<FileAssociationModel> {
        override fun createFromParcel(parcel: Parcel): FileAssociationModel {
            return FileAssociationModel(parcel)
        }

        override fun newArray(size: Int): Array<FileAssociationModel?> {
            return arrayOfNulls(size)
        }
    }
}
