/*
 * Mirrors contact import progress from the app's Otto activity bus into LiveData for a progress
 * view. Construction registers the instance on the bus, and each @Subscribe handler copies the
 * active phase's progress, time remaining and totals into the private mutable fields behind the
 * read-only views. The owner must call unregister when done, or the bus keeps referencing and
 * calling this object. Setting LiveData.value must happen on the main thread, so the events need
 * to be posted there.
 */
package com.renratia.android.ui.screens.common.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renratia.android.PWApp
import com.renratia.android.events.ContactImportProgressEvent
import com.renratia.android.events.ContactImportUpdateEvent
import com.renratia.android.events.ContactMergeProgressEvent
import com.renratia.android.events.ContactRetryProgressEvent
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.constants.AppConstants
import com.squareup.otto.Subscribe

class ContactImportProgressViewModel(val onDismiss: () -> Unit) {

    /**
     * Becomes false only when an update event reports a status other than import, retry or merge.
     */
    private val _inProgress = MutableLiveData(true)
    var inProgress: LiveData<Boolean> = _inProgress

    private val _totalImported = MutableLiveData(0)
    var totalImported: LiveData<Int> = _totalImported

    private val _totalDuplicates = MutableLiveData(0)
    var totalDuplicates: LiveData<Int> = _totalDuplicates

    private val _totalFailures = MutableLiveData(0)
    var totalFailures: LiveData<Int> = _totalFailures

    private val _progress = MutableLiveData(0)
    var progress: LiveData<Int> = _progress

    /**
     * Holds -1 only until the first event arrives; the reset branch writes 0, not -1.
     */
    private val _timeRemaining = MutableLiveData(-1)
    var timeRemaining: LiveData<Int> = _timeRemaining

    private val activityBus = PWApp.get().activityBus

    init {
        activityBus.register(this)
    }

    /** Leaves the bus it registered on, the app's at construction. */
    fun unregister() {
        activityBus.unregister(this)
    }

    /**
     * Requests contact permissions with FEED as the import source; what follows the request is
     * left to ContactImportUtil.
     */
    fun viewImportDetails() {
        ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.FEED)
    }

    //region Otto Events

    @Subscribe
    fun onContactImportUpdateEvent(progressEvent: ContactImportUpdateEvent) {
        // Picks the progress and time pair of the phase named by the status. For example, MERGE
        // with mergeProgress 40 sets progress to 40 and ignores the import and retry fields.
        when (progressEvent.progressStatus) {
            AppConstants.ContactImportProgressStatus.IMPORT -> {
                _inProgress.value = true
                _progress.value = progressEvent.importProgress
                _timeRemaining.value = progressEvent.importTimeRemaining
            }
            AppConstants.ContactImportProgressStatus.RETRY -> {
                _inProgress.value = true
                _progress.value = progressEvent.retryProgress
                _timeRemaining.value = progressEvent.retryTimeRemaining
            }
            AppConstants.ContactImportProgressStatus.MERGE -> {
                _inProgress.value = true
                _progress.value = progressEvent.mergeProgress
                _timeRemaining.value = progressEvent.mergeTimeRemaining
            }
            else -> {
                // Any other status marks the import idle and zeroes progress and time remaining,
                // while the totals below are still copied.
                _inProgress.value = false
                _progress.value = 0
                _timeRemaining.value = 0
            }
        }

        _totalImported.value = progressEvent.totalImported
        // This event carries lists rather than counts, so failures and duplicates are the list
        // sizes: a list of 3 failed contacts shows 3.
        _totalFailures.value = progressEvent.failedToImportContacts.size
        _totalDuplicates.value = progressEvent.duplicateContacts.size
    }

    /**
     * Each of the three phase events below carries counts directly and always marks the import in
     * progress, with no status check.
     */
    @Subscribe
    fun onContactImportProgressEvent(progressEvent: ContactImportProgressEvent) {
        _inProgress.value = true
        _progress.value = progressEvent.importProgress
        _timeRemaining.value = progressEvent.importTimeRemaining
        _totalImported.value = progressEvent.totalImported
        _totalFailures.value = progressEvent.totalFailures
        _totalDuplicates.value = progressEvent.totalDuplicates
    }

    @Subscribe
    fun onContactRetryProgressEvent(progressEvent: ContactRetryProgressEvent) {
        _inProgress.value = true
        _progress.value = progressEvent.retryProgress
        _timeRemaining.value = progressEvent.retryTimeRemaining
        _totalImported.value = progressEvent.totalImported
        _totalFailures.value = progressEvent.totalFailures
        _totalDuplicates.value = progressEvent.totalDuplicates
    }

    @Subscribe
    fun onContactMergeProgressEvent(progressEvent: ContactMergeProgressEvent) {
        _inProgress.value = true
        _progress.value = progressEvent.mergeProgress
        _timeRemaining.value = progressEvent.mergeTimeRemaining
        _totalImported.value = progressEvent.totalImported
        _totalFailures.value = progressEvent.totalFailures
        _totalDuplicates.value = progressEvent.totalDuplicates
    }

    //endregion
}
