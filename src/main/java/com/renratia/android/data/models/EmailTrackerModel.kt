/*
 * Holds one email tracker record that Gson fills from JSON through the serialized names, and lets
 * it pass between Android components as a Parcelable. writeToParcel and CREATOR must write and
 * read the seven fields in the same order, since a Parcel carries no field names.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import java.math.BigInteger

data class EmailTrackerModel(
    @SerializedName("id")
    override var id: BigInteger? = null,
    @SerializedName("subject")
    var subject: String? = null,
    @SerializedName("recipient_name")
    var recipientName: String? = null,
    @SerializedName("opened")
    var opened: Boolean = false,
    @SerializedName("sender_msg_id")
    var senderMessageId: String? = null,
    @SerializedName("disabled")
    var disabled: Boolean = false,
    @SerializedName("tracker_id")
    val trackerId: String? = null
): BaseDataModel(), IHasId, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailTrackerModel> {
            // Reads the fields back in constructor order, which matches writeToParcel; reordering
            // one without the other shifts every later value.
            override fun createFromParcel(parcel: Parcel) = EmailTrackerModel(
                parcel.readSerializable() as BigInteger?,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<EmailTrackerModel>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeSerializable(id)
        writeString(subject)
        writeString(recipientName)
        // A boolean is stored as 1 or 0, so true becomes 1 and reads back as true through != 0.
        writeInt((if (opened) 1 else 0))
        writeString(senderMessageId)
        writeInt((if (disabled) 1 else 0))
        writeString(trackerId)
    }
}
