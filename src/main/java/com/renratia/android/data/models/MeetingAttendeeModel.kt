package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType

data class MeetingAttendeeModel(@SerializedName("email") override var primaryEmail: String? = null)
  : ContactModel(EntityType.MEETING_ATTENDEE) {

  // Gson sets the email after construction, past the init below: the name is then the part before its "@" too
  override var name: String?
    get() = super.name ?: primaryEmail?.takeIf { EmailUtil.isValidEmail(it) }?.substringBefore("@")
    set(value) { super.name = value }

  init {
    // A single WORK email entry is always created, even when primaryEmail is null.
    emails = mutableListOf(TypedPropertyModel(null, primaryEmail, TypedPropertyModel.Category.WORK))
    if (EmailUtil.isValidEmail(primaryEmail)) {
      // The part before the "@" becomes the display name
      val parts = primaryEmail?.split("@".toRegex())?.toTypedArray() ?: arrayOf()
      if (parts.isNotEmpty()) {
        name = parts[0]
      }
    }
    if (!primaryEmail.isNullOrBlank()) {
      // Initials are only set for a non-blank email, using its first letter in uppercase.
      initials = StringUtil.getFirstLetterAsUppercase(primaryEmail!!)
    }
  }

  fun convertToContact(): ContactModel {
    val contact = ContactModel()
    contact.name = name
    contact.primaryEmail = primaryEmail
    // The work email is built from primaryEmail here, as init's entry was built before Gson set it
    contact.emails = mutableListOf(TypedPropertyModel(null, primaryEmail, TypedPropertyModel.Category.WORK))
    return contact
  }
}
