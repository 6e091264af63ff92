/*
 * Drives a contact-import screen by loading phone contacts, turning user actions into LiveData
 * events, and mirroring the progress that import work reports back. loadContacts fills
 * allContacts. import() then clears the progress state and emits that list through
 * importActionEvent for an observer to act on. The observer reports back through the update
 * overloads, which overwrite the counters, status and progress fields. pair() stores isAutoImport,
 * which the full-snapshot update later reads to decide between finishing straight away and showing
 * a summary.
 */
package com.renratia.android.ui.screens.contactimport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.events.ContactImportProgressEvent
import com.renratia.android.events.ContactImportUpdateEvent
import com.renratia.android.events.ContactMergeProgressEvent
import com.renratia.android.events.ContactRetryProgressEvent
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds only UI-facing state and one-shot signals; contact data is read through contactRepository
 * and shared preferences.
 */
class ContactImportControllerViewModel(
    private val contactRepository: ContactRepository,
) : BaseControllerViewModel() {

    /**
     * These counters are replaced wholesale by every update overload, never added to here, so they
     * always reflect the latest event received.
     */
    var totalDuplicates: Int = 0
    var totalFailures: Int = 0
    var totalImported: Int = 0
    /**
     * Set by pair(); when true, a full update with zero duplicates finishes the screen without
     * showing a review.
     */
    var isAutoImport: Boolean = false

    private val _title = MutableLiveData("")
    val title: LiveData<String>
        get() = _title

    /**
     * Each action is exposed as LiveData of CustomEvent, so observers receive a new wrapper object
     * every time the action fires, even if the payload is the same.
     */
    private val _checkCancellationEvent = MutableLiveData<CustomEvent<Unit>>()
    val checkCancellationEvent: LiveData<CustomEvent<Unit>>
        get() = _checkCancellationEvent

    private val _showSummaryEvent = MutableLiveData<CustomEvent<Boolean>>()
    val showSummaryEvent: LiveData<CustomEvent<Boolean>>
        get() = _showSummaryEvent

    private val _backEvent = MutableLiveData<CustomEvent<Unit>>()
    val backEvent: LiveData<CustomEvent<Unit>>
        get() = _backEvent

    private val _finishEvent = MutableLiveData<CustomEvent<Unit>>()
    val finishEvent: LiveData<CustomEvent<Unit>>
        get() = _finishEvent

    private val _showLoadingEvent = MutableLiveData<CustomEvent<Boolean>>()
    val showLoadingEvent: LiveData<CustomEvent<Boolean>>
        get() = _showLoadingEvent

    /**
     * After loadContacts this holds only contacts that have at least one email or phone number.
     */
    private val _allContacts = MutableLiveData<MutableList<ContactModel2>>(mutableListOf())
    val allContacts: LiveData<MutableList<ContactModel2>>
        get() = _allContacts

    private val _duplicateContacts = MutableLiveData<MutableList<Pair<ContactModel2, ContactModel2>>>(mutableListOf())
    val duplicateContacts: LiveData<MutableList<Pair<ContactModel2, ContactModel2>>>
        get() = _duplicateContacts

    private val _failedToImportContacts = MutableLiveData<MutableList<ContactModel2>>(mutableListOf())
    val failedToImportContacts: LiveData<MutableList<ContactModel2>>
        get() = _failedToImportContacts


    private val _pairActionEvent = MutableLiveData<CustomEvent<Boolean>>()
    val pairActionEvent: LiveData<CustomEvent<Boolean>>
        get() = _pairActionEvent

    private val _unpairActionEvent = MutableLiveData<CustomEvent<Unit>>()
    val unpairActionEvent: LiveData<CustomEvent<Unit>>
        get() = _unpairActionEvent

    private val _cancelActionEvent = MutableLiveData<CustomEvent<Unit>>()
    val cancelActionEvent: LiveData<CustomEvent<Unit>>
        get() = _cancelActionEvent

    private val _importActionEvent = MutableLiveData<CustomEvent<MutableList<ContactModel2>>>()
    val importActionEvent: LiveData<CustomEvent<MutableList<ContactModel2>>>
        get() = _importActionEvent

    private val _retryActionEvent = MutableLiveData<CustomEvent<MutableList<ContactModel2>>>()
    val retryActionEvent: LiveData<CustomEvent<MutableList<ContactModel2>>>
        get() = _retryActionEvent

    private val _mergeDuplicatesActionEvent = MutableLiveData<CustomEvent<Unit>>()
    val mergeDuplicatesActionEvent: LiveData<CustomEvent<Unit>>
        get() = _mergeDuplicatesActionEvent

    private val _skipDuplicatesActionEvent = MutableLiveData<CustomEvent<Unit>>()
    val skipDuplicatesActionEvent: LiveData<CustomEvent<Unit>>
        get() = _skipDuplicatesActionEvent

    private val _mergeSingleDuplicateActionEvent = MutableLiveData<CustomEvent<Int>>()
    val mergeSingleDuplicateActionEvent: LiveData<CustomEvent<Int>>
        get() = _mergeSingleDuplicateActionEvent

    private val _dismissSingleDuplicateActionEvent = MutableLiveData<CustomEvent<Int>>()
    val dismissSingleDuplicateActionEvent: LiveData<CustomEvent<Int>>
        get() = _dismissSingleDuplicateActionEvent


    /**
     * Moves away from NONE when import(), retry() or mergeDuplicates() starts work, and again
     * whenever an update overload arrives.
     */
    private val _progressStatus = MutableLiveData(AppConstants.ContactImportProgressStatus.NONE)
    val progressStatus: LiveData<AppConstants.ContactImportProgressStatus>
        get() = _progressStatus

    private val _importProgress = MutableLiveData(0)
    val importProgress: LiveData<Int>
        get() = _importProgress

    private val _retryProgress = MutableLiveData(0)
    val retryProgress: LiveData<Int>
        get() = _retryProgress

    private val _mergeProgress = MutableLiveData(0)
    val mergeProgress: LiveData<Int>
        get() = _mergeProgress

    /**
     * Starts at -1, whereas clear() resets it to 0, so observers can see either value before any
     * progress is reported.
     */
    private val _importTimeRemaining = MutableLiveData(-1)
    val importTimeRemaining: LiveData<Int>
        get() = _importTimeRemaining

    private val _mergeTimeRemaining = MutableLiveData(-1)
    val mergeTimeRemaining: LiveData<Int>
        get() = _mergeTimeRemaining

    private val _retryTimeRemaining = MutableLiveData(-1)
    val retryTimeRemaining: LiveData<Int>
        get() = _retryTimeRemaining

    /**
     * Uses postValue, so it may be called from a background thread, unlike most setters here.
     */
    fun updateTitle(title: String) {
        _title.postValue(title)
    }

    /**
     * Applies a full snapshot and stores copies of the event's lists. It uses setValue, so it must
     * run on the main thread.
     */
    fun update(event: ContactImportUpdateEvent) {
        totalImported = event.totalImported
        totalFailures = event.failedToImportContacts.size
        totalDuplicates = event.duplicateContacts.size

        _progressStatus.value = event.progressStatus
        _duplicateContacts.value = event.duplicateContacts.toMutableList()
        _failedToImportContacts.value = event.failedToImportContacts.toMutableList()

        _importProgress.value = event.importProgress
        _importTimeRemaining.value = event.importTimeRemaining

        _retryProgress.value = event.retryProgress
        _retryTimeRemaining.value = event.retryTimeRemaining

        _mergeProgress.value = event.mergeProgress
        _mergeTimeRemaining.value = event.mergeTimeRemaining

        // Example: with auto import on, zero duplicates and three failures, the screen finishes
        // anyway. With auto import off, the summary appears only at REVIEW with zero duplicates
        // and zero failures; otherwise the screen stays put for the user to act.
        if (isAutoImport && totalDuplicates == 0) {
            finish()
        } else {
            if (event.progressStatus == AppConstants.ContactImportProgressStatus.REVIEW) {
                if (totalDuplicates == 0 && totalFailures == 0) {
                    showSummary(false)
                }
            }
        }

    }

    /**
     * Incremental progress only: it leaves the duplicate and failure lists untouched and forces
     * the status to IMPORT.
     */
    fun update(event: ContactImportProgressEvent) {
        totalImported = event.totalImported
        totalFailures = event.totalFailures
        totalDuplicates = event.totalDuplicates

        _progressStatus.value = AppConstants.ContactImportProgressStatus.IMPORT
        _importProgress.value = event.importProgress
        _importTimeRemaining.value = event.importTimeRemaining
    }

    /**
     * Same pattern for retry; only the retry fields change, and the status is forced to RETRY.
     */
    fun update(event: ContactRetryProgressEvent) {
        totalImported = event.totalImported
        totalFailures = event.totalFailures
        totalDuplicates = event.totalDuplicates

        _progressStatus.value = AppConstants.ContactImportProgressStatus.RETRY
        _retryProgress.value = event.retryProgress
        _retryTimeRemaining.value = event.retryTimeRemaining
    }

    /**
     * Same pattern for merging; only the merge fields change, and the status is forced to MERGE.
     */
    fun update(event: ContactMergeProgressEvent) {
        totalImported = event.totalImported
        totalFailures = event.totalFailures
        totalDuplicates = event.totalDuplicates

        _progressStatus.value = AppConstants.ContactImportProgressStatus.MERGE
        _mergeProgress.value = event.mergeProgress
        _mergeTimeRemaining.value = event.mergeTimeRemaining
    }

    /**
     * Shows loading, builds the contact list from several repository lookups, publishes it, and
     * hides loading; postValue keeps this valid off the main thread.
     */
    fun loadContacts() {
        viewModelScope.launch {
            _showLoadingEvent.postValue(CustomEvent(true))

            // Every lookup is started before the first await, so they can overlap instead of
            // running one after another.
            val idsAsync = async { contactRepository.getPhoneContactIds() }
            val namesMapAsync = async { contactRepository.getPhoneContactNames() }
            val phonesMapAsync = async { contactRepository.getPhoneContactNumbers() }
            val emailsMapAsync = async { contactRepository.getPhoneContactEmails() }
            val websitesMapAsync = async { contactRepository.getPhoneContactWebsites() }
            val organisationMapAsync = async { contactRepository.getPhoneContactOrganisation() }
            val syncedContactsListAsync = async { contactRepository.getSyncedPhoneContacts() }

            val ids = idsAsync.await()
            val namesMap = namesMapAsync.await()
            val phoneNumbersMap = phonesMapAsync.await()
            val emailsMap = emailsMapAsync.await()
            val websitesMap = websitesMapAsync.await()
            val organisationMap = organisationMapAsync.await()
            val syncedPhoneContacts = syncedContactsListAsync.await()
            // Read synchronously from shared preferences after the lookups have finished.
            val unsynced = getUnSyncedImportedContacts()

            // Only contacts that are neither synced nor pending sync get their details filled in
            val unsyncedContactNames = ids.filterNot { it in syncedPhoneContacts }.filterNot { it in unsynced }
            // Only IDs that also appear as keys of namesMap are kept, so an ID with no name entry
            // is silently dropped.
            val unsyncedContacts = namesMap.keys.filter { it in unsyncedContactNames }
            unsyncedContacts.forEach {
                namesMap[it]?.let { contact ->
                    contact.syncedPhoneId = it
                    contact.entityType = EntityType.CONTACT
                    // A missing map entry becomes an empty list, which later decides whether the
                    // contact is shown at all.
                    contact.phoneNumbers = phoneNumbersMap[it] ?: ArrayList()
                    contact.emails = emailsMap[it] ?: ArrayList()
                    contact.websites = websitesMap[it] ?: ArrayList()
                    contact.title = organisationMap[it]?.title
                    contact.primaryOrganization = organisationMap[it]?.primaryOrganization
                }
            }

            // This filters every namesMap value, including synced ones that were not filled in
            // above. Those keep whatever getPhoneContactNames set, so they survive only if that
            // already included an email or phone.
            _allContacts.postValue(namesMap.values.filter { it.emails.isNotEmpty() || it.phoneNumbers.isNotEmpty() }.toMutableList())
            _showLoadingEvent.postValue(CustomEvent(false))
        }

    }

    /**
     * The preference holds JSON for an array of string arrays, and the first string of each inner
     * array is taken as a contact ID.
     */
    private fun getUnSyncedImportedContacts(): List<String> {
        return SharedPreferencesUtil.getSharedPreferencesString(
            "PW_PREFERENCES",
            "pref_contacts_to_sync"
        )?.let {
            // A missing preference or a null Gson result both yield an empty list, so nothing is
            // excluded.
            Gson().fromJson(it, Array<Array<String>>::class.java)?.map { content -> content.first() }
        } ?: listOf()
    }

    /**
     * The flag is stored before the event is emitted, so any later update already sees the chosen
     * mode.
     */
    fun pair(isAutoImport: Boolean) {
        this.isAutoImport = isAutoImport
        _pairActionEvent.value = CustomEvent(isAutoImport)
    }

    fun unpair() {
        _unpairActionEvent.value = CustomEvent(Unit)
    }

    fun cancel() {
        _cancelActionEvent.value = CustomEvent(Unit)
    }

    /**
     * Progress and lists are reset before the status changes. The list is the one published by
     * loadContacts; with its empty initial value, an empty list is still emitted.
     */
    fun import() {
        clear()
        _progressStatus.value = AppConstants.ContactImportProgressStatus.IMPORT
        _allContacts.value?.let {
            _importActionEvent.value = CustomEvent(it)
        }
    }

    /**
     * Unlike import(), this does not clear state; it resends the current failure list as it
     * stands.
     */
    fun retry() {
        _progressStatus.value = AppConstants.ContactImportProgressStatus.RETRY
        _failedToImportContacts.value?.let {
            _retryActionEvent.value = CustomEvent(it)
        }
    }

    /**
     * Sets MERGE before signalling, so status observers update before the merge is carried out.
     */
    fun mergeDuplicates() {
        _progressStatus.value = AppConstants.ContactImportProgressStatus.MERGE
        _mergeDuplicatesActionEvent.value = CustomEvent(Unit)
    }

    fun skipDuplicates() {
        _skipDuplicatesActionEvent.value = CustomEvent(Unit)
    }

    /**
     * The position is passed through unchecked; it is interpreted by whoever observes the event.
     */
    fun mergeSingleDuplicate(position: Int) {
        _mergeSingleDuplicateActionEvent.value = CustomEvent(position)
    }

    fun dismissSingleDuplicate(position: Int) {
        _dismissSingleDuplicateActionEvent.value = CustomEvent(position)
    }

    fun checkCancellation() {
        _checkCancellationEvent.value = CustomEvent(Unit)
    }

    /**
     * The summary is posted, but unpair() uses setValue, so this must still be called on the main
     * thread.
     */
    fun showSummary(isCancelled: Boolean) {
        _showSummaryEvent.postValue(CustomEvent(isCancelled))
        unpair()
    }

    fun goBack() {
        _backEvent.postValue(CustomEvent(Unit))
    }

    fun finish() {
        _finishEvent.value = CustomEvent(Unit)
    }

    /**
     * Resets progress, time values and both lists, but leaves the counters, status and allContacts
     * as they are.
     */
    fun clear() {
        _importProgress.value = 0
        _importTimeRemaining.value = 0
        _mergeProgress.value = 0
        _mergeTimeRemaining.value = 0
        _retryProgress.value = 0
        _retryTimeRemaining.value = 0

        _duplicateContacts.value = mutableListOf()
        _failedToImportContacts.value = mutableListOf()
    }

    /**
     * Needed because the ViewModel takes a constructor argument; any other requested class makes
     * create throw IllegalArgumentException.
     */
    class Factory(private val contactRepository: ContactRepository) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ContactImportControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ContactImportControllerViewModel(contactRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
