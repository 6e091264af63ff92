package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.sources.database.managers.PhoneContactManager
import com.renratia.android.data.sources.network.managers.ContactEntityAPIManager
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Repository to manage all the data and NetworkManagers related to contacts
 */
@Singleton
class ContactRepository @Inject constructor(private val contactEntityApiManager: ContactEntityAPIManager,
                                            private val phoneContactManager: PhoneContactManager): BaseRepository() {

    /**
     * Returns the phone contact Ids
     */
    fun getPhoneContactIds(lastUpdate: Long? = null): List<String> = phoneContactManager.getPhoneContactsIds(lastUpdate)

    /**
     * Returns the hash map of the phone contact Ids and complete names of the contacts
     */
    fun getPhoneContactNames(): HashMap<String, ContactModel2> = phoneContactManager.getPhoneContactNames()

    /**
     * Returns the hash map of the phone contact Ids and their telephone numbers
     */
    fun getPhoneContactNumbers(): HashMap<String, ArrayList<TypedPropertyModel>> = phoneContactManager.getPhoneContactNumbers()

    /**
     * Returns the hash map of the phone contact Ids and their emails addresses
     */
    fun getPhoneContactEmails(): HashMap<String, ArrayList<TypedPropertyModel>> = phoneContactManager.getPhoneContactEmails()

    /**
     * Returns the hash map of the phone contact Ids and organisations
     */
    fun getPhoneContactOrganisation(): HashMap<String, ContactModel2> = phoneContactManager.getPhoneContactOrganisation()

    /**
     * Returns the hash map of the phone contact Ids and websites
     */
    fun getPhoneContactWebsites(): HashMap<String, ArrayList<TypedPropertyModel>> = phoneContactManager.getPhoneContactWebsites()

    /**
     * Returns the google contacts Ids for the google accounts on the phone
     */
    fun getGoogleContacts(): List<String> = phoneContactManager.getGoogleContacts()

    /**
     * Returns the synced phone contacts Ids
     */
    fun getSyncedPhoneContacts(): List<String> = phoneContactManager.getSyncedPhoneContacts()

    /**
     * Create a bulk of contacts
     */
    suspend fun createBulkOfContacts(contacts: List<ContactModel2>,
                                     onProgress: ((progress: Int, isError: Boolean, hasData: Boolean, contactData: ContactModel2,
                                                   contactPayload: ContactModel2?) -> Unit)) {

        // Counts finished calls, not started ones, so the reported progress climbs as results come
        // back in whatever order they complete.
        var counter = 0
        val mutex = Mutex()

        // Built from the caller's context, so every launched create is a child of the caller's Job
        // and is cancelled with it.
        val scope = CoroutineScope(coroutineContext)

        // All creates are launched before any join, so they run concurrently. The function returns
        // only after every one has finished. An empty list launches nothing, never calls
        // onProgress and never divides.
        contacts.map {
            scope.launch {

                val contactData = createContact(it)
                // Counted and reported one at a time, as answers may come back on several threads,
                // so progress is a whole percent, e.g. with 3 contacts the calls report 33, 66 and
                // 100, the last after every other call. With 200 contacts the first would be 0, so
                // it is raised to 1. hasData is true only for an error that still carries a payload.
                mutex.withLock {
                    counter++
                    onProgress.invoke(
                        Math.max((counter * 100)/contacts.count(), 1),
                        contactData is Resource.Error, contactData is Resource.Error && contactData.data != null,
                        it, contactData.data)
                }
            }
        }.forEach { it.join() }
    }

    /**
     * Create a contact
     */
    suspend fun createContact(contact: ContactModel2): Resource<ContactModel2> = contactEntityApiManager.createContact(companyId, contact)

    /**
     * Update a bulk of contacts
     */
    suspend fun updateBulkOfContacts(contacts: List<Pair<ContactModel2, ContactModel2>>,
                                     onProgress: ((progress: Int, isError: Boolean, hasData: Boolean, rawData: Pair<ContactModel2, ContactModel2>) -> Unit)) {

        var counter = 0
        val mutex = Mutex()

        val scope = CoroutineScope(coroutineContext)

        // Same launch-all-then-join pattern as createBulkOfContacts, with the same progress
        // numbers, counted and reported one at a time under the mutex.
        contacts.map {
            scope.launch {

                //MERGE THE CONTACT
                val contact = it.second.merge(it.first)
                // The merged contact is sent, so its id decides which record is updated. The
                // callback receives the original pair, not the merge result.
                val contactData = updateContact(contact)
                mutex.withLock {
                    counter++
                    onProgress.invoke(
                        Math.max((counter * 100)/contacts.count(), 1),
                        contactData is Resource.Error, contactData is Resource.Error && contactData.data != null,
                        it)
                }
            }
        }.forEach { it.join() }
    }

    /**
     * Update a contact
     */
    suspend fun updateContact(contact: ContactModel2): Resource<ContactModel2> = contactEntityApiManager.updateContact(companyId, contact.id, contact)

    /**
     * Perform search contacts api type
     */
    suspend fun searchContacts(entityId: BigInteger?, entityType: EntityType?, query: String,
                               page: Int, pageSize: Int? = null)
    : Resource<List<ContactAssociationModel>> = contactEntityApiManager.searchContacts(companyId, entityId, entityType,
        query, page, pageSize)

    /**
     * Dismiss contact suggestion
     */
    suspend fun dismissContactSuggestion(emailAddress: String): Resource<SuggestedContactModel> = contactEntityApiManager.dismissContactSuggestion(companyId, emailAddress)

    /**
     * Holds no state of its own beyond the injected managers.
     */
    override fun clear() {
        //DONT DO ANYTHING
    }
}
