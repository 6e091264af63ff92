package com.renratia.android.data.sources.database.managers

import android.net.Uri

import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.models.TypedPropertyModel

import java.util.ArrayList
import java.util.HashMap

/**
 * Every map-returning query keys results by a String; the email, phone and website queries hold a
 * list of typed values per key.
 */
interface PhoneContactManager {

    /**
     * Get contact related to [uri]
     * @return  - contactId
     */
    fun getSyncedContactId(uri: Uri): String?

    /**
     * @return  - names of contacts
     */
    fun getPhoneContactNames(): HashMap<String, ContactModel2>

    /**
     * @return  - emails of contacts
     */
    fun getPhoneContactEmails(): HashMap<String, ArrayList<TypedPropertyModel>>

    /**
     * @return - phones of contacts
     */
    fun getPhoneContactNumbers(): HashMap<String, ArrayList<TypedPropertyModel>>

    /**
     * @return - websites of contacts
     */
    fun getPhoneContactWebsites(): HashMap<String, ArrayList<TypedPropertyModel>>

    /**
     * @return  - organisation of contacts
     */
    fun getPhoneContactOrganisation(): HashMap<String, ContactModel2>

    /**
     * @return  - ids of phone contacts
     */
    fun getPhoneContactsIds(lastUpdate: Long? = null): List<String>

    /**
     * @return  - list of Google contacts
     */
    fun getGoogleContacts(): List<String>

    /**
     * @return  - list of synced phone contacts
     */
    fun getSyncedPhoneContacts(): List<String>

    /**
     * Link a phone contact with a remote contact
     */
    fun syncContact(contactRawId: String, copperContactId: String)

    /**
     * Unsync a phone contact
     */
    fun unsyncContact(copperContactId: String)
}
