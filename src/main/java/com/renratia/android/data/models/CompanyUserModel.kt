/*
 * Holds one company user's account record as sent by the server, with Gson filling the annotated
 * constructor properties from JSON and Kotlin @Transient fields left out of that mapping. The same
 * record feeds the app's name, email, phone, profile-image and calendar-attendee interfaces. It
 * also acts as a Spyglass mention, giving the text shown in a mention token and the encoded text
 * stored for it. It is moved between Android components as a Parcelable, and writeToParcel and
 * CREATOR.createFromParcel must read and write the fields in exactly the same order.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.linkedin.android.spyglass.mentions.Mentionable
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.ICalendarEventAttendee
import com.renratia.android.data.models.interfaces.IHasDisplayDescription
import com.renratia.android.data.models.interfaces.IHasEmailAddress
import com.renratia.android.data.models.interfaces.IHasName
import com.renratia.android.data.models.interfaces.IHasPersonName
import com.renratia.android.data.models.interfaces.IHasPhoneNumbers
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.data.models.interfaces.IMentionable
import com.renratia.android.session.Session
import com.renratia.android.utils.LocaleUtils
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import java.util.Objects

data class CompanyUserModel(
    @SerializedName("id")
    override var id: BigInteger? = null,
    @SerializedName("user_id")
    var userId: BigInteger? = null,
    @SerializedName("company_id")
    var companyId: BigInteger? = null,
    @SerializedName("email")
    override var email: String? = null,
    @SerializedName("repaired_email")
    var repairedEmail: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("full_name")
    var fullName: String? = null,
    @SerializedName("display_name")
    override var displayName: String? = null,
    @SerializedName("initial")
    override var initials: String? = null,
    @SerializedName("profile_image")
    override var profileImageUrl: String? = null,
    @SerializedName("bcc_alias")
    var bccAlias: String? = null,
    @SerializedName("is_admin")
    var isAdmin: Boolean = false,
    @SerializedName("is_account_owner")
    var isAccountOwner: Boolean = false,
    @SerializedName("capability_dropbox")
    var capabilityDropbox: Boolean? = null,
    @SerializedName("can_export")
    var canExport: Boolean = false,
    @SerializedName("can_google_sync")
    var canGoogleSync: Boolean = false,
    @SerializedName("trial_state")
    var trialState: AppConstants.UserTrialState? = null,
    @SerializedName("invite_to_trial")
    var inviteToTrial: Boolean = false,
    @SerializedName("date_format_str")
    var dateFormatString: String? = null,
    @SerializedName("intercom_sha256_id")
    var intercomUserSha: String? = null,
    @SerializedName("phones")
    var phones: List<TypedPropertyModel> = emptyList(),
    @SerializedName("group_memberships")
    var teams: List<GroupMembershipModel> = emptyList(),
    @SerializedName("booking_link")
    var bookingLink: String? = null,
    @SerializedName("settings")
    var companyUserSettingsModel: CompanyUserSettingsModel? = null
) : BaseEntityModel(EntityType.COMPANY_USER), IHasName, IHasEmailAddress, IHasPersonName, IHasDisplayDescription,
    IHasPhoneNumbers, IHasProfileImage, IMentionable, ICalendarEventAttendee {
    // Marked transient, so Gson skips it, it is not written to the parcel, and equals ignores it;
    // it is false again on every parsed or unparcelled copy.
    @Transient
    var isActive: Boolean = false

    @Transient
    private var eligibleForTrial = false // assigned with setEligibleForTrial

    // Always false, so callers going through the shared interfaces treat company users as
    // read-only.
    override val isEditable: Boolean
        get() = false

    // Reads come from fullName only, but a write sets both fullName and displayName, so renaming
    // through this property also changes the mention text and getDisplayName.
    override var name: String?
        get() = fullName
        set(name) {
            this.fullName = name
            this.displayName = name
        }

    // Initialized from fullName once, when the object is constructed, so later changes to fullName
    // or name do not update it. lastName gets the same value the same way.
    @Transient
    override var firstName: String? = fullName

    @Transient
    override var middleName: String? = ""

    @Transient
    override var lastName: String? = fullName

    // Separate from the serialized phones list and starts empty. hasPhoneNumbers and
    // firstPossiblePhoneNumber read phones, not this field.
    @Transient
    override var phoneNumbers: List<TypedPropertyModel> = emptyList()

    // Stores a transient flag that isEligibleForTrial does not read.
    fun setEligibleForTrial(eligibleForTrial: Boolean) {
        this.eligibleForTrial = eligibleForTrial
    }

    // Eligibility is derived from the trial state, not from the stored flag.
    fun isEligibleForTrial(): Boolean {
        return trialState == AppConstants.UserTrialState.ELIGIBLE_FOR_REINVITE
    }

    // Returns the value of the first entry in phones. With no phones it returns an empty string
    // rather than null.
    override val firstPossiblePhoneNumber: String?
        get() {
            if (hasPhoneNumbers()) return phones[0].value
            return ""
        }

    // Builds the stored form of a mention from the entity type value, the numeric id and the
    // display name, joined by colons inside the template. For id 42 and display name Ann, the
    // result holds the type value, 42 and Ann in that order. The non-null assertion on the
    // application context throws if no context is available yet.
    override fun getSuggestibleFormattedText(): String {
        val context = PWApp.getContext()
        return String.format(
            LocaleUtils.getLocale(context!!),
            MENTION_FORMATTED_TEXT,
            entityType.value,
            id,
            displayName
        )
    }

    // The id is the display name's hash, so two users with the same display name get the same id.
    // A user with no display name gets 0.
    override fun getSuggestibleId(): Int {
        return if (displayName == null) {
            0
        } else displayName.hashCode()
    }

    override fun getSuggestiblePrimaryText(): String {
        return "@$displayName"
    }

    // Shows the localized "you" instead of the name when this is the signed-in company user.
    fun getDisplayName(replaceCurrentUsername: Boolean): String? {
        // The session lookup runs only when a replacement is requested and this user has an id. In
        // that case requireNonNull throws if the session holds no company user id, instead of just
        // comparing against null.
        if (replaceCurrentUsername && id != null && id == Objects.requireNonNull(Session.getCompanyUserId())) {
            return PWApp.getContext().resources.getString(R.string.you)
        }
        return displayName
    }

    override fun hasPhoneNumbers(): Boolean {
        // phones is non-null by type, so this is true only when the list has at least one entry.
        return !phones.isNullOrEmpty()
    }

    // A backspace into the mention removes the whole token instead of trimming it character by
    // character.
    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle {
        return Mentionable.MentionDeleteStyle.FULL_DELETE
    }

    // FULL shows "@" plus the display name. PARTIAL shows the first word only when the name splits
    // into more than one part on single spaces, so "Ann Lee" gives "Ann" and "Ann" gives an empty
    // string. A null name and every other mode also give an empty string.
    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String {
        var s = ""
        when (mode) {
            Mentionable.MentionDisplayMode.FULL -> s = "@$displayName"
            Mentionable.MentionDisplayMode.PARTIAL -> {
                s = ""
                val display = displayName
                val split = if (display != null)
                    display.split(" ".toRegex()).toTypedArray() else arrayOf<String>()
                if (split.size > 1) s = split[0]
            }
            else -> s = ""
        }
        return s
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value other than the strings is written as a 0 or 1 marker, followed by the
    // value only when the marker is 1. Lists are written as a count followed by their items.
    // createFromParcel depends on this exact order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this.id)
        dest.writeSerializable(this.userId)
        dest.writeSerializable(this.companyId)
        dest.writeString(this.email)
        dest.writeString(this.repairedEmail)
        dest.writeString(this.title)
        dest.writeString(this.fullName)
        dest.writeString(this.displayName)
        dest.writeString(this.initials)
        dest.writeString(this.profileImageUrl)
        dest.writeString(this.bccAlias)
        dest.writeInt((if (this.isAdmin) 1 else 0))
        dest.writeInt((if (this.isAccountOwner) 1 else 0))
        val capabilityDropbox = this.capabilityDropbox
        if (capabilityDropbox == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt((if (capabilityDropbox) 1 else 0))
        }
        dest.writeInt(if (this.canExport) 1 else 0)
        dest.writeInt(if (this.canGoogleSync) 1 else 0)
        if (this.trialState == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The enum is written by its constant name. Renaming a UserTrialState constant makes
            // valueOf fail on parcels written before the rename.
            dest.writeString(this.trialState!!.name)
        }
        dest.writeInt(if (this.inviteToTrial) 1 else 0)
        dest.writeString(this.dateFormatString)
        dest.writeString(this.intercomUserSha)

        // Phone entries are written directly through their own writeToParcel, without a class
        // name, so the reader must rebuild them with TypedPropertyModel.CREATOR.
        dest.writeInt(this.phones.size)
        for (phone in this.phones)
            phone.writeToParcel(dest, flags)

        dest.writeInt(this.teams.size)
        for (team in this.teams)
            // Teams go through writeParcelable, which records the class, so the reader uses
            // readParcelable with a class loader.
            dest.writeParcelable(team, flags)

        dest.writeString(this.bookingLink)

        if (this.companyUserSettingsModel == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            companyUserSettingsModel!!.writeToParcel(dest, flags)
        }
    }

    // Compares every constructor property one by one, including both lists element by element. The
    // transient fields (isActive, eligibleForTrial, firstName, middleName, lastName, phoneNumbers)
    // play no part in the result.
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CompanyUserModel) return false

        if (id != o.id) return false
        if (userId != o.userId) return false
        if (companyId != o.companyId) return false
        if (email != o.email) return false
        if (repairedEmail != o.repairedEmail) return false
        if (title != o.title) return false
        if (fullName != o.fullName) return false
        if (displayName != o.displayName) return false
        if (initials != o.initials) return false
        if (profileImageUrl != o.profileImageUrl) return false
        if (bccAlias != o.bccAlias) return false
        if (isAdmin != o.isAdmin) return false
        if (isAccountOwner != o.isAccountOwner) return false
        if (capabilityDropbox != o.capabilityDropbox) return false
        if (canExport != o.canExport) return false
        if (canGoogleSync != o.canGoogleSync) return false
        if (trialState != o.trialState) return false
        if (inviteToTrial != o.inviteToTrial) return false
        if (dateFormatString != o.dateFormatString) return false
        if (intercomUserSha != o.intercomUserSha) return false
        if (phones != o.phones) return false

        return if (teams != o.teams) false
        else if (bookingLink != o.bookingLink) false
        else companyUserSettingsModel == o.companyUserSettingsModel
    }

    companion object {

        /**
         * The positional arguments are the entity type value, the id and the display name. Both %d
         * slots take integers, and String.format accepts the BigInteger id there.
         */
        private const val MENTION_FORMATTED_TEXT = "@⸨%1\$d:%2\$d:%3\$s⸩"

        @JvmField
        val CREATOR: Parcelable.Creator<CompanyUserModel> = object : Parcelable.Creator<CompanyUserModel> {
            override fun createFromParcel(source: Parcel): CompanyUserModel {
                // The reads mirror writeToParcel step by step. Any field added to one side must be
                // added at the same position on the other, or every later read returns the wrong
                // data.
                val id = source.readSerializable() as BigInteger?
                val userId = source.readSerializable() as BigInteger?
                val companyId = source.readSerializable() as BigInteger?
                val email = source.readString()
                val repairedEmail = source.readString()
                val title = source.readString()
                val fullName = source.readString()
                val displayName = source.readString()
                val initials = source.readString()
                val profileImageUrl = source.readString()
                val bccAlias = source.readString()
                val isAdmin = source.readInt() != 0
                val isAccountOwner = source.readInt() != 0
                // A 0 marker means the value was null; otherwise a second int holds the Boolean.
                val capabilityDropbox = if (source.readInt() == 0) null else source.readInt() != 0
                val canExport = source.readInt() != 0
                val canGoogleSync = source.readInt() != 0
                val trialState = if (source.readInt() == 0) null
                else AppConstants.UserTrialState.valueOf(source.readString()!!)
                val inviteToTrial = source.readInt() != 0
                val dateFormatString = source.readString()
                val intercomUserSha = source.readString()

                val phoneCount = source.readInt()
                val phones = ArrayList<TypedPropertyModel>(phoneCount)
                repeat(phoneCount) {
                    phones.add(TypedPropertyModel.CREATOR.createFromParcel(source))
                }

                val teamCount = source.readInt()
                val teams = ArrayList<GroupMembershipModel>(teamCount)
                repeat(teamCount) {
                    // The non-null assertion throws if a team entry in the parcel comes back null.
                    teams.add(source.readParcelable<GroupMembershipModel>(CompanyUserModel::class.java.classLoader)!!)
                }

                val bookingLink = source.readString()
                val companyUserSettingsModel = if (source.readInt() != 0)
                    CompanyUserSettingsModel.CREATOR.createFromParcel(source) else null

                // Rebuilt through the constructor, so transient fields get their defaults and
                // firstName and lastName start from the unparcelled fullName.
                return CompanyUserModel(
                    id, userId, companyId, email, repairedEmail, title, fullName, displayName, initials,
                    profileImageUrl, bccAlias, isAdmin, isAccountOwner, capabilityDropbox, canExport, canGoogleSync,
                    trialState, inviteToTrial, dateFormatString, intercomUserSha, phones, teams, bookingLink,
                    companyUserSettingsModel
                )
            }

            override fun newArray(size: Int): Array<CompanyUserModel?> {
                return arrayOfNulls<CompanyUserModel>(size)
            }
        }
    }
}
