/*
 * Copies CRM contacts into the phone's contacts through a sync adapter tied to one account of the
 * app's own type. The companion creates that account once and requests manual, expedited syncs on
 * the contacts authority. Each sync reads a stored JSON list of pending pairs, a contact id
 * followed by a value for PhoneContactManager.syncContact. It links every pair whose contact id is
 * not yet synced and has a raw contact, then writes back only the pairs still pending, merged with
 * any stored meanwhile.
 */
package com.renratia.android.syncadapters

import android.accounts.Account
import android.accounts.AccountManager
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import android.provider.ContactsContract
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.sources.database.managers.PhoneContactManager
import com.renratia.android.data.sources.database.managers.PhoneContactManagerImp
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.SharedPreferencesUtil
import java.util.ArrayList

/**
 * Sync adapter to add CRM contacts to the phone's contacts.
 */

class ContactSyncAdapter(context: Context, autoInit: Boolean) : AbstractThreadedSyncAdapter(context, autoInit) {
    private val phoneContactManager: PhoneContactManager by lazy { PhoneContactManagerImp(context) }

    companion object {
        fun start(context: Context) {
            var bundle = Bundle()
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
            ContentResolver.requestSync(getCopperAccount(context), ContactsContract.AUTHORITY, bundle)
        }

        fun addAccountForSync(context: Context) {
            if (!checkIfSyncAccountExists(context)) {
                val accountManager = AccountManager.get(context)
                val account = getCopperAccount(context)
                accountManager.addAccountExplicitly(account, null, null)
            }
        }

        /**
         * Matches on account type only, so an account with a different name still counts and no
         * second account is added.
         */
        private fun checkIfSyncAccountExists(context: Context): Boolean {
            val accountManager = AccountManager.get(context)
            accountManager.accounts.forEach {
                if (it.type == context.getString(R.string.contact_sync_account_type)) return true
            }
            return false
        }

        private fun getCopperAccount(context: Context): Account {
            return Account(context.getString(R.string.app_name), context.getString(R.string.contact_sync_account_type))
        }
    }

    /**
     * Holds the pending pairs loaded at the start of the current sync; storeContactsForNextSync
     * merges them with the stored list, so this must be set before that call.
     */
    private var contactsToSync: Array<Array<String>> = arrayOf()

    /**
     * Nothing runs or is stored without all contact permissions. Ids already synced, or linked
     * earlier in this pass, are skipped, so a repeated id is linked once. Pairs without a raw
     * contact stay pending, and an exception on one pair is logged while the loop goes on.
     */
    override fun onPerformSync(account: Account?, bundle: Bundle?, authority: String?, provider: ContentProviderClient?, syncResult: SyncResult?) {
        if (ContactImportUtil.hasAllPermissions()) {
            val syncedContacts = ArrayList<String>()
            syncedContacts.addAll(phoneContactManager.getSyncedPhoneContacts())
            contactsToSync = getUnSyncedContacts()
            contactsToSync.forEach {
                try {
                    if (!syncedContacts.contains(it[0])) {
                        val rawContactId = getRawContactId(it[0])
                        if (rawContactId != null) {
                            phoneContactManager.syncContact(rawContactId, it[1])
                            syncedContacts.add(it[0])
                        }
                    }
                } catch (ex: Exception) {
                    LogUtil.log(LogUtil.LogLevel.Warning, ex.message)
                }
            }
            storeContactsForNextSync(syncedContacts)
        }
    }

    /**
     * Never returns null: a missing preference, a null parse result or any error gives an empty
     * array.
     */
    private fun getUnSyncedContacts(): Array<Array<String>> {
        var contacts: Array<Array<String>>? = null
        try {
            val jsonContact = SharedPreferencesUtil.getSharedPreferencesString("PW_PREFERENCES", "pref_contacts_to_sync")
            if (jsonContact != null) {
                contacts = Gson().fromJson(jsonContact, Array<Array<String>>::class.java)
            }
            if (contacts == null) contacts = arrayOf()
        } catch (ex: Exception) {
            LogUtil.log(LogUtil.LogLevel.Error, ex.message)
            contacts = arrayOf()
        }

        return contacts!!
    }

    private fun storeContactsForNextSync(syncedContacts: List<String>) {
        try {
            // Re-reading storage keeps pairs written during the sync. distinctBy on lists compares
            // contents, since arrays compare by identity. With memory [["1","a"],["2","b"]],
            // storage [["2","b"],["3","c"]] and "1" synced, [["2","b"],["3","c"]] is written.
            contactsToSync = (contactsToSync + getUnSyncedContacts()).distinctBy { it.toList() }.toTypedArray()
            val gson: Gson = Gson()
            val contactsToSyncToStore = gson.toJson(contactsToSync.filter { it: Array<String> -> !syncedContacts.contains(it[0]) })
            SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_contacts_to_sync", contactsToSyncToStore)
        } catch (ex: Exception) {
            LogUtil.log(LogUtil.LogLevel.Error, ex.message)
        }
    }

    /**
     * Returns the _ID of the first raw contact whose CONTACT_ID equals the given id, or null when
     * none matches or the query fails.
     */
    private fun getRawContactId(contactId: String): String? {
        var rawContactId: String? = null
        try {
            val contentResolver = context.contentResolver
            val rawContactUri = ContactsContract.RawContacts.CONTENT_URI
            contentResolver.query(rawContactUri, arrayOf(ContactsContract.RawContacts._ID), ContactsContract.RawContacts.CONTACT_ID + " = ?", arrayOf(contactId), null)?.use { rawContactsCursor ->
                if (rawContactsCursor.moveToFirst()) {
                    rawContactId = rawContactsCursor.getString(rawContactsCursor.getColumnIndex(ContactsContract.RawContacts._ID))
                }
            }
        } catch (ex: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, ex.message)
        }
        return rawContactId
    }
}
