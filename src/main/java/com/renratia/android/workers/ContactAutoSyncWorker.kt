/*
 * Periodically imports device phone contacts into the app's contact repository as a WorkManager
 * job. doWork resets the shared counters, builds the candidate list in getContactsToImport, and
 * passes it to createBulkOfContacts with onContactImported as the per-contact callback. When that
 * callback reports 100 percent, it stores the imported id pairs, requests a contacts sync on the
 * app account, notifies about duplicates and sends analytics. The stored last-update timestamp and
 * skipped list decide what the next run picks up. They are reset only when nothing was found, or
 * when a run ends with no duplicates and no failures.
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
import androidx.work.ListenableWorker.Result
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

/**
 * Dependencies are field-injected in init, so they are usable as soon as the worker is
 * constructed.
 */
class ContactAutoSyncWorker (val context: Context, parameters: WorkerParameters): CoroutineWorker(context, parameters) {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var contactRepository: ContactRepository

    @Suppress("PrivatePropertyName")
    private val account: Account by lazy {
        Account(context.getString(R.string.app_name), context.getString(R.string.contact_sync_account_type))
    }

    /**
     * Filled by getContactsToImport and not cleared anywhere in this class.
     */
    private val contactsToImport = mutableListOf<ContactModel2>()

    /**
     * Each entry is a pair of [phone contact id, created repository id], serialized into
     * pref_contacts_to_sync.
     */
    private val importedContacts = mutableListOf<MutableList<String>>()
    /**
     * Each entry pairs the incoming contact with the contact the repository returned as its
     * duplicate.
     */
    private val duplicateContacts = mutableListOf<MutableList<ContactModel2>>()

    init {
        PWApp.get(context).inject(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            LogUtil.log(LogUtil.LogLevel.Error, "Contact auto sync worker started")

            // The counters live in the companion object, so they are reset here before each run's
            // callbacks start incrementing them.
            totalImported = 0
            totalDuplicates = 0
            totalFailed = 0
            startTime = System.currentTimeMillis()

            // Without permissions the run still reports success, and the timestamp is left
            // unchanged.
            if (ContactImportUtil.hasAllPermissions()) {
                getContactsToImport()
                // Nothing to import, so the timestamp is moved to now and the skipped list is
                // cleared.
                if (contactsToImport.isEmpty()) {
                    updateLastUpdateTimestamp()
                } else {
                    contactRepository.createBulkOfContacts(contactsToImport, this@ContactAutoSyncWorker::onContactImported)
                }
            }

            return@withContext Result.success()
        } catch (e: Throwable) {
            // Any Throwable, including errors from the repository, makes the run report failure.
            return@withContext Result.failure()
        }
    }

    private fun getContactsToImport() {
        // This timestamp bounds which phone ids are fetched. It is rewritten only by
        // updateLastUpdateTimestamp.
        val lastUpdate = SharedPreferencesUtil.getSharedPreferencesLong("PW_PREFERENCES", "pref_contacts_auto_import_last_update")
        val phoneIds = contactRepository.getPhoneContactIds(lastUpdate)
        val addedIds = contactRepository.getGoogleContacts()
        val names = contactRepository.getPhoneContactNames()
        val numbers = contactRepository.getPhoneContactNumbers()
        val emails = contactRepository.getPhoneContactEmails()
        val websites = contactRepository.getPhoneContactWebsites()
        val companies = contactRepository.getPhoneContactOrganisation()
        val syncedIds = contactRepository.getSyncedPhoneContacts()
        val unSyncedImported = getUnSyncedImportedContacts()
        // Falls back to an empty JSON array when nothing has been stored yet.
        val skipped = Gson().fromJson(SharedPreferencesUtil.getSharedPreferencesString("PW_PREFERENCES", "pref_contacts_auto_import_skipped") ?: "[]", Array<String>::class.java)
        // An id is kept only if it is absent from all four exclusion lists. For example, phoneIds
        // [1,2,3,4] with addedIds [2] and syncedIds [3] leaves [1,4].
        val idsToImport = phoneIds.filter { !addedIds.contains(it) }
            .filter { !syncedIds.contains(it) }
            .filter { !unSyncedImported.contains(it) }
            .filter { !skipped.contains(it) }

        // Fills in numbers, emails, websites and organization fields on each selected name entry,
        // using empty lists when a map has no entry for that id.
        names.keys.filter { idsToImport.contains(it) }.forEach {
            names[it]?.apply {
                syncedPhoneId = it
                entityType = EntityType.CONTACT
                phoneNumbers = (numbers[it] ?: arrayListOf())
                this.emails = (emails[it] ?: arrayListOf())
                this.websites = (websites[it] ?: arrayListOf())
                title = (companies[it]?.title)
                primaryOrganization = (companies[it]?.primaryOrganization)
            }
        }

        contactsToImport.addAll(
            names.values.filter { it.emails.isNotEmpty() || it.phoneNumbers.isNotEmpty() }
        )
    }

    /**
     * Reads the pairs written by syncImportedContacts and keeps the first element of each, the
     * phone id. Returns an empty list when the preference is unset.
     */
    private fun getUnSyncedImportedContacts(): List<String> {
        val ids = mutableListOf<String>()
        val prefs = SharedPreferencesUtil.getSharedPreferencesString("PW_PREFERENCES", "pref_contacts_to_sync")
        prefs?.let {
            val importedContacts = Gson().fromJson(it, Array<Array<String>>::class.java)
            importedContacts.forEach { item -> ids.add(item.first()) }
        }
        return ids
    }

    /**
     * Duplicate is checked before failure, so a call with both flags set counts only as a
     * duplicate.
     */
    private fun onContactImported(percent: Int, isFailed: Boolean, isDuplicate: Boolean, contactModel: ContactModel2, updatedContact: ContactModel2?) {
        try {
            progress = percent
            when {
                isDuplicate -> {
                    totalDuplicates++
                    updatedContact?.let {
                        // A duplicate is recorded for the notification only when the repository
                        // supplied the matching contact.
                        duplicateContacts.add(mutableListOf(contactModel, it))
                    }
                }
                isFailed -> totalFailed++
                else -> {
                    totalImported++
                    prepareContactForSync(contactModel, updatedContact)
                }
            }
            // Finalization runs on each callback that reports exactly 100.
            if (percent == 100) {
                // Import finished
                syncImportedContacts()
                if (duplicateContacts.isNotEmpty()) {
                    notifyUser()
                }
                // After duplicates or failures the old timestamp stays in place, so the next run
                // fetches from the same point again.
                if (duplicateContacts.isEmpty() && totalFailed == 0) {
                    updateLastUpdateTimestamp()
                }
                sendCompletionEvent()
            }
        } catch (e: Exception) {
            // Exceptions are printed and not rethrown to the caller of the callback.
            e.printStackTrace()
        }
    }

    private fun prepareContactForSync(contactModel: ContactModel2?, updatedContact: ContactModel2?) {
        val id = contactModel?.syncedPhoneId
        val createdId = updatedContact?.id?.toString()
        // A pair is stored only when both the phone id and the created id are non-null.
        if (id != null && createdId != null) {
            importedContacts.add(mutableListOf(id, createdId))
        }
    }

    private fun syncImportedContacts() {
        // Overwrites the preference with this run's pairs, which getUnSyncedImportedContacts
        // excludes on the next run.
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_contacts_to_sync", Gson().toJson(importedContacts))
        val settingsBundle = Bundle().apply {
            // The manual and expedited extras ask the sync framework to run immediately instead of
            // waiting for its own schedule.
            putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
            putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        }
        ContentResolver.requestSync(account, "com.android.contacts", settingsBundle)
    }

    private fun notifyUser() {
        // Duplicates are saved as JSON so ContactImportActivity can read them when it is opened
        // through this action.
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_contacts_auto_import_duplicates", Gson().toJson(duplicateContacts))
        val notificationIntent = Intent(context, ContactImportActivity::class.java).setAction("action_auto_import_duplicates")
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent and
        // replaces its extras.
        val notificationPi = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationUtil.getNotificationBuilder(context, notificationPi, NotificationType.CONTACT_AUTO_IMPORT)
        // The plural form is chosen by the count. "#.###" prints integers without grouping, so
        // 1200 appears as "1200".
        val text: String = context.resources.getQuantityString(R.plurals.contact_import_progress_duplicates_found, totalDuplicates, DecimalFormat("#.###").format(totalDuplicates))
        builder.setContentText(text)
        NotificationUtil.notify(context, NotificationType.CONTACT_AUTO_IMPORT, builder)
    }

    private fun updateLastUpdateTimestamp() {
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_contacts_auto_import_last_update", System.currentTimeMillis())
        // The skipped list is cleared along with the timestamp, so previously skipped ids can be
        // offered again.
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_contacts_auto_import_skipped", Gson().toJson(arrayOf<String>()))
    }

    private fun sendCompletionEvent() {
        // Integer division truncates to whole seconds, so 4500 ms gives 4.
        val duration = (System.currentTimeMillis() - startTime) / 1000
        analyticsTracker.trackContactImportCompletion(
            "import_complete",
            AppConstants.ContactImportType.AUTO,
            duration,
            totalImported,
            totalDuplicates,
            totalFailed
        )
    }

    companion object {
        private const val TAG = "contact_auto_import_work"

        /**
         * Shared statics that any caller can read. progress holds the last percent reported by the
         * callback.
         */
        var progress = 0
        var totalImported = 0
        var totalDuplicates = 0
        var totalFailed = 0
        /**
         * The initial value comes from class loading and is replaced at the start of each doWork.
         */
        var startTime  = System.currentTimeMillis()

        // Only run when battery is OK, and have network access.
        private val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        /**
         * Runs every 6 hours under the battery and network constraints. KEEP leaves already
         * scheduled work untouched, so repeated calls do not restart the period. Nothing happens
         * when no context is available.
         */
        fun enqueue() {
            PWApp.getContext()?.let {
                val workRequest = PeriodicWorkRequest.Builder(ContactAutoSyncWorker::class.java, 6, TimeUnit.HOURS)
                    .addTag(TAG)
                    .setConstraints(constraints)
                    .build()
                WorkManager.getInstance(it).enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, workRequest)
            }
        }

        fun cancel() {
            PWApp.getContext()?.let {
                WorkManager.getInstance(it).cancelAllWorkByTag(TAG)
            }
        }

        /**
         * Returns true only when exactly one unique work entry exists and it is RUNNING. Between
         * periods the work is ENQUEUED, so this returns false.
         */
        suspend fun isRunning(): Boolean {
            return PWApp.getContext()?.let {
                val workInfo = WorkManager.getInstance(it).getWorkInfosForUniqueWork(TAG).await()
                workInfo.size == 1 && workInfo[0].state == WorkInfo.State.RUNNING
            } ?: false
        }
    }
}
