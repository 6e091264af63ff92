/*
 * Handles contact import: asking for contact permissions, restarting a pending contact sync at
 * startup, and opening the manual import screen, with an offer to cancel a running auto-import
 * first. requestPermissions posts a permission request on the app's activity bus, tagged with a
 * request code for the screen that asked. onPermissionGranted takes a code and passes it on to the
 * import activity. initialize reads pending contacts from shared preferences and starts the sync
 * adapter if any exist. showEnablementDialog saves the user's auto-import choice and, on
 * confirmation, enqueues the auto-sync worker.
 */
package com.renratia.android.utils

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.syncadapters.ContactSyncAdapter
import com.renratia.android.ui.screens.contactimport.ContactImportActivity
import com.renratia.android.ui.views.dialogs.ConfirmationBottomSheetDialog
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackContactImportCancellation
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.workers.ContactAutoSyncWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ContactImportUtil {

    fun requestPermissions(from: ContactImportFrom) {
        // Each entry point gets its own code from 201 to 206, so the result can be traced to the
        // screen that asked. The when must cover every enum value, so a new ContactImportFrom
        // value needs a code here before this compiles.
        val requestCode = when (from) {
            ContactImportFrom.ALERT -> 201
            ContactImportFrom.FEED -> 202
            ContactImportFrom.MORE_MENU -> 203
            ContactImportFrom.SETTINGS -> 204
            ContactImportFrom.ONBOARDING -> 205
            ContactImportFrom.SUGGESTED_PEOPLE -> 206
        }

        PWApp.get().activityBus.post(
                PermissionsRequestEvent(ContactImportPermissionType.permissionsList, requestCode))
    }

    /**
     * Checks the array form of the same enum-built permission set that requestPermissions asks
     * for, so the two stay in step.
     */
    fun hasAllPermissions(): Boolean =
        PermissionsUtil.hasAllPermissions(ContactImportPermissionType.permissionsArray)

    fun initialize(context: Context) {
        syncImportedContacts(context)
    }

    private fun syncImportedContacts(context: Context) {
        try {
            // Pending contacts are stored as JSON for an array of string arrays.
            val jsonContactsToSync = SharedPreferencesUtil.getSharedPreferencesString(
                    "PW_PREFERENCES", "pref_contacts_to_sync")

            // A missing preference, or JSON that parses to null, becomes an empty array, and then
            // the sync adapter is not started.
            val contactsToSync = when (jsonContactsToSync != null) {
                true -> Gson().fromJson(jsonContactsToSync, Array<Array<String>>::class.java)
                else -> null
            } ?: emptyArray()

            if (contactsToSync.isNotEmpty()) ContactSyncAdapter.start(context)
        } catch (e: Exception) {
            // Any exception, such as malformed JSON, is logged and swallowed, so initialize does
            // not throw here.
            LogUtil.log(LogUtil.LogLevel.Error, e.message)
        }
    }

    fun onPermissionGranted(context: Context, code: Int, analyticsTracker: AnalyticsTracker) {
        // The worker check and the dialog or activity it leads to both run on the main dispatcher.
        // The scope is created fresh on each call and is not tied to any lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            val autoImportInProgress = ContactAutoSyncWorker.isRunning()

            if (autoImportInProgress) showAutoImportCancellationDialog(context, code, analyticsTracker)
            else ContactImportActivity.start(context, code)
        }
    }

    /**
     * Yes cancels the worker, records the cancellation and then opens the import screen. No only
     * closes the dialog, so the auto-import keeps running and the import screen does not open.
     */
    private fun showAutoImportCancellationDialog(context: Context, code: Int, analyticsTracker: AnalyticsTracker) =
        AlertDialog.Builder(context)
            .setTitle(R.string.contact_auto_import_is_running)
            .setCancelable(true)
            .setPositiveButton(R.string.common_yes) { _, _ ->
                ContactAutoSyncWorker.cancel()
                onAutoImportCancelled(analyticsTracker)
                ContactImportActivity.start(context, code)
            }
            .setNegativeButton(R.string.common_no) { _, _ -> }
            .show()

    private fun onAutoImportCancelled(analyticsTracker: AnalyticsTracker) {
        // Auto-import was canceled before the completion
        if (ContactAutoSyncWorker.progress in 1..99) {
            // Integer division drops the remainder, so 10,999 ms since startTime is reported as 10
            // seconds.
            val secondsElapsed = (System.currentTimeMillis() - ContactAutoSyncWorker.startTime) / 1000

            analyticsTracker.trackContactImportCancellation(
                "import_cancelled",
                AppConstants.ContactImportType.AUTO,
                secondsElapsed,
                ContactAutoSyncWorker.progress,
                ContactAutoSyncWorker.totalImported,
                ContactAutoSyncWorker.totalDuplicates,
                ContactAutoSyncWorker.totalFailed)
        }
    }

    /**
     * onEnabled receives the user's choice only after it has been saved to preferences.
     */
    fun showEnablementDialog(context: Context, onEnabled: (Boolean) -> Unit) {
        val confirmationBottomSheetDialog = ConfirmationBottomSheetDialog(
                context,
                context.getString(R.string.contact_auto_import_confirmation_title),
                context.getString(R.string.contact_auto_import_confirmation_message),
                null,
                object : ConfirmationBottomSheetDialog.BottomSheetClickListener {
                    override val noButtonTitleRes = R.string.common_cancel
                    override val yesButtonTitleRes = R.string.common_confirm

                    override fun onNoButtonClicked() {
                        SharedPreferencesUtil.putSharedPreferences(
                                "PW_PREFERENCES",
                                "pref_contacts_auto_import_enabled",
                                false)

                        onEnabled(false)
                    }

                    override fun onYesButtonClicked() {
                        // On Yes, the timestamp and the enabled flag are written before the worker
                        // is enqueued.
                        SharedPreferencesUtil.putSharedPreferences(
                                "PW_PREFERENCES",
                                "pref_contacts_auto_import_last_update",
                                System.currentTimeMillis())

                        SharedPreferencesUtil.putSharedPreferences(
                                "PW_PREFERENCES",
                                "pref_contacts_auto_import_enabled",
                                true)

                        ContactAutoSyncWorker.enqueue()
                        onEnabled(true)
                    }
                })

        confirmationBottomSheetDialog.show()
    }

    enum class ContactImportPermissionType(val permissionValue: String) {
        READ_CONTACTS(Manifest.permission.READ_CONTACTS),
        WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS);

        companion object {
            /**
             * Built again on each access from the enum values in declaration order, READ_CONTACTS
             * first. Each caller gets a new mutable list.
             */
            val permissionsList: ArrayList<String>
                get() = ArrayList<String>().apply { values().forEach { add(it.permissionValue) } }

            val permissionsArray: Array<String>
                get() = permissionsList.toTypedArray()
        }
    }

    /**
     * Each value identifies the screen that started an import and maps to one request code in
     * requestPermissions.
     */
    enum class ContactImportFrom {
        ALERT,
        FEED,
        MORE_MENU,
        SETTINGS,
        ONBOARDING,
        SUGGESTED_PEOPLE
    }
}
