/*
 * Turns a JSON list of phone calls from the job's extras into activity-log entries on the
 * contacts, leads and organizations whose stored numbers match each call. onStartJob decodes the
 * list, sets a shared atomic counter to its size and launches one IO coroutine per call. Each
 * coroutine searches suggestions by the number without its country code, fetches each suggested
 * entity in full, and keeps those with a phone number that PhoneNumberUtils.compare matches. It
 * then creates a log with a localized description for each match. A successful or failed search
 * decrements the counter, and the job is finished when it reaches zero.
 */
package com.renratia.android.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.telephony.PhoneNumberUtils
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.PhoneCallModel
import com.renratia.android.data.models.PhoneCallModel.PhoneCallType.ANSWERED_EXTERNALLY
import com.renratia.android.data.models.PhoneCallModel.PhoneCallType.INCOMING
import com.renratia.android.data.models.PhoneCallModel.PhoneCallType.MISSED
import com.renratia.android.data.models.PhoneCallModel.PhoneCallType.MISSED_BY_CONTACT
import com.renratia.android.data.models.PhoneCallModel.PhoneCallType.OUTGOING
import com.renratia.android.data.models.PhoneCallModel.PhoneCallType.REJECTED
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import com.renratia.android.session.Session
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PhoneUtil
import com.renratia.android.utils.constants.EntityType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class AutoCallLogJobService : JobService() {

    /**
     * Kept so that onActivityLogFinished can pass it to jobFinished from whichever coroutine ends
     * last.
     */
    private var jobParameters: JobParameters? = null

    @Inject
    lateinit var entityRepository: EntityRepository2

    @Inject
    lateinit var searchRepository: SearchRepository

    private var callList :Array<PhoneCallModel> = arrayOf()

    /**
     * Counts searches not yet finished; it is atomic because coroutines on the IO dispatcher
     * decrement it concurrently.
     */
    private val pendingSearches = AtomicInteger(0)

    override fun onCreate() {
        super.onCreate()
        // Fills the @Inject repositories from the application graph before onStartJob uses them.
        PWApp.get(this).inject(this)
    }

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        this.jobParameters = jobParameters
        val extras = jobParameters?.extras
        if (extras != null) {
            callList = Gson().fromJson(extras.getString("autoActivityLogCall"), Array<PhoneCallModel>::class.java)
            // Set before any search is launched, so a search that finishes early cannot bring the
            // counter to zero while others are still being started.
            pendingSearches.set(callList.size)
            for (call in callList) search(call)
        }
        // True tells the system that work continues on other threads until jobFinished is called.
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        // False asks the system not to reschedule a job that was stopped.
        return false
    }

    private fun search(phoneCall: PhoneCallModel){
        CoroutineScope(Dispatchers.IO).launch {
            val contactNumber = phoneCall.contactNumber
            // The country code is stripped so the suggestion search can find numbers stored
            // without it; exact matching is done later in getMatchedEntities.
            val number = PhoneUtil.getNumberWithoutCountryCode(contactNumber,this@AutoCallLogJobService)
            val searchRequest = GlobalSearchSuggestRequest(
                    phrase = number,
                    entityTypes = arrayListOf(EntityType.CONTACT, EntityType.LEAD, EntityType.ORGANIZATION))
            when (val resource = searchRepository.getSearchSuggestions(searchRequest)) {
                is Resource.Success -> onSearchFinished(phoneCall,resource.data ?: emptyList())
                is Resource.Error -> {
                    LogUtil.log(LogUtil.LogLevel.Error, resource.message)
                    // A failed search still counts as finished, so the job can end.
                    onActivityLogFinished()
                }
                else -> Unit
            }

        }
    }

    private suspend fun onSearchFinished(phoneCall: PhoneCallModel, results: List<BaseEntityModel>) {
        // A null number becomes empty, which getMatchedEntities treats as matching nothing.
        val filteredEntities = getMatchedEntities(results, phoneCall.contactNumber ?: "")
        for (filteredEntity in filteredEntities)
            // If Session has no phone-call activity type, no log is created for this entity, but
            // the search still counts as finished below.
            getActivityId()?.let {
                PWApp.get().activityLogDataRepository.createActivityLog(
                    filteredEntity.id,
                    filteredEntity.entityType,
                    ActivityLogCreationModel(getDescription(filteredEntity.displayName, phoneCall),
                        (phoneCall.date ?: System.currentTimeMillis()) / 1000,
                        it))
        }
        onActivityLogFinished()
    }

    private suspend fun getMatchedEntities(
        entities: List<BaseEntityModel?>?, contactNumber: String): List<BaseEntityModel> {
        if (contactNumber.isBlank()) return emptyList()
        if (entities.isNullOrEmpty()) return emptyList()
        return entities.filterNotNull().filter {
            // Each suggestion costs one entity request, made in turn; a suggestion whose fetch
            // does not succeed is dropped.
            val response = entityRepository.getEntity(it.id, it.entityType)
            if (response is Resource.Success) getEntityPhoneNumbers(response.data)
                    .any { phoneNumber ->
                        PhoneNumberUtils.compare(phoneNumber.value,contactNumber) }
            else false
        }
    }

    /**
     * Only these three entity types carry phone numbers; any other type or null yields no numbers
     * and so never matches.
     */
    private fun getEntityPhoneNumbers(entity: BaseEntityModel?): List<TypedPropertyModel> {
        return when (entity) {
            is ContactModel -> entity.phoneNumbers
            is LeadModel -> entity.phoneNumbers
            is OrganizationModel -> entity.phoneNumbers
            else -> emptyList()
        }
    }

    private fun onActivityLogFinished() {
        // The call that brings the counter to zero ends the job; false means it is not
        // rescheduled.
        if (pendingSearches.decrementAndGet() <= 0) jobFinished(jobParameters, false)
    }

    /**
     * For example, a duration of 125 gives minutes 2 and seconds 5, so the call text is followed
     * by the duration phrase, "2 minutes", "and" and "5 seconds"; a duration of 60 gives only "1
     * minute".
     */
    fun getDescription(contactName: String?, phoneCall: PhoneCallModel): String {
        val messageRes = getMessageRes(phoneCall.type)
        val duration = phoneCall.duration
        return StringBuilder()
                .append(getString(messageRes, contactName, phoneCall.contactNumber))
                .apply { if (duration != null && duration > 0) {
                    append(" ").append(resources.getString(R.string.auto_log_call_message))
                    val minutes = duration / 60
                    val seconds = duration % 60
                    if (minutes > 0) {
                        append(" ")
                                .append(resources.getQuantityString(
                                    R.plurals.common_minutes_plural, minutes.toInt(), minutes))
                        // "and" is added only when both minutes and seconds are present.
                        if (seconds > 0) append(" ").append(getString(R.string.common_and))
                    }
                    if (seconds > 0) append(" ")
                                .append(resources.getQuantityString(
                                    R.plurals.common_seconds_plural, seconds.toInt(), seconds))
                    }
                }.toString()
    }

    private fun getMessageRes(type: PhoneCallModel.PhoneCallType?): Int {
        return when (type) {
            // Calls answered externally use the same text as incoming calls; null or any other
            // type gets the unknown text.
            ANSWERED_EXTERNALLY -> R.string.auto_log_call_text_incoming
            REJECTED -> R.string.auto_log_call_text_rejected
            INCOMING -> R.string.auto_log_call_text_incoming
            MISSED -> R.string.auto_log_call_text_missed
            OUTGOING -> R.string.auto_log_call_text_outgoing
            MISSED_BY_CONTACT -> R.string.auto_log_call_text_missed_by_contact
            else -> R.string.auto_log_call_text_unknown
        }
    }

    private fun getActivityId(): BigInteger? {
        for (customActivityType in Session.getCustomActivityTypes())
            // The first custom activity type flagged as a phone call is used, with its id parsed
            // as a BigInteger; null means none exists.
            if (customActivityType.isPhoneCall) return BigInteger(customActivityType.id)
        return null
    }

}
