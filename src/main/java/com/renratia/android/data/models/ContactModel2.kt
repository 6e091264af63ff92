/*
 * A contact variant keyed by a string id read from JSON key idStr, with the numeric id derived
 * from it. merge overlays another instance's non-null names, title and organization, and its
 * non-empty phone and email lists, onto this one.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class ContactModel2(
    @SerializedName("idStr")
    override var idStr: String? = null): ContactModel() {
    /**
     * Parsed fresh from idStr on each read, and assigned values are ignored; a non-numeric idStr
     * makes the BigInteger constructor throw NumberFormatException.
     */
    @Transient
    override var id: BigInteger? = null
        get() {
            this.idStr?.let {
                return BigInteger(it)
            } ?: return null
        }

    /**
     * Blank but non-null strings still overwrite. The lists are taken by reference, and the method
     * returns this so calls can be chained.
     */
    fun merge(other: ContactModel2) : ContactModel2 {
        other.firstName?.let { this.firstName = it }
        other.middleName?.let { this.middleName = it }
        other.lastName?.let { this.lastName = it }
        other.title?.let { this.title = it }
        other.primaryOrganization?.let { this.primaryOrganization = it }
        if (other.phoneNumbers.isNotEmpty()) {
            this.phoneNumbers = other.phoneNumbers
        }
        if (other.emails.isNotEmpty()) {
            this.emails = other.emails
        }
        return this
    }
}
