/*
 * Describes an account owner and its nested attributes, which Gson can fill from JSON and Android
 * can pass through a Parcel. Each createFromParcel must read the fields in the order writeToParcel
 * wrote them. That order is id, then type, then an int flag, and then the attributes inline, only
 * when the flag is nonzero. Changing one side without the other shifts every later read.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountOwnerModel(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("attributes")
        var attributes: AccountOwnerAttributes? = null
) : BaseDataModel(), Parcelable {

    /**
     * The nested write receives the same flags, and its fields land right after the marker int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // A leading int marks whether the nullable attributes follow
        val attributes = this.attributes
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds it when rebuilding the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AccountOwnerModel> {
        /**
         * The third argument reads the marker int first. A 0 yields null attributes without
         * reading further, and any other value hands the same parcel to the nested creator.
         */
        override fun createFromParcel(parcel: Parcel): AccountOwnerModel {
            return AccountOwnerModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AccountOwnerAttributes.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AccountOwnerModel?> {
            return arrayOfNulls(size)
        }
    }

    data class AccountOwnerAttributes(
            @SerializedName("name")
            var name: String? = null,
            @SerializedName("primary_email")
            var primaryEmail: String? = null,
            @SerializedName("is_account_owner")
            var isAccountOwner: Boolean = false
    ) : BaseDataModel(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(primaryEmail)
            // The boolean travels as an int, 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            parcel.writeInt(if (isAccountOwner) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AccountOwnerAttributes> {
            override fun createFromParcel(parcel: Parcel): AccountOwnerAttributes {
                return AccountOwnerAttributes(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AccountOwnerAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
