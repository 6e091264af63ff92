/*
 * Represents a person contact, mapping Gson JSON keys onto name, title, email, organization, image
 * and contact-group properties on top of the phone, address and interaction data in
 * ContactableEntityModel. Several getters compute their value on each read: display description,
 * initials, full name and abbreviation are built from the name parts, title, organization and
 * emails. The contact-group getter resolves the group lazily through the session's custom settings
 * and caches it, while its setter keeps contactGroupId in step. relatedOrganization and
 * associatedEntity both read primaryOrganization, so an organization attached through
 * createAssociatedEntity ends up in the serialized primary_organization. Sorting compares person
 * names first and ids second.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.ICalendarEventAttendee
import com.renratia.android.data.models.interfaces.IHasContactGroup
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.interfaces.IHasPersonName
import com.renratia.android.data.models.interfaces.IHasPrimaryOrganization
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.data.models.interfaces.IHasRelatedOrganization
import com.renratia.android.data.models.interfaces.IHasTitle
import com.renratia.android.data.models.interfaces.ISupportsAssociatedEntityOnCreation
import com.renratia.android.session.Session
import com.renratia.android.utils.NameUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import java.util.Locale

open class ContactModel(
    entityType: EntityType = EntityType.CONTACT,
    @Expose(deserialize = false)
    @SerializedName("first_name")
    override var firstName: String? = null,
    @Expose(deserialize = false)
    @SerializedName("middle_name")
    override var middleName: String? = null,
    @Expose(deserialize = false)
    @SerializedName("last_name")
    override var lastName: String? = null,
    @SerializedName("title")
    override var title: String? = null,
    @SerializedName("primary_email")
    override var primaryEmail: String? = null,
    @SerializedName("primary_website")
    var primaryWebsite: String? = null,
    @SerializedName("primary_organization")
    override var primaryOrganization: OrganizationModel? = null,
    @SerializedName("emails")
    override var emails: List<TypedPropertyModel> = emptyList(),
    @SerializedName("profile_image_url")
    override var profileImageUrl: String? = null,
    @SerializedName("contact_group_id")
    override var contactGroupId: BigInteger? = null
): ContactableEntityModel(entityType), IHasPersonName, IHasRelatedOrganization,
    IHasPrimaryOrganization, IHasContactGroup, IHasEmailAddresses, IHasTitle, IHasProfileImage,
    ISupportsAssociatedEntityOnCreation, ICalendarEventAttendee {
    @SerializedName("contact_group")
    override var contactGroupModel: ContactGroupModel? = null
        get() {
            // A cached group, whether set directly or found earlier, wins over any lookup.
            if (field != null) return field
            contactGroupId?.let { contactGroupId ->
                if (Session.getCustomSettingsModel() == null) return null
                // If the settings hold no group with this id, the field stays null and the lookup
                // repeats on the next read.
                field = Session.getCustomSettingsModel()?.getContactGroupById(contactGroupId)
                return field
            } ?: Session.getCustomSettingsModel()?.let {
                field = it.getDefaultContactGroupModel()
                return field
            }
            // Reached only when there is no contactGroupId and no session settings, so this
            // returns null.
            return field
        }
        set(value) {
            field = value
            // Keeps the serialized contact_group_id in step with the model; assigning null also
            // clears the id.
            contactGroupId = value?.id
        }
    @Transient
    override var relatedOrganization: OrganizationModel? = null
        get() = primaryOrganization
        set(value) {
            field = value
            primaryOrganization = value
        }
    var syncedPhoneId: String? = null

    /**
     * Picks the first non-blank of: "title + organization" through the string resource, the title
     * alone, the organization name, the first possible email, and finally an empty string. For
     * example, title "CEO" with a blank organization name gives "CEO". Reading firstPossibleEmail
     * here can also set primaryEmail.
     */
    @Transient
    override var displayDescription: String? = null
        get() {
            val contactTitleIsEmpty: Boolean = if (title == null) true else title!!.isBlank()
            val organizationNameIsEmpty: Boolean = if (primaryOrganization?.displayName == null) true else primaryOrganization?.displayName!!.isBlank()
            return if (!contactTitleIsEmpty && !organizationNameIsEmpty) {
                PWApp.get().getString(R.string.contact_details_title_description, title, primaryOrganization!!.displayName)
            } else if (!contactTitleIsEmpty) {
                title
            } else if (!organizationNameIsEmpty) {
                primaryOrganization?.displayName
            } else if (!firstPossibleEmail.isNullOrBlank()){
                firstPossibleEmail
            } else if (!firstPossibleEmail.isNullOrBlank()) {
                firstPossibleEmail
            } else {
                ""
            }
        }

    /**
     * Computed from displayName on every read; any assigned value is stored but never returned.
     */
    @Transient
    override var initials: String? = null
        get() = StringUtil.getInitialsFromText(displayName)

    /**
     * Always returns name; values assigned to displayName are never read back.
     */
    override var displayName: String? = ""
        get() = name

    /**
     * Joins the non-null parts with spaces, e.g. first "Ana" and last "Lopez" give "Ana Lopez",
     * while first "Ana" alone gives "Ana " with a trailing space. If every part is null or blank,
     * it falls back to name, then to an empty string.
     */
    val fullName: String
        get() {
            var name = ""
            firstName?.let { name += firstName + " " }
            middleName?.let { name += middleName + " " }
            lastName?.let { name += lastName }
            if (name.isBlank()) {
                name = this.name ?: ""
            }
            return name;
        }

    /**
     * Takes the first letter of each non-empty name part, falls back to name, then keeps at most
     * the first two characters in upper case. "Ana Maria Lopez" gives "AML", then "AM"; an empty
     * name gives the range 0..-1, which is empty, so the result is "".
     */
    val abbreviation: String
        get() {
            var name = ""
            if (!firstName.isNullOrEmpty()) {
                name += firstName!!.get(0)
            }
            if (!middleName.isNullOrEmpty()) {
                name += this.middleName!!.get(0)
            }
            if (!lastName.isNullOrEmpty()) {
                name += lastName!!.get(0)
            }
            if (name.isBlank()) {
                name = this.name ?: ""
            }
            return name.slice(0..(name.lastIndex).coerceAtMost(1)).uppercase(Locale.ROOT);
        }

    /**
     * Reading this getter has a side effect: it can overwrite primaryEmail with the first email's
     * value, which then also appears in the serialized primary_email. That value may itself be
     * null.
     */
    override val firstPossibleEmail: String?
        get() {
            // Fall back to the first listed email when no primary email is set.
            if ((primaryEmail == null || primaryEmail.isNullOrBlank()) && !emails.isNullOrEmpty()) {
                primaryEmail = emails?.get(0)?.value
            }

            return primaryEmail
        }

    /**
     * Resolves through relatedOrganization, so it is the primary organization.
     */
    override val associatedEntity: BaseEntityModel?
        get() = relatedOrganization

    override fun hasEmails(): Boolean {
        return !emails.isNullOrEmpty()
    }

    override fun supportsEntityAssociation(): Boolean {
        return true
    }

    /**
     * A null model, or a model of any type other than ORGANIZATION, leaves the contact unchanged.
     */
    override fun createAssociatedEntity(entityModel: BaseEntityModel?) {
        if (entityModel?.entityType == EntityType.ORGANIZATION) {
            relatedOrganization = entityModel as OrganizationModel
        }
    }

    /**
     * Other person-named entities are ordered by NameUtil.comparePersonNames. If the names tie,
     * the ids decide: this id 5 and another id null yields -1, so this contact sorts first.
     * Entities without person names defer to the base comparison.
     */
    override fun compareTo(other: BaseEntityModel): Int {
        return when (other) {
            is IHasPersonName -> {
                val nameComparison = NameUtil.comparePersonNames(this, other)

                // Names exactly match; compare IDs as a tie breaker, a missing ID ranks lower
                if (nameComparison != 0) {
                    nameComparison
                } else {
                    // A missing id sorts after a present one; two missing ids are equal.
                    other.id?.let { otherId -> id?.compareTo(otherId) ?: 1 } ?: if (id == null) 0 else -1
                }
            }
            else -> super.compareTo(other)
        }
    }
}
