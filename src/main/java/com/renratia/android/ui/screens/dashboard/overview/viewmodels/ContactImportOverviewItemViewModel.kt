/*
 * Backs a dashboard card that shows the progress of a contact import. The base class registers
 * each instance on the activity bus, and the @Subscribe handlers copy phase progress, time
 * remaining and import totals into LiveData for the view. Hiding is tracked in two places: a
 * companion flag shared by instances created later, and a per-instance flag copied from it at
 * construction. Both flags start true, so cards stay hidden until disable(false) is called.
 * dismiss() sets both flags and posts an update event.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renratia.android.PWApp
import com.renratia.android.events.ContactImportProgressEvent
import com.renratia.android.events.ContactImportUpdateEvent
import com.renratia.android.events.ContactMergeProgressEvent
import com.renratia.android.events.ContactRetryProgressEvent
import com.renratia.android.events.DashboardItemUpdatedEvent
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackContactImportDismissImportProgress
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.ViewTypeConstants
import com.squareup.otto.Subscribe
import javax.inject.Inject

class ContactImportOverviewItemViewModel : DashboardItemViewModel() {
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    companion object {
        /**
         * Shared by all instances. It is read only when a view model is constructed.
         */
        private var _isDisabled: Boolean = true

        /**
         * Sets whether view models of this type created from now on are disabled.
         */
        fun disable(disabled: Boolean) {
            _isDisabled = disabled
        }
    }

    /**
     * Stays true until the first bus event arrives, because every handler clears it.
     */
    private val _loading = MutableLiveData<Boolean>(true)
    var loading: LiveData<Boolean> = _loading

    private val _inProgress = MutableLiveData<Boolean>(true)
    var inProgress: LiveData<Boolean> = _inProgress

    private val _totalImported = MutableLiveData<Int>(0)
    var totalImported: LiveData<Int> = _totalImported

    private val _totalDuplicates = MutableLiveData<Int>(0)
    var totalDuplicates: LiveData<Int> = _totalDuplicates

    private val _totalFailures = MutableLiveData<Int>(0)
    var totalFailures: LiveData<Int> = _totalFailures

    private val _progress = MutableLiveData<Int>(0)
    var progress: LiveData<Int> = _progress

    /**
     * Starts at -1 until an event supplies a value. The fallback branch of
     * onContactImportUpdateEvent writes 0 instead.
     */
    private val _timeRemaining = MutableLiveData<Int>(-1)
    var timeRemaining: LiveData<Int> = _timeRemaining

    /**
     * A snapshot of the companion flag. Later disable() calls do not change instances that already
     * exist.
     */
    private var _instanceDisabled: Boolean = _isDisabled

    /**
     * Taken from the companion flag when the view model is created, and set by dismiss; not LiveData.
     */
    override val isDisabled: Boolean
        get() = _instanceDisabled

    override val viewType: Int = ViewTypeConstants.DASHBOARD_CONTACTS_IMPORT_OVERVIEW


    /**
     * Progress comes from bus events, not from a fetch, so loading completes right away.
     */
    override fun fetchDataInternal() {
        onDashboardItemLoaded(true)
    }

    /**
     * Unlike dismiss, this neither hides the card nor changes any flag.
     */
    fun viewImportDetails() {
        ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.DASHBOARD)
    }

    fun dismiss() {
        // Hides this card and view models created afterwards.
        _isDisabled = true
        _instanceDisabled = true

        trackContactImportDismissImportProgress(analyticsTracker)
        // Lets the dashboard notice the new isDisabled value.
        PWApp.get().activityBus.post(DashboardItemUpdatedEvent(this))
    }

    /**
     * Delivered because the DashboardItemViewModel init registers this object on the activity bus.
     */
    @Subscribe
    fun onContactImportUpdateEvent(progressEvent: ContactImportUpdateEvent) {
        _loading.value = false

        // IMPORT, RETRY and MERGE each read their own progress and time fields. Any other status
        // counts as not in progress, and progress and time drop to 0.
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
                _inProgress.value = false
                _progress.value = 0
                _timeRemaining.value = 0
            }
        }

        // The totals are updated whatever the status. Failures and duplicates come from list sizes
        // here, while the phase events below carry them as plain counts.
        _totalImported.value = progressEvent.totalImported
        _totalFailures.value = progressEvent.failedToImportContacts.size
        _totalDuplicates.value = progressEvent.duplicateContacts.size
    }

    /**
     * Each phase event marks the import as in progress and replaces every total. The last event
     * received wins.
     */
    @Subscribe
    fun onContactImportProgressEvent(progressEvent: ContactImportProgressEvent) {
        _loading.value = false
        _inProgress.value = true
        _progress.value = progressEvent.importProgress
        _timeRemaining.value = progressEvent.importTimeRemaining
        _totalImported.value = progressEvent.totalImported
        _totalFailures.value = progressEvent.totalFailures
        _totalDuplicates.value = progressEvent.totalDuplicates
    }

    @Subscribe
    fun onContactRetryProgressEvent(progressEvent: ContactRetryProgressEvent) {
        _loading.value = false
        _inProgress.value = true
        _progress.value = progressEvent.retryProgress
        _timeRemaining.value = progressEvent.retryTimeRemaining
        _totalImported.value = progressEvent.totalImported
        _totalFailures.value = progressEvent.totalFailures
        _totalDuplicates.value = progressEvent.totalDuplicates
    }

    @Subscribe
    fun onContactMergeProgressEvent(progressEvent: ContactMergeProgressEvent) {
        _loading.value = false
        _inProgress.value = true
        _progress.value = progressEvent.mergeProgress
        _timeRemaining.value = progressEvent.mergeTimeRemaining
        _totalImported.value = progressEvent.totalImported
        _totalFailures.value = progressEvent.totalFailures
        _totalDuplicates.value = progressEvent.totalDuplicates
    }
}
