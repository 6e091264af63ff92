/*
 * Models a lead that Gson maps to and from JSON by the @SerializedName keys, filling the person,
 * contact, status, money and group data its interfaces ask for. Gson skips the @Transient fields,
 * and initials, displayDescription and firstPossibleEmail ignore what is stored and derive a value
 * from other fields on each read. Leads sort by person name, then by id.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.ICalendarEventAttendee
import com.renratia.android.data.models.interfaces.IHasContactGroup
import com.renratia.android.data.models.interfaces.IHasCustomStatus
import com.renratia.android.data.models.interfaces.IHasCustomerSource
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.data.models.interfaces.IHasMonetaryValue
import com.renratia.android.data.models.interfaces.IHasOrganizationName
import com.renratia.android.data.models.interfaces.IHasPersonName
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.data.models.interfaces.IHasTitle
import com.renratia.android.session.Session
import com.renratia.android.utils.NameUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class LeadModel : ContactableEntityModel(EntityType.LEAD),
  IHasPersonName,
  IHasTitle,
  IHasContactGroup,
  IHasMonetaryValue,
  IHasEmailAddresses,
  IHasCustomerSource,
  IHasOrganizationName,
  IHasCustomStatus,
  IHasProfileImage,
  ICalendarEventAttendee {

  @SerializedName("first_name")
  @Expose(deserialize = false)
  override var firstName: String? = null

  @SerializedName("middle_name")
  @Expose(deserialize = false)
  override var middleName: String? = null

  @SerializedName("last_name")
  @Expose(deserialize = false)
  override var lastName: String? = null

  @SerializedName("title")
  override var title: String? = null

  @SerializedName("primary_email")
  override var primaryEmail: String? = null

  @SerializedName("emails")
  override var emails: List<TypedPropertyModel> = emptyList()

  override fun hasEmails(): Boolean {
    return emails.isNotEmpty()
  }

  @SerializedName("organization_name")
  override var organizationName: String? = ""

  @SerializedName("last_status_date")
  var lastStatusDate: String? = null

  @SerializedName("last_status_timestamp")
  var lastStatusTimestamp: String? = null

  @SerializedName("status")
  override var status: BigInteger? = null

  @SerializedName("status_duration_days")
  var statusDuration: Long? = null

  @Transient
  var hasConnectFields: Boolean = false

  @SerializedName("primary_website")
  var primaryWebsite: String? = null

  @Transient
  override var initials: String? = null
    get() {
      // Any assigned value is ignored; each read recomputes the initials from the current name
      // fields.
      return NameUtil.getInitials(this)
    }

  @SerializedName("customer_source_id")
  override var customerSourceId: BigInteger? = null

  @SerializedName("customer_source_name")
  var customerSourceName: String? = null

  @SerializedName("monetary_value")
  override var monetaryValue: Double? = null

  @SerializedName("monetary_unit")
  override var monetaryUnit: String? = null

  @SerializedName("converted_value")
  override var convertedValue: Double? = null

  @SerializedName("converted_unit")
  override var convertedUnit: String? = null

  @SerializedName("contact_group_id")
  override var contactGroupId: BigInteger? = null

  @SerializedName("contact_group")
  override var contactGroupModel: ContactGroupModel? = null
    get() {
      // Without a stored group, looks one up in the session's custom settings by contactGroupId,
      // then takes the default group; with no settings model it yields null.
      return field ?: Session.customSettingsModel?.getContactGroupById(contactGroupId)
      ?: Session.customSettingsModel?.getDefaultContactGroupModel()
    }
    set(value) {
      field = value
      // Reads back through the getter, so assigning null sets contactGroupId to whatever group the
      // fallback resolves; e.g. with id 5 and group 5 in the settings, it stays 5.
      contactGroupId = contactGroupModel?.id
    }

  @SerializedName("profile_image_url")
  override var profileImageUrl: String? = ""

  @Transient
  override var displayDescription: String? = null
    get() {
      // Both flags are true when the value is blank, so each !flag branch means that field has
      // text; e.g. title "Manager" with a blank organization gives "Manager", and with both blank
      // it falls to email, then phone, then "".
      val hasTitle = title.isNullOrBlank()
      val hasOrganization = organizationName.isNullOrBlank()
      return when {
        !hasTitle && !hasOrganization -> PWApp.get().getString(
            R.string.contact_details_title_description, title, organizationName)
        !hasTitle -> title
        !hasOrganization -> organizationName
        !StringUtil.isBlank(firstPossibleEmail) -> firstPossibleEmail
        !StringUtil.isBlank(firstPossiblePhoneNumber) -> firstPossiblePhoneNumber
        else -> ""
      }
    }

  @Transient
  override var firstPossibleEmail: String? = null
    get() {
      // A non-blank primaryEmail wins; otherwise the first list entry's value, and with an empty
      // list primaryEmail as it is.
      return if (primaryEmail.isNullOrBlank() && emails.isNotEmpty()) emails[0].value else primaryEmail
    }

  override fun compareTo(model: BaseEntityModel): Int {
    return if (model is IHasPersonName) {
      val compare = NameUtil.comparePersonNames(this, model)
      // Equal names fall back to id order, which needs both ids to be non-null.
      if (compare == 0) id!!.compareTo(model.id!!) else compare
    } else {
      super.compareTo(model)
    }
  }
}
