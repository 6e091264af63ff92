package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasEmailAddress
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.models.interfaces.IHasProfileImage
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.math.BigInteger

/**
 * A wrapper Contact that is used when an email is coming from the server, the server sends models
 * that have display name, email, contact id and profile image url.
 * This wrapper is responsible for "translating" that information from that reduced email contact
 * to a fully realized ContactModel
 */
@Parcelize
data class EmailContactModel(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("email")
        override var email: String? = null,
        @SerializedName("contact_id")
        var contactId: BigInteger? = null,
        @SerializedName("profile_image_url")
        override var profileImageUrl: String? = null,
) : BaseDataModel(), IHasId, IHasEmailAddress, IHasDisplayName, IHasProfileImage {

    // Falls back to the contact id when no id was set
    @SerializedName("id")
    override var id: BigInteger? = null
        set(value) {
            // Reads fall back to contactId while this field is null.
            field = value
        }
        get() = field ?: contactId

    /**
     * The setter stores a value the getter never returns. Reads always give name, or email when
     * name is null.
     */
    @Transient
    @IgnoredOnParcel
    override var displayName: String? = null
        set(displayName) {
            field = displayName
        }
        get() = name ?: email

    /**
     * Builds a new ContactModel on each read from contactId, not the id fallback, and the derived
     * display name. Email and profile image are not copied.
     */
    val contactModel: ContactModel
        get() {
            val contact = ContactModel()
            contact.id = contactId
            contact.displayName = displayName

            return contact
        }
}
