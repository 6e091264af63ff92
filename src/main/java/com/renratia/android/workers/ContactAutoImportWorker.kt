/*
 * Runs a periodic background job that passes device contacts to the contact repository's bulk
 * create and records the results. doWork builds a candidate list from repository queries and
 * stored preferences, then hands it to createBulkOfContacts. The callback onContactImported counts
 * each outcome in companion-object counters. When the callback reports 100 percent, the job saves
 * imported id pairs and requests a contacts sync, stores duplicates and posts a notification,
 * moves the last-update timestamp forward only on a clean run, and sends an analytics event. The
 * companion object schedules, cancels and queries the job under one unique name.
 */
package com.renratia.android.workers

import android.accounts.Account
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.await
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.ui.screens.contactimport.ContactImportActivity
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackContactImportCompletion
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.notifications.NotificationType
import com.renratia.android.utils.notifications.NotificationUtil
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactAutoImportWorker(
    val context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(
    context,
    parameters
) {

    /**
     * Built from the app-name and account-type strings; lazy, so the resources are read only when
     * syncImportedContacts requests a sync.
     */
    private val account: Account by lazy {
        Account(
            context.getString(R.string.app_name),
            context.getString(R.string.contact_sync_account_type)
        )
    }

    private val contactsToImport = mutableListOf<ContactModel2>()
    /**
     * Each entry is a pair [device contact id, created contact id], written to preferences at the
     * end of the run.
     */
    private val importedContacts = ArrayList<List<String>>()
    /**
     * Each entry is a pair [device contact, matching existing contact], kept only when the
     * callback supplies the existing contact.
     */
    private val duplicateContacts = ArrayList<List<ContactModel2>>()

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var contactRepository: ContactRepository

    init {
        // Fills the two @Inject fields; doWork depends on them, and a lateinit field read before
        // this would throw.
        PWApp.get(context).inject(this)
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                LogUtil.log(LogUtil.LogLevel.Error, "Contact auto sync worker started")

                // The counters live in the companion object and are shared by every instance, so
                // each run resets them; progress is not reset here.
                totalImported = 0
                totalDuplicates = 0
                totalFailed = 0
                startTime = System.currentTimeMillis()

                // Without permissions the run does nothing and still returns success.
                if (ContactImportUtil.hasAllPermissions()) {
                    getContactsToImport()
                    if (contactsToImport.isEmpty()) {
                        // With nothing to import, the timestamp advances and the skipped list is
                        // cleared at once, and no completion event is sent.
                        updateLastUpdateTimestamp()
                    } else {
                        contactRepository.createBulkOfContacts(contactsToImport) { percent: Int, isFailed: Boolean, isDuplicate: Boolean, deviceContact: ContactModel2, copperContact: ContactModel2? ->
                            onContactImported(percent, isFailed, isDuplicate, deviceContact, copperContact)
                        }
                    }
                }

                // Success is returned even when contacts failed or were duplicates; only an
                // exception thrown out of this block gives failure.
                Result.success()
            } catch (ex: Throwable) {
                Result.failure()
            }
        }
    }

    private fun getContactsToImport() {
        // The stored last-update time is passed to getPhoneContactIds, and later runs reuse it
        // until a clean run replaces it.
        val lastUpdateTimestamp = SharedPreferencesUtil.getSharedPreferencesLong(
            "PW_PREFERENCES",
            "pref_contacts_auto_import_last_update"
        )

        val phoneIds = contactRepository.getPhoneContactIds(lastUpdateTimestamp)

        val googleIds = contactRepository.getGoogleContacts()

        val phoneContacts = contactRepository.getPhoneContactNames()
        val phoneNumbers= contactRepository.getPhoneContactNumbers()
        val phoneEmails = contactRepository.getPhoneContactEmails()
        val phoneWebsites = contactRepository.getPhoneContactWebsites()
        val phoneOrganisations = contactRepository.getPhoneContactOrganisation()

        val syncedIds = contactRepository.getSyncedPhoneContacts()

        // Device ids from the earlier run's saved pairs that were handed to the sync step.
        val importedIds = getUnSyncedImportedContacts()
        val failedIds = SharedPreferencesUtil.getSharedPreferencesString(
            "PW_PREFERENCES",
            "pref_contacts_auto_import_skipped"
        )
        val gson = Gson()
        // When nothing is stored under the key, the "[]" fallback parses to an empty array, so no
        // id is skipped.
        val skipped = gson.fromJson(failedIds ?: "[]", Array<String>::class.java)

        // Only phone contacts that are not from Google, not yet synced, not pending sync and not skipped
        val filtered = phoneIds
            .filter { !googleIds.contains(it) }
            .filter { !syncedIds.contains(it) }
            .filter { !importedIds.contains(it) }
            .filter { !skipped.contains(it) }

        // Only contacts whose id passed every filter get their id, entity type, numbers, emails,
        // websites and organization fields set; a missing map entry becomes an empty list or null.
        phoneContacts
            .filter { filtered.contains(it.key) }
            .forEach {
                it.value.syncedPhoneId = it.key
                it.value.entityType = EntityType.CONTACT
                it.value.phoneNumbers = phoneNumbers[it.key] ?: ArrayList()
                it.value.emails = phoneEmails[it.key] ?: ArrayList()
                it.value.websites = phoneWebsites[it.key] ?: ArrayList()
                it.value.title = phoneOrganisations[it.key]?.title
                it.value.primaryOrganization = phoneOrganisations[it.key]?.primaryOrganization
            }

        // Appends each value in phoneContacts that has at least one email or phone number.
        contactsToImport.addAll(
            phoneContacts.values
                .filter{ !it.emails.isNullOrEmpty() || !it.phoneNumbers.isNullOrEmpty() }
        )
    }

    private fun getUnSyncedImportedContacts(): List<String> {
        val importedContactsString = SharedPreferencesUtil.getSharedPreferencesString(
            "PW_PREFERENCES",
            "pref_contacts_to_sync"
        )
        return if (importedContactsString != null) {
            val gson = Gson()
            // The stored JSON is an array of [deviceId, remoteId] pairs, and the first element of
            // each is kept; for example [["12","345"]] gives ["12"]. An empty inner array makes
            // first() throw, and doWork turns that into failure.
            val result: Array<Array<String>> = gson.fromJson(importedContactsString, Array<Array<String>>::class.java)
            result.map{ it.first() }
        } else {
            listOf()
        }
    }

    fun onContactImported(percent: Int, isFailed: Boolean, isDuplicate: Boolean, deviceContact: ContactModel2, copperContact: ContactModel2?) {
        progress = percent
        try {
            // Duplicate is checked before failure, so a contact flagged as both counts only as a
            // duplicate.
            if (isDuplicate) {
                totalDuplicates++
                copperContact?.let {
                    duplicateContacts.add(mutableListOf(deviceContact, it))
                }
            } else if (isFailed) {
                totalFailed++
            } else {
                totalImported++
                prepareContactForSync(deviceContact, copperContact)
            }

            // All end-of-run work happens only on the call that reports 100, and exceptions from
            // it are printed, not passed to doWork.
            if (percent == 100) {
                syncImportedContacts()

                if (duplicateContacts.isNotEmpty()) {
                    notifyUser()
                }

                // A run with duplicates or failures keeps the old timestamp and the skipped list,
                // so the next run looks at the same time window again.
                if (duplicateContacts.isEmpty() && totalFailed == 0) {
                    updateLastUpdateTimestamp()
                }

                sendCompletionEvent()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun prepareContactForSync(deviceContact: ContactModel2?, copperContact: ContactModel2?) {
        val deviceId = deviceContact?.syncedPhoneId
        // A pair is recorded only when the device id and the created contact's id are both
        // non-null.
        if (deviceId != null && copperContact != null) {
            copperContact.id?.let {
                importedContacts.add(mutableListOf(deviceId, it.toString()))
            }

        }
    }

    private fun syncImportedContacts() {
        // Overwrites the stored pairs with this run's list, and getUnSyncedImportedContacts reads
        // it on the next run.
        SharedPreferencesUtil.putSharedPreferences(
            "PW_PREFERENCES",
            "pref_contacts_to_sync",
            Gson().toJson(importedContacts)
        )
        val bundle: Bundle = Bundle()
            .apply {
                putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
                putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
            }

        // Requests a manual, expedited sync of the contacts authority for the app's account.
        ContentResolver.requestSync(account, "com.android.contacts", bundle)
    }

    private fun notifyUser() {
        // The duplicate pairs are serialized to preferences so they outlive this worker instance.
        SharedPreferencesUtil.putSharedPreferences(
            "PW_PREFERENCES",
            "pref_contacts_auto_import_duplicates",
            Gson().toJson(duplicateContacts)
        )

        val intent = Intent(context, ContactImportActivity::class.java).apply {
            action = "action_auto_import_duplicates"
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across runs and
        // replaces its contents each time.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationUtil.getNotificationBuilder(context, pendingIntent, NotificationType.CONTACT_AUTO_IMPORT )
        notificationBuilder.setContentText(
            context.resources.getQuantityString(R.plurals.contact_import_progress_duplicates_found, totalDuplicates, DecimalFormat("#.###").format(totalDuplicates))
        )
        NotificationUtil.notify(context, NotificationType.CONTACT_AUTO_IMPORT, notificationBuilder)
    }

    private fun updateLastUpdateTimestamp() {
        SharedPreferencesUtil.putSharedPreferences(
            "PW_PREFERENCES",
            "pref_contacts_auto_import_last_update",
            System.currentTimeMillis()
        )
        // The skipped list is reset to an empty JSON array together with the new timestamp.
        SharedPreferencesUtil.putSharedPreferences(
            "PW_PREFERENCES",
            "pref_contacts_auto_import_skipped",
            Gson().toJson(arrayOf<String>())
        )
    }


    private fun sendCompletionEvent() {
        analyticsTracker.trackContactImportCompletion(
            "import_complete",
            AppConstants.ContactImportType.AUTO,
            (System.currentTimeMillis() - startTime) / 1000,
            totalImported,
            totalDuplicates,
            totalFailed
        )
    }

    companion object {
        private const val TAG = "contact_auto_import_work"
        /**
         * The job runs only when the battery is not low and a network is connected.
         */
        private val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        var progress: Int = 0
        var totalImported = 0
        var totalFailed = 0
        var totalDuplicates = 0
        /**
         * Set once when the class loads and reset at the start of each doWork.
         */
        var startTime = System.currentTimeMillis()

        fun enqueue() {
            PWApp.getContext()?.let { context ->
                val contactSync = PeriodicWorkRequest.Builder(ContactAutoImportWorker::class.java, 6, TimeUnit.HOURS)
                    .addTag(TAG)
                    .setConstraints(constraints)
                    .build()

                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    TAG,
                    ExistingPeriodicWorkPolicy.KEEP,
                    contactSync
                )
            }
        }

        fun cancel() {
            PWApp.getContext()?.let { context ->
                WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
            }
        }

        suspend fun isRunning(): Boolean {
            val context = PWApp.getContext() ?: return false
            val workInfos = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(TAG)
                .await()

            // True only when exactly one work entry exists for the name and it is RUNNING; an
            // enqueued job or no job gives false.
            return workInfos.size == 1 && workInfos[0].state == WorkInfo.State.RUNNING
        }
    }
}
