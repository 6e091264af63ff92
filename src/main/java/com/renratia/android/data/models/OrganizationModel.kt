/*
 * Models an organization as a contactable entity whose fields Gson maps from JSON. Its getters
 * fill in missing data. The primary contact falls back to the related contact. The contact group
 * is looked up in the session's custom settings. The display description is rebuilt on every read
 * from the related contact count, the primary contact's name or the email domain. The
 * constructor's entity type parameter lets subclasses reuse this model under another type.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasContactGroup
import com.renratia.android.data.models.interfaces.IHasEmailDomain
import com.renratia.android.data.models.interfaces.IHasPrimaryContact
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.data.models.interfaces.IHasRelatedContact
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

open class OrganizationModel(
        _entityTpe: EntityType = EntityType.ORGANIZATION
) : ContactableEntityModel(_entityTpe),
        IHasRelatedContact, IHasPrimaryContact, IHasEmailDomain, IHasContactGroup, IHasProfileImage {

    //region - Properties
    @SerializedName("primary_contact_id")
    override var primaryContactId: BigInteger? = null

    // Falls back to the related contact when no primary contact is set
    @SerializedName("primary_contact")
    override var primaryContact: ContactModel? = null
        get() = field ?: this.relatedContact

    @SerializedName("related_contact")
    override var relatedContact: ContactModel? = null

    @SerializedName("email_domain")
    override var emailDomain: String? = null

    @SerializedName("profile_image_url")
    override var profileImageUrl: String? = null

    @SerializedName("contact_group_id")
    override var contactGroupId: BigInteger? = null

    // Without a stored group, resolves it from the custom settings by id, or falls back to the default group
    @SerializedName("contact_group")
    override var contactGroupModel: ContactGroupModel? = null
        get() {
            // The session settings are read again on each call. A group found there is returned
            // but not stored in the field, so every later read repeats the lookup.
            if (field == null &&
                    this.contactGroupId != null && Session.getCustomSettingsModel() != null) {
                return Session.getCustomSettingsModel()?.getContactGroupById(
                        this.contactGroupId!!
                )
            } else if (field == null &&
                    Session.getCustomSettingsModel() != null) {
                // Reached only when no group id is set. If the session has no custom settings, the
                // getter falls through and returns the null field.
                return Session.getCustomSettingsModel()?.getDefaultContactGroupModel()
            }

            return field
        }
        set(value) {
            field = value
            // Keeps the id in step with the model. Setting null clears the id, so the next read
            // falls back to the default group.
            this.contactGroupId = value?.id
        }

    @SerializedName("num_related_deals")
    var numRelatedDeals: Int = 0

    @SerializedName("num_related_contacts")
    var numRelatedContacts: Int = 0

    @SerializedName("primary_website")
    var primaryWebsite: String? = null

    @Transient
    override val isEditable = true

    @Transient
    override var displayDescription: String? = null
        get() = describe()
    //endregion

    //region - Constructors
    constructor(name: String?) : this() {
        // Delegates to the primary constructor, so the entity type stays ORGANIZATION.
        this.name = name
    }
    //endregion

    //region - Public Methods
    /**
     * The description shown for displayDescription; a stored value is never read.
     */
    private fun describe(): String? {
        val hasRelatedContacts = this.numRelatedContacts > 0
        val hasEmailDomain = !this.emailDomain.isNullOrBlank()

        // Related contacts win over the email domain. With 3 related contacts, the resource string
        // is formatted with 3 and the plural contact name. With exactly 1, the result is the
        // primary or related contact's name, or an empty string if neither exists. A count of 0 or
        // below moves on to the domain.
        return if (hasRelatedContacts) {
            if (this.numRelatedContacts == 1) {
                this.primaryContact?.displayName ?: ""
            } else {
                val description = PWApp.get().resources.getString(
                        R.string.organization_item_related_contacts, this.numRelatedContacts,
                        EntityType.CONTACT.displayNamePlural)
                description
            }
        } else if (hasEmailDomain) {
            // Reached only with no related contacts and a non-blank domain; otherwise the result
            // is an empty string.
            this.emailDomain
        } else {
            ""
        }
    }
    //endregion
}
