/*
 * Turns a JSON list of SMS records passed in the job extras into activity log entries on contacts,
 * leads and organizations whose stored phone numbers match each message's number. onStartJob
 * parses the list, sets a pending counter and launches one IO coroutine per SMS. Each coroutine
 * searches suggestions, loads each suggested entity to compare numbers, and creates logs for
 * matches. Every coroutine then calls onActivityLogFinished, and the call that empties the counter
 * ends the job. onCreate must inject the repositories before onStartJob runs.
 */
package com.renratia.android.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.telephony.PhoneNumberUtils
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.PhoneSmsModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import com.renratia.android.session.Session
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PhoneUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AutoSmsLogJobService : JobService() {

    /**
     * Kept so onActivityLogFinished can hand it to jobFinished when the last search completes.
     */
    private var jobParameters: JobParameters? = null
    private var smsList: Array<PhoneSmsModel> = emptyArray()
    /**
     * Counts SMS records whose processing has not finished.
     */
    private val pendingSearches = AtomicInteger(0)

    @Inject lateinit var entityRepository: EntityRepository2
    @Inject lateinit var searchRepository: SearchRepository

    override fun onCreate() {
        super.onCreate()
        // Fills the @Inject repository fields, which the search coroutines need.
        PWApp.get(this).inject(this)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        jobParameters = params
        params?.extras?.let { bundle ->
            smsList = Gson().fromJson(bundle.getString("autoActivityLogSms"), Array<PhoneSmsModel>::class.java)
            // Set before any coroutine is launched, so a search that finishes early cannot drive
            // the count to zero while others have not started.
            pendingSearches.set(smsList.size)
            smsList.forEach {
                search(it)
            }
        }

        // Returning true keeps the job alive after this method returns; onActivityLogFinished
        // later ends it through jobFinished.
        return true // Answers the question: "Is there still work going on?"
    }

    private fun search(phoneSms: PhoneSmsModel) {
        CoroutineScope(Dispatchers.IO).launch {
            // The number without its country code is only a search phrase; each candidate is
            // confirmed later in getMatchedEntities.
            val searchRequest = GlobalSearchSuggestRequest(
                phrase = PhoneUtil.getNumberWithoutCountryCode(phoneSms.contactNumber, this@AutoSmsLogJobService),
                entityTypes = arrayListOf(
                        EntityType.CONTACT,
                        EntityType.LEAD,
                        EntityType.ORGANIZATION)
            )

            // Both branches reach onActivityLogFinished once, on success through onSearchFinished,
            // so the counter drops by one per SMS.
            when (val result = searchRepository.getSearchSuggestions(searchRequest)) {
                is Resource.Success -> onSearchFinished(phoneSms, result.data ?: emptyList())
                is Resource.Error -> {
                    LogUtil.log(LogUtil.LogLevel.Error, result.message)
                    onActivityLogFinished()
                }
            }
        }
    }

    private suspend fun onSearchFinished(phoneSms: PhoneSmsModel, models: List<BaseEntityModel?>?) {
        // A null contact number becomes a blank string, which matches nothing, so no log is made
        // but the counter still drops.
        val matchedEntities = getMatchedEntities(models, phoneSms.contactNumber ?: "")
        matchedEntities.forEach {
            // When no custom activity type is flagged as SMS, this entity is skipped and no log is
            // created.
            val activityId = getActivityId() ?: return@forEach

            // The date is converted from milliseconds to seconds, e.g. 5000 becomes 5, and the
            // current time is used when the SMS has no date.
            PWApp.get().activityLogDataRepository.createActivityLog(
                entityId = it.id,
                entityType = it.entityType,
                ActivityLogCreationModel(getDescription(it.displayName, phoneSms),
                    (phoneSms.date ?: System.currentTimeMillis()) / 1000,
                    activityId)
            )
        }
        onActivityLogFinished()
    }

    /**
     * Loads each suggestion one after another and keeps the suggestion model when any phone number
     * of the loaded entity compares equal to phoneNumber; entities that fail to load are dropped.
     */
    private suspend fun getMatchedEntities(models: List<BaseEntityModel?>?, phoneNumber: String): List<BaseEntityModel> {
        if (phoneNumber.isBlank()) {
            return emptyList()
        }
        if (models.isNullOrEmpty()) {
            return emptyList()
        }
        val matchedEntities = arrayListOf<BaseEntityModel>()
        models.forEach { model ->
            if (model == null) return@forEach
            when (val result = entityRepository.getEntity(model.id, model.entityType)) {
                is Resource.Success -> {
                    val matched = getEntityPhoneNumbers(result.data).any { PhoneNumberUtils.compare(it.value, phoneNumber) }
                    if (matched) {
                        matchedEntities.add(model)
                    }
                }
                is Resource.Error -> Unit
            }
        }
        return matchedEntities
    }

    /**
     * Contact, lead and organization models have phone numbers here; any other type, or null,
     * gives an empty list and so never matches.
     */
    private fun getEntityPhoneNumbers(model: BaseEntityModel?): List<TypedPropertyModel>{
        return when(model) {
            is ContactModel -> model.phoneNumbers
            is LeadModel -> model.phoneNumbers
            is OrganizationModel -> model.phoneNumbers
            else -> emptyList()
        }
    }

    /**
     * Picks the incoming, outgoing or unknown template from the SMS type and fills it with the
     * name and number.
     */
    @VisibleForTesting
    fun getDescription(contactName: String?, phoneSms: PhoneSmsModel) : String {
        val stringRes = when(phoneSms.type) {
            PhoneSmsModel.PhoneSmsType.INBOX -> R.string.auto_log_sms_text_incoming
            PhoneSmsModel.PhoneSmsType.SENT -> R.string.auto_log_sms_text_outgoing
            else -> R.string.auto_log_sms_text_unknown
        }
        return PWApp.get().getString(stringRes, contactName, phoneSms.contactNumber)
    }

    private fun getActivityId() : BigInteger? {
        // The first session activity type marked as SMS is used; its id string is parsed as a
        // BigInteger.
        val activityType = Session.customActivityTypes.find { it.isSMS }
        return activityType?.let { BigInteger(it.id) }
    }

    private fun onActivityLogFinished() {
        // The call that brings the count to zero ends the job without asking for a reschedule.
        if (pendingSearches.decrementAndGet() <= 0) {
            jobFinished(jobParameters, false)
        }
    }

    /**
     * Returning false asks the system not to reschedule an interrupted job; already launched
     * coroutines are not cancelled here.
     */
    override fun onStopJob(jobParameters: JobParameters): Boolean {
        return false
    }

}
