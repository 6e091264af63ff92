/*
 * Models one email recipient that Gson fills from the JSON keys contact_id, value_1 and value_2,
 * and that can travel in a Parcel. The id falls back to contactId when unset. displayName picks
 * the name, then the email, then a localized placeholder, and contactModel builds a ContactModel
 * from these values. writeToParcel and CREATOR must keep the same field order, and neither id nor
 * displayName is written to the parcel.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasEmailAddress
import com.renratia.android.data.models.interfaces.IHasId
import java.math.BigInteger

data class EmailRecipientModel(

        @SerializedName("contact_id")
        var contactId: BigInteger? = null,

        @SerializedName("value_1")
        var name: String? = null,

        @SerializedName("value_2")
        override var email: String? = null

): BaseDataModel(), IHasId, IHasEmailAddress, IHasDisplayName, Parcelable {

    // Falls back to the contact id when no id is set
    @SerializedName("id")
    override var id: BigInteger? = null
        get() = field ?: contactId

    /**
     * A new ContactModel is built on every read, and its name is displayName, so it can hold the
     * email or the placeholder text rather than the raw name.
     */
    val contactModel: ContactModel
        get() = ContactModel().apply {
            id = contactId
            primaryEmail = this@EmailRecipientModel.email
            name = this@EmailRecipientModel.displayName
        }

    @Transient
    override var displayName: String? = null
        get() {
            return when {
                name.isNullOrBlank() -> {
                    when {
                        // Only reached when both name and email are null or blank, and it needs
                        // the PWApp instance to resolve the string.
                        email.isNullOrBlank() -> PWApp.get().getString(R.string.email_no_recipients)
                        else -> email
                    }
                }
                else -> name
            }
        }

    /**
     * The order here is contactId, name, email, and createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(contactId)
        parcel.writeString(name)
        parcel.writeString(email)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EmailRecipientModel> = object : Parcelable.Creator<EmailRecipientModel> {

            override fun createFromParcel(input: Parcel): EmailRecipientModel =
                    EmailRecipientModel(
                            contactId = input.readSerializable() as BigInteger?,
                            name = input.readString(),
                            email = input.readString()
                    )

            override fun newArray(size: Int): Array<EmailRecipientModel?> = arrayOfNulls(size)
        }
    }
}
