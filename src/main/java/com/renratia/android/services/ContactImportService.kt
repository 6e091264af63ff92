/*
 * Runs a device-contact import into the CRM as an Android service driven entirely by intents.
 * Companion launchers split the selected contacts into JSON chunks of 100. Data intents fill
 * in-memory lists, and a following main intent copies a list and hands it to ContactRepository on
 * an IO coroutine. Per-contact callbacks sort each result into imported, failed or duplicate,
 * update a percentage notification and post progress events on the app's activity bus; a
 * completion step then moves the status to REVIEW and records analytics. Duplicates can be merged
 * in bulk or one at a time, dismissed or skipped, with skipped device ids kept in shared
 * preferences. Imported device/CRM id pairs build up until unpair or destroy, when they are
 * written to preferences and a contacts sync is requested.
 */
package com.renratia.android.services

import android.accounts.Account
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.provider.ContactsContract
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.events.ContactImportProgressEvent
import com.renratia.android.events.ContactImportSetupEvent
import com.renratia.android.events.ContactImportUpdateEvent
import com.renratia.android.events.ContactMergeProgressEvent
import com.renratia.android.events.ContactRetryProgressEvent
import com.renratia.android.ui.screens.contactimport.ContactImportActivity
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackContactImportCancellation
import com.renratia.android.utils.analytics.trackContactImportCompletion
import com.renratia.android.utils.constants.AppConstants.ContactImportProgressStatus
import com.renratia.android.utils.constants.AppConstants.ContactImportType
import com.renratia.android.utils.notifications.NotificationType
import com.renratia.android.utils.notifications.NotificationUtil
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * This Service imports device contacts into the CRM.
 *
 * INTENT ACTIONS =======================================================================================================
 *
 * import (internal) - imports the stored contacts via the bulk API
 * retry (internal) - retries importing the contacts that failed to import
 * import_data (internal) - stores a chunk of up to 100 contacts to be imported
 * retry_data (internal) - stores a chunk of up to 100 contacts to be retried
 * merge_duplicates (internal) - updates duplicate CRM contacts with data from the device contacts
 * cancel - flags the current contact import operation as cancelled and sends a cancellation event
 * unpair - removes the foreground notification, syncs imported contacts, cancels outstanding work and stops the service
 * merge_single_duplicate - merges a single duplicate device and CRM contact pair
 * skip_duplicates - skips merging the duplicates, stores them as skipped and clears them
 * dismiss_single_duplicate - dismisses a single duplicate device and CRM contact pair
 * trigger - triggers an update event with the current state of the service
 * clear_notification - removes the foreground notification
 *
 */
class ContactImportService : Service() {

    /**
     * Filled through PWApp in onCreate, so they must not be read before onCreate has run.
     */
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var contactRepository: ContactRepository

    /**
     * A SupervisorJob keeps one failing coroutine from cancelling the others; cancelling it in
     * unpair or onDestroy stops all work launched on scope.
     */
    private var job = SupervisorJob()
    /**
     * Coroutines start on the main thread; the three bulk runs switch to Dispatchers.IO, while
     * mergeDuplicate stays on Main.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Lazy because getString needs a created service context; this account is the target of the
     * sync request in syncImportedContacts.
     */
    private val account by lazy { Account(getString(R.string.app_name), getString(R.string.contact_sync_account_type)) }

    /**
     * Null until an import, retry or merge starts the foreground notification, and set back to
     * null when it is removed, so progress updates after removal post nothing.
     */
    private var foregroundNotificationBuilder: NotificationCompat.Builder? = null
    private var isAutoImport = false
    /**
     * Set by cancelImport and cleared at the start of each run; its only reader is
     * sendCompletionEvent, which skips the completion analytics while it is set.
     */
    private var isCancelled = false
    /**
     * Reset at the start of each run and used both for the remaining-time estimate and for the
     * durations sent to analytics.
     */
    private var startTime = System.currentTimeMillis()

    /**
     * Percentages from 0 to 100 reported by the repository callbacks; onCompleted resets retry and
     * merge to 0 but leaves the import value as it is.
     */
    private var importProgress = 0
    private var retryProgress = 0
    private var mergeProgress = 0

    /**
     * Seconds left in each phase, -1 until the first callback of that phase computes an estimate.
     */
    private var importTimeRemaining = -1
    private var retryTimeRemaining = -1
    private var mergeTimeRemaining = -1

    /**
     * Counts contacts created or merged across all phases for the life of this service instance;
     * nothing resets it.
     */
    private var totalImported = 0

    /**
     * Becomes IMPORT, RETRY or MERGE when a run starts and REVIEW when it finishes;
     * sendCancellationEvent reads it to choose the event name and progress.
     */
    private var progressStatus = ContactImportProgressStatus.NONE
    /**
     * Filled by import_data chunks; the import run reads only a copy taken when it starts.
     */
    private val contactsToImport = mutableListOf<ContactModel2>()
    /**
     * This, the duplicates and the pairs to sync are changed by the import, retry and merge
     * callbacks on IO threads and by the single-duplicate actions and unpair on the main thread,
     * so they are synchronized lists; a walk over one holds its lock.
     */
    private val failedToImportContacts = Collections.synchronizedList(mutableListOf<ContactModel2>())
    private val duplicateContacts = Collections.synchronizedList(mutableListOf<Pair<ContactModel2, ContactModel2>>())
    /**
     * syncedPhoneId values of skipped or dismissed duplicates; the full list is written to
     * preferences on every addition.
     */
    private val skippedContacts = mutableListOf<String>()
    /**
     * Each entry is a two-item list holding the device contact's syncedPhoneId and then the CRM
     * contact id as a string.
     */
    private val contactsToSync = Collections.synchronizedList(mutableListOf<List<String>>())

    companion object {

        /* Class Constants
         *****************************************************************************************************/
        private const val FOREGROUND_NOTIFICATION_ID = 1

        // Action strings matched in onStartCommand; they are private, so other classes reach the
        // service only through the launchers below.
        private const val ACTION_PAIR = "action_pair"
        private const val ACTION_UNPAIR = "action_unpair"
        private const val ACTION_CANCEL = "action_cancel"

        private const val ACTION_RETRY = "action_retry"
        private const val ACTION_IMPORT = "action_import"

        private const val ACTION_RETRY_DATA = "action_retry_data"
        private const val ACTION_IMPORT_DATA = "action_import_data"

        private const val ACTION_MERGE_DUPLICATES = "action_merge_duplicates"
        private const val ACTION_MERGE_SINGLE_DUPLICATE = "action_merge_single_duplicate"
        private const val ACTION_SKIP_DUPLICATES = "action_skip_duplicates"
        private const val ACTION_DISMISS_SINGLE_DUPLICATE = "action_dismiss_single_duplicate"

        private const val ACTION_TRIGGER = "action_trigger"

        private const val ACTION_CLEAR_NOTIFICATION = "action_clear_notification"

        private const val EXTRA_PARAM_AUTO_IMPORT = "extra_auto_import"
        private const val EXTRA_PARAM_CONTACTS = "extra_contacts"
        private const val EXTRA_PARAM_FIRST_CHUNK = "extra_first_chunk"
        private const val EXTRA_PARAM_POSITION = "extra_position"
        private const val EXTRA_PARAM_NOTIFICATION = "extra_notification"

        /* Intent Launchers
          *****************************************************************************************************/
        fun startActionPair(context: Context?, isAutoImport: Boolean) {
            // A null context turns every launcher into a no-op.
            if (context == null) return

            val intent = Intent(context, ContactImportService::class.java)
            intent.action = ACTION_PAIR
            intent.putExtra(EXTRA_PARAM_AUTO_IMPORT, isAutoImport)
            context.startService(intent)
        }

        fun startActionUnpair(context: Context?) {
            startAction(context, ACTION_UNPAIR)
        }

        fun startActionCancel(context: Context?) {
            startAction(context, ACTION_CANCEL)
        }

        fun startActionTrigger(context: Context?) {
            startAction(context, ACTION_TRIGGER)
        }

        // Import and retry share one chunking path and differ only in which list the chunks fill
        // and which run starts.
        fun startActionImport(context: Context?, contacts: List<ContactModel2>) {
            import(context, contacts, ACTION_IMPORT, ACTION_IMPORT_DATA)
        }

        fun startActionRetry(context: Context?, contacts: List<ContactModel2>) {
            import(context, contacts, ACTION_RETRY, ACTION_RETRY_DATA)
        }

        // Unselected contacts are dropped before chunking. Example: 250 selected contacts give
        // chunks 0–100, 100–200 and 200–250, sent as three data intents with only the first
        // flagged as first chunk, then one main intent. With no selected contacts no data intent
        // is sent, so the target list is not cleared before the main action runs.
        fun import(context: Context?, contacts: List<ContactModel2>, mainAction: String, dataAction: String) {
            if (context == null) return

            val selectedContacts = contacts.filter { it.isSelected }

            // Separate contacts into lists of 100 and pass to service method
            var fromIndex = 0
            while (fromIndex < selectedContacts.size) {
                // minOf caps the last chunk at the list end, so 250 contacts end with the range
                // 200–250.
                val toIndex = minOf(fromIndex + 100, selectedContacts.size)
                val intent = Intent(context, ContactImportService::class.java)
                intent.action = dataAction
                intent.putExtra(EXTRA_PARAM_CONTACTS, Gson().toJson(selectedContacts.subList(fromIndex, toIndex)))
                // The first-chunk flag tells extractContacts to empty the target list, so a new
                // run does not append to the previous one.
                intent.putExtra(EXTRA_PARAM_FIRST_CHUNK, fromIndex == 0)
                context.startService(intent)

                fromIndex += 100
            }

            // The main intent is sent after every data intent, so when delivered in order the list
            // holds all chunks before the run copies it; it goes through startForegroundService
            // because the run shows a foreground notification.
            val intent = Intent(context, ContactImportService::class.java)
            intent.action = mainAction
            ContextCompat.startForegroundService(context, intent)
        }

        fun startActionMergeDuplicates(context: Context?) {
            if (context == null) return

            val intent = Intent(context, ContactImportService::class.java)
            intent.action = ACTION_MERGE_DUPLICATES
            ContextCompat.startForegroundService(context, intent)
        }

        fun startActionSkipDuplicates(context: Context?) {
            startAction(context, ACTION_SKIP_DUPLICATES)
        }

        // position indexes duplicateContacts as the caller last saw it; the service checks the
        // range before using it.
        fun startActionMergeSingleDuplicate(context: Context?, position: Int) {
            if (context == null) return

            val intent = Intent(context, ContactImportService::class.java)
            intent.action = ACTION_MERGE_SINGLE_DUPLICATE
            intent.putExtra(EXTRA_PARAM_POSITION, position)
            context.startService(intent)
        }

        fun startActionDismissSingleDuplicate(context: Context?, position: Int) {
            if (context == null) return

            val intent = Intent(context, ContactImportService::class.java)
            intent.action = ACTION_DISMISS_SINGLE_DUPLICATE
            intent.putExtra(EXTRA_PARAM_POSITION, position)
            context.startService(intent)
        }

        fun startActionClearNotification(context: Context?) {
            startAction(context, ACTION_CLEAR_NOTIFICATION)
        }

        private fun startAction(context: Context?, action: String) {
            if (context == null) return

            val intent = Intent(context, ContactImportService::class.java)
            intent.action = action
            context.startService(intent)
        }
    }

    /* Service Overrides
     *****************************************************************************************************/
    override fun onBind(intent: Intent?): IBinder {
        TODO("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()

        // Dependency injection
        PWApp.get(this).inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only the actions sent with startForegroundService enter the foreground, and they do so
        // before dispatch so the progress callbacks already have a builder to update.
        when (intent?.action) {
            ACTION_IMPORT,
            ACTION_RETRY,
            ACTION_MERGE_DUPLICATES -> {
                startForegroundNotification()
            }
        }

        when (intent?.action) {
            ACTION_PAIR -> pair(intent)
            ACTION_UNPAIR -> unpair()
            ACTION_CANCEL -> cancelImport()
            // Import chunks fill contactsToImport, while retry chunks replace or extend the failed
            // list that the retry run reads.
            ACTION_IMPORT_DATA -> extractContacts(intent, contactsToImport)
            ACTION_RETRY_DATA -> extractContacts(intent, failedToImportContacts)
            ACTION_IMPORT -> importContacts()
            ACTION_RETRY -> retryImport()
            ACTION_MERGE_DUPLICATES -> mergeDuplicates()
            ACTION_MERGE_SINGLE_DUPLICATE -> mergeDuplicate(intent)
            ACTION_SKIP_DUPLICATES -> skipDuplicates()
            ACTION_DISMISS_SINGLE_DUPLICATE -> dismissDuplicate(intent)
            ACTION_TRIGGER -> triggerImportUpdate()
            ACTION_CLEAR_NOTIFICATION -> removeForegroundNotification()
        }

        // START_STICKY lets the system recreate the service after it is killed, with a null intent
        // that matches no action above.
        return START_STICKY
    }

    /**
     * Swiping the app away cancels the progress notification but does not stop the service or the
     * coroutines already running.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        clearNotification()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Same order as unpair: pending pairs are saved and a sync requested before the job is
     * cancelled, so contacts already imported are not lost.
     */
    override fun onDestroy() {
        // Sync any imported contacts that are still pending
        if (contactsToSync.isNotEmpty()) {
            syncImportedContacts()
        }

        // Clear any outstanding work from the scope
        if (!job.isCancelled) {
            job.cancel()
        }

        clearNotification()
        super.onDestroy()
    }

    /* Service Methods
     *****************************************************************************************************/
    private fun pair(intent: Intent?) {
        // A missing intent or extra means a manual import.
        isAutoImport = intent?.getBooleanExtra(EXTRA_PARAM_AUTO_IMPORT, false) ?: false

        if (isAutoImport) {
            // For auto import, duplicates and skipped ids saved in preferences are appended to the
            // in-memory lists.
            getDuplicateContacts()
            getSkippedContacts()
        }

        // Setup is posted before the update, so listeners receive the import type before the
        // state.
        triggerImportSetup()
        triggerImportUpdate()
    }

    private fun getDuplicateContacts() {
        try {
            val preferenceJson = SharedPreferencesUtil.getSharedPreferencesString(
                "PW_PREFERENCES",
                "pref_contacts_auto_import_duplicates"
            )

            // Each stored entry is a two-element array with the device contact first and the CRM
            // contact second, matching the Pair order used elsewhere; any parse failure is only
            // logged.
            val duplicates = Gson().fromJson(preferenceJson, Array<Array<ContactModel2>>::class.java)

            duplicates.forEach { duplicate ->
                duplicateContacts.add(Pair(duplicate[0], duplicate[1]))
            }
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Error, e.message)
        }
    }

    private fun getSkippedContacts() {
        try {
            val preferenceJson = SharedPreferencesUtil.getSharedPreferencesString(
                "PW_PREFERENCES",
                "pref_contacts_auto_import_skipped"
            ) ?: "[]"

            // A missing preference is read as an empty JSON array, so nothing is added.
            skippedContacts.addAll(Gson().fromJson(preferenceJson, Array<String>::class.java))
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Error, e.message)
        }
    }

    /**
     * Order matters: the notification goes first, pending pairs are saved before the job is
     * cancelled, and stopSelf then leads to onDestroy, which finds contactsToSync empty and the
     * job already cancelled.
     */
    private fun unpair() {
        // Remove the foreground notification
        removeForegroundNotification()

        // Sync any imported contacts that are still pending
        if (contactsToSync.isNotEmpty()) {
            syncImportedContacts()
        }

        // Clear any outstanding work from the scope
        if (!job.isCancelled) {
            job.cancel()
        }

        // Stop the service
        stopSelf()
    }

    /**
     * The cancellation event depends on the current progressStatus, so a cancel outside an active
     * run records nothing.
     */
    private fun cancelImport() {
        // Flag import as cancelled and send cancellation event
        isCancelled = true
        sendCancellationEvent()
    }

    /**
     * Chunks arrive from import; a first chunk empties the list and later chunks append to it.
     * Every stored contact has isSelected set to false. Bad or missing JSON is logged and that
     * chunk is dropped.
     */
    private fun extractContacts(intent: Intent?, contacts: MutableList<ContactModel2>) {
        try {
            if (intent == null) return

            val hasFirstChunk = intent.getBooleanExtra(EXTRA_PARAM_FIRST_CHUNK, false)
            val contactsJson = intent.getStringExtra(EXTRA_PARAM_CONTACTS)

            if (hasFirstChunk) {
                contacts.clear()
            }

            val array = Gson().fromJson(contactsJson, Array<ContactModel2>::class.java)
            contacts.addAll(array.map { it.apply { isSelected = false } })
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Error, e.message)
        }
    }

    private fun importContacts() {
        scope.launch(Dispatchers.IO) {
            progressStatus = ContactImportProgressStatus.IMPORT
            startTime = System.currentTimeMillis()
            isCancelled = false
            // Copied with toList so import_data chunks arriving later do not change the list the
            // repository is walking; onCompleted runs once createBulkOfContacts returns.
            val contacts = contactsToImport.toList()
            contactRepository.createBulkOfContacts(contacts, this@ContactImportService::onContactImported)

            // All contacts have been processed
            onCompleted("import_complete")
        }
    }

    /**
     * Duplicate wins over error. A duplicate with a CRM match goes to the duplicates list and is
     * dropped if there is no match, an error goes to the failed list, and anything else counts as
     * imported and is queued for sync.
     */
    private fun onContactImported(progress: Int, error: Boolean, duplicate: Boolean, deviceContact: ContactModel2, copperContact: ContactModel2?) {
        try {
            importProgress = progress
            importTimeRemaining = computeRemainingTime(progress)
            updateForegroundNotification(progress)

            when {
                duplicate -> if (copperContact != null) duplicateContacts.add(Pair(deviceContact, copperContact))
                error -> failedToImportContacts.add(deviceContact)
                else -> {
                    totalImported++
                    addContactForSync(deviceContact, copperContact)
                }
            }

            triggerImportProgress()
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Error, e.message)
        }
    }

    private fun retryImport() {
        scope.launch(Dispatchers.IO) {
            progressStatus = ContactImportProgressStatus.RETRY
            startTime = System.currentTimeMillis()
            isCancelled = false
            // A copy, because this run's callback removes entries from the live failed list while
            // the repository works through the contacts.
            val contacts = failedToImportContacts.toList()
            contactRepository.createBulkOfContacts(contacts, this@ContactImportService::onFailedContactImported)

            // All contacts have been processed
            onCompleted("import_retry_failed_complete")
        }
    }

    private fun onFailedContactImported(progress: Int, error: Boolean, duplicate: Boolean, deviceContact: ContactModel2, copperContact: ContactModel2?) {
        try {
            retryProgress = progress
            retryTimeRemaining = computeRemainingTime(progress)
            updateForegroundNotification(progress)
            // Taken before any removal, so the event carries the index the contact had, or -1 if
            // it is no longer in the list.
            val position = failedToImportContacts.indexOf(deviceContact)

            // Trace: a duplicate moves to the duplicates list; no error means it is counted,
            // removed and queued for sync. A duplicate without error takes both branches, and the
            // second remove finds nothing.
            if (duplicate) {
                failedToImportContacts.remove(deviceContact)
                if (copperContact != null) duplicateContacts.add(Pair(deviceContact, copperContact))
            }

            if (!error) {
                totalImported++
                failedToImportContacts.remove(deviceContact)
                addContactForSync(deviceContact, copperContact)
            }

            // Position is null when the contact stays in the failed list (error and not
            // duplicate); otherwise it is the former index.
            triggerRetryProgress(if (error && !duplicate) null else position)
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Error, e.message)
        }
    }

    private fun mergeDuplicates() {
        scope.launch(Dispatchers.IO) {
            progressStatus = ContactImportProgressStatus.MERGE
            startTime = System.currentTimeMillis()
            isCancelled = false
            // A copy, because onContactMerged removes pairs from the live list during the run.
            val contacts = duplicateContacts.toList()
            contactRepository.updateBulkOfContacts(contacts, this@ContactImportService::onContactMerged)

            // All contacts have been processed
            onCompleted("import_merge_duplicates_complete")
        }
    }

    private fun onContactMerged(progress: Int, error: Boolean, duplicate: Boolean, duplicatePair: Pair<ContactModel2, ContactModel2>) {
        try {
            mergeProgress = progress
            mergeTimeRemaining = computeRemainingTime(progress)
            updateForegroundNotification(progress)
            val position = duplicateContacts.indexOf(duplicatePair)
            val deviceContact = duplicatePair.first
            val copperContact = duplicatePair.second

            // Three outcomes: an error not flagged as duplicate moves the device contact to the
            // failed list; no error counts the pair as merged, removes it and queues it for sync;
            // an error flagged as duplicate leaves the pair where it is.
            if (!duplicate && error) {
                duplicateContacts.remove(duplicatePair)
                failedToImportContacts.add(deviceContact)
            }

            if (!error) {
                totalImported++
                duplicateContacts.remove(duplicatePair)
                addContactForSync(deviceContact, copperContact)
            }

            // A position is reported only when the pair was found and is not still a duplicate;
            // otherwise null.
            triggerMergeProgress(if (!duplicate && position != -1) position else null)
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Error, e.message)
        }
    }

    /**
     * Shared end of all three bulk runs; the full update is posted before the analytics event, and
     * importProgress keeps its last value.
     */
    private fun onCompleted(eventType: String) {
        // Reset relevant class members
        retryProgress = 0
        mergeProgress = 0
        progressStatus = ContactImportProgressStatus.REVIEW

        // Send complete events
        triggerImportUpdate()
        sendCompletionEvent(eventType)
    }

    private fun skipDuplicates() {
        // The lock covers both the walk and the clear, so no callback can add a pair between them
        // that would then be cleared without being recorded.
        synchronized(duplicateContacts) {
            duplicateContacts.forEach { duplicate -> duplicate.first.syncedPhoneId?.let { storeSkippedContact(it) } }
            duplicateContacts.clear()
        }
        triggerImportUpdate()
    }

    private fun dismissDuplicate(intent: Intent?) {
        if (intent == null || !intent.hasExtra(EXTRA_PARAM_POSITION)) return

        // hasExtra was checked above, so the default of 0 is never used.
        val position = intent.getIntExtra(EXTRA_PARAM_POSITION, 0)
        // Ignore positions that don't match a duplicate
        if (position !in duplicateContacts.indices) return
        val duplicate = duplicateContacts[position]

        duplicate.first.syncedPhoneId?.let { storeSkippedContact(it) }
        // Removal shifts later pairs down by one, so positions from before this update no longer
        // match the list.
        duplicateContacts.removeAt(position)
        triggerImportUpdate()
    }

    /**
     * Writes the whole skipped list each time, so the preference holds the ids loaded in pair plus
     * every id skipped since.
     */
    private fun storeSkippedContact(skippedContactId: String) {
        val gson = Gson()

        skippedContacts.add(skippedContactId)

        SharedPreferencesUtil.putSharedPreferences(
            "PW_PREFERENCES",
            "pref_contacts_auto_import_skipped",
            gson.toJson(skippedContacts)
        )
    }

    private fun mergeDuplicate(intent: Intent?) {
        if (intent == null || !intent.hasExtra(EXTRA_PARAM_POSITION)) return

        // The range check runs inside the coroutine, against the list as it is when the coroutine
        // starts.
        val position = intent.getIntExtra(EXTRA_PARAM_POSITION, 0)

        // Locate the corresponding contacts and attempt to merge
        scope.launch {
            // Ignore positions that don't match a duplicate
            if (position !in duplicateContacts.indices) return@launch
            val duplicate = duplicateContacts[position]
            val deviceContact = duplicate.first
            val copperContact = duplicate.second
            // merge is called on the CRM contact with the device contact, and its result is what
            // gets written back.
            val updatedContact = copperContact.merge(deviceContact)
            val result = contactRepository.updateContact(updatedContact)

            // Success counts as merged. A non-success with no data moves the device contact to the
            // failed list. A non-success that still carries data leaves the pair in duplicates.
            if (result is Resource.Success) {
                totalImported++
                duplicateContacts.remove(duplicate)
                addContactForSync(deviceContact, copperContact)
            } else if (result.data == null) {
                // Could not merge contacts, move the device contact to the failed list
                duplicateContacts.remove(duplicate)
                failedToImportContacts.add(deviceContact)
            }

            triggerImportUpdate()
        }
    }

    /* Import Event Methods
     *****************************************************************************************************/
    private fun computeRemainingTime(progress: Int): Int {
        // A linear estimate from elapsed time. Example: progress 25 after 10,000 ms gives 75 ×
        // 10000 / 25 = 30000 by whole-number division, then 30.0 seconds, rounded up to 30. At
        // progress 100 the result is 0.
        val secondsRemaining = (100 - progress) * (System.currentTimeMillis() - startTime) / progress / 1000.0
        return Math.ceil(secondsRemaining).toInt()
    }

    private fun triggerImportSetup() {
        PWApp.get().activityBus.post(
            ContactImportSetupEvent(
                if (isAutoImport) ContactImportType.AUTO else ContactImportType.MANUAL,
                progressStatus
            )
        )
    }

    /**
     * Full state event posted on the activity bus after setup, on trigger requests, after
     * single-duplicate changes and at completion.
     */
    private fun triggerImportUpdate() {
        PWApp.get().activityBus.post(
            ContactImportUpdateEvent(
                progressStatus, importProgress, retryProgress, mergeProgress, importTimeRemaining,
                retryTimeRemaining, mergeTimeRemaining, totalImported, failedToImportContacts, duplicateContacts
            )
        )
    }

    /**
     * A lighter per-contact event with counts only, posted after each import callback.
     */
    private fun triggerImportProgress() {
        PWApp.get().activityBus.post(
            ContactImportProgressEvent(
                importProgress, importTimeRemaining, totalImported, failedToImportContacts.size, duplicateContacts.size
            )
        )
    }

    private fun triggerRetryProgress(position: Int? = null) {
        PWApp.get().activityBus.post(
            ContactRetryProgressEvent(
                retryProgress, retryTimeRemaining, totalImported, failedToImportContacts.size, duplicateContacts.size, position
            )
        )
    }

    private fun triggerMergeProgress(position: Int? = null) {
        PWApp.get().activityBus.post(
            ContactMergeProgressEvent(
                mergeProgress, mergeTimeRemaining, totalImported, failedToImportContacts.size, duplicateContacts.size, position
            )
        )
    }

    private fun addContactForSync(deviceContact: ContactModel2?, copperContact: ContactModel2?) {
        // Both ids are required, so a contact without a phone id or a CRM id is counted as
        // imported but never queued for sync.
        val devicePhoneId = deviceContact?.syncedPhoneId ?: return
        val id = copperContact?.id ?: return
        contactsToSync.add(mutableListOf(devicePhoneId, id.toString()))
    }

    private fun syncImportedContacts() {
        try {
            // Get contacts from stored sync preferences
            val preferenceJson = SharedPreferencesUtil.getSharedPreferencesString(
                "PW_PREFERENCES",
                "pref_contacts_to_sync"
            )

            // Pairs from an earlier save are added to the list before it is written back, so the
            // write keeps them instead of replacing them.
            if (preferenceJson != null) {
                // Get any contacts stored in shared preferences from a previous sync
                val storedContactsToSync = Gson().fromJson(preferenceJson, Array<Array<String>>::class.java)
                storedContactsToSync.forEach { contactToSync -> contactsToSync.add(contactToSync.asList()) }
            }

            // Store imported contact ID's for sync in SharedPreferences and clear local list
            synchronized(contactsToSync) {
                SharedPreferencesUtil.putSharedPreferences(
                    "PW_PREFERENCES",
                    "pref_contacts_to_sync",
                    Gson().toJson(contactsToSync)
                )
                contactsToSync.clear()
            }

            // Ask for an immediate expedited sync in the background
            val bundle = Bundle()
            // The MANUAL and EXPEDITED extras ask the sync framework to run now for this account
            // on the contacts authority.
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
            ContentResolver.requestSync(account, ContactsContract.AUTHORITY, bundle)
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Error, e.message)
        }
    }

    /* Foreground Service Notification Methods
     *****************************************************************************************************/
    private fun startForegroundNotification() {
        // Build the foreground notification
        foregroundNotificationBuilder = buildForegroundNotification()

        // Update the notification text
        foregroundNotificationBuilder?.setContentText(
            getString(R.string.contact_import_progress_percentage_complete, 0)
        )

        // Started with startForegroundService, so the service must enter the foreground with it
        foregroundNotificationBuilder?.let {
            startForeground(FOREGROUND_NOTIFICATION_ID, it.build())
        }
    }

    /**
     * At 100, the title and text switch to the completed strings, and tapping opens the activity
     * with the clear-notification action.
     */
    private fun updateForegroundNotification(progress: Int) {
        // Update the notification text
        val title = if (progress == 100) {
            getString(R.string.notification_title_contact_import_complete)
        } else {
            getString(R.string.notification_title_contact_import_progress)
        }

        val text = if (progress == 100) {
            getString(R.string.notification_message_contact_import_complete)
        } else {
            getString(R.string.contact_import_progress_percentage_complete, progress)
        }

        // Update the foreground notification
        with (foregroundNotificationBuilder) {
            this?.setContentTitle(title)
            this?.setContentText(text)

            if (progress == 100) {
                this?.setContentIntent(createPendingIntent(true))
            }
        }

        // Notify the user
        foregroundNotificationBuilder?.let {
            // Notifying with the foreground id replaces the notification shown by startForeground
            // instead of adding a second one.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(FOREGROUND_NOTIFICATION_ID, it.build())
        }
    }

    private fun removeForegroundNotification() {
        foregroundNotificationBuilder = null
        // stopForeground(true) also removes the notification; nulling the builder first stops
        // later callbacks from posting it again.
        stopForeground(true)
    }

    private fun buildForegroundNotification(): NotificationCompat.Builder? {
        val type = NotificationType.CONTACT_IMPORT_PROGRESS
        type.ongoing = true
        val contentIntent = createPendingIntent(false)
        return NotificationUtil.getNotificationBuilder(this, contentIntent, type)
    }

    private fun createPendingIntent(clearNotification: Boolean): PendingIntent {
        val contentIntent = Intent(this, ContactImportActivity::class.java)

        // Send a clear notification intent if the notification was tapped
        if (clearNotification) {
            contentIntent.action = ACTION_CLEAR_NOTIFICATION
        }

        // FLAG_IMMUTABLE is required for pending intents on Android 12 and later; request code 0
        // with FLAG_UPDATE_CURRENT reuses a matching pending intent and updates its extras.
        return PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Cancels by id only and leaves the foreground state as it is; used when the task is removed
     * and on destroy.
     */
    private fun clearNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(FOREGROUND_NOTIFICATION_ID)
    }

    /* Analytics
     *****************************************************************************************************/
    private fun sendCompletionEvent(eventType: String) {
        // The duration is in whole seconds from integer division, so 4,999 ms reports 4.
        if (!isCancelled) {
            analyticsTracker.trackContactImportCompletion(
                eventType,
                if (isAutoImport) ContactImportType.AUTO else ContactImportType.MANUAL,
                (System.currentTimeMillis() - startTime) / 1000,
                totalImported,
                duplicateContacts.size,
                failedToImportContacts.size
            )
        }
    }

    private fun sendCancellationEvent() {
        // Only an active run produces a cancellation event; NONE or REVIEW gives null and nothing
        // is sent.
        val eventType = when (progressStatus) {
            ContactImportProgressStatus.IMPORT -> "import_cancelled"
            ContactImportProgressStatus.RETRY -> "import_retry_failed_cancelled"
            ContactImportProgressStatus.MERGE -> "import_merge_duplicates_cancelled"
            else -> null
        }

        val progress = when (progressStatus) {
            ContactImportProgressStatus.IMPORT -> importProgress
            ContactImportProgressStatus.RETRY -> retryProgress
            ContactImportProgressStatus.MERGE -> mergeProgress
            else -> 0
        }

        if (eventType != null) {
            analyticsTracker.trackContactImportCancellation(
                eventType,
                if (isAutoImport) ContactImportType.AUTO else ContactImportType.MANUAL,
                (System.currentTimeMillis() - startTime) / 1000,
                progress,
                totalImported,
                duplicateContacts.size,
                failedToImportContacts.size
            )
        }
    }
}
