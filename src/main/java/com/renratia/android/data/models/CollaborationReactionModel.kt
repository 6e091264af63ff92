/*
 * Carries one reaction: its id, the reacting company user's id and the reaction body. Gson reads
 * the fields from JSON, and the model is passed between Android components as a Parcelable.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class CollaborationReactionModel(
    @SerializedName("id") var id: BigInteger? = null,
    @SerializedName("company_user_id") var companyUserId: BigInteger? = null,
    @SerializedName("body") var reaction: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // createFromParcel reads id, companyUserId and reaction in exactly this order, so
            // reordering either side would swap the values.
            writeSerializable(id)
            writeSerializable(companyUserId)
            writeString(reaction)
        }
    }

    companion object CREATOR : Parcelable.Creator<CollaborationReactionModel> {
        override fun createFromParcel(parcel: Parcel): CollaborationReactionModel = CollaborationReactionModel(parcel.readSerializable() as BigInteger?, (parcel.readSerializable() as BigInteger?), parcel.readString())

        override fun newArray(size: Int): Array<CollaborationReactionModel?> = arrayOfNulls(size)
    }
}
