/*
 * Turns SMS messages newer than a given id into activity log entries on the entities whose phone
 * numbers match each message's number. doWork injects the repositories and passes each message to
 * search. search asks for contact, lead and organization suggestions on the number.
 * onSearchFinished keeps only suggestions whose full entity has a matching phone number and
 * creates one activity log per match. The ids of entities logged successfully are flattened across
 * all messages and returned as worker output with the current timestamp.
 */
package com.renratia.android.workers

import android.content.Context
import android.telephony.PhoneNumberUtils

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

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
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.data.repositories.SmsRepository
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import com.renratia.android.session.Session
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PhoneUtil
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker for auto-logging SMS.
 */
class SmsAutoLogWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject lateinit var entityRepository: EntityRepository2
    @Inject lateinit var searchRepository: SearchRepository
    @Inject lateinit var activityLogRepository: ActivityLogRepository
    @Inject lateinit var smsRepository: SmsRepository

    override suspend fun doWork(): Result {
        // This fills the @Inject fields that every later step uses, so it must stay first.
        PWApp.get(context).inject(this)
        // A missing "smsId" key yields the -1 default, and the work fails without querying
        // anything.
        val fetchAfterId = inputData.getInt("smsId", -1)
        if (fetchAfterId == -1) return Result.failure()

        val newerSms = smsRepository.getNewerSmsAfterId(fetchAfterId)
        // Each message adds zero or more id strings; for example, two messages matching one and
        // two entities give three ids. A null message throws at the non-null assertion.
        return Result.success(
            workDataOf(
                "entity_ids" to newerSms.flatMap { search(it!!) }.toTypedArray(),
                "timestamp" to DateUtil.getCurrentTimestampInMillis()
            ))
    }

    /**
     * Search entities which have this [PhoneSmsModel.contactNumber].
     */
    private suspend fun search(phoneSms: PhoneSmsModel): List<String> = withContext(Dispatchers.IO) {
        val entityTypes = arrayListOf(EntityType.CONTACT, EntityType.LEAD, EntityType.ORGANIZATION)
        // The query uses the number without its country code, while the matching step later
        // compares against the full contactNumber.
        val keywords = PhoneUtil.getNumberWithoutCountryCode(phoneSms.contactNumber, context)
        when (val result = searchRepository.getSearchSuggestions(
                GlobalSearchSuggestRequest(keywords, entityTypes = entityTypes)
            )) {
            is Resource.Success -> onSearchFinished(phoneSms, result.data ?: emptyList())
            is Resource.Error -> {
                // A failed search is logged and adds no ids, so the worker still returns success.
                LogUtil.log(LogUtil.LogLevel.Error, result.message)
                emptyList()
            }
        }
    }

    /**
     * Create an activity log if there's a match.
     */
    private suspend fun onSearchFinished(phoneSms: PhoneSmsModel, results: List<BaseEntityModel>): List<String> {
        val autoLoggedEntityIds = mutableListOf<String>()
        // The SMS activity type is looked up again for every matched entity. When the session has
        // none, no log is created and no id is reported.
        getMatchedEntities(results, phoneSms.contactNumber ?: "").forEach { entity ->
            getActivityId()?.let { activityId ->
                val description = getDescription(entity.displayName, phoneSms)
                val timestamp = getSmsTimestamp(phoneSms)
                val newActivityLog =
                    ActivityLogCreationModel(description, timestamp, activityId)
                val result = activityLogRepository.createActivityLog(
                    entity.id,
                    entity.entityType,
                    newActivityLog
                )
                // Only logs created successfully for an entity with a non-null id are reported in
                // the output.
                if (result is Resource.Success) {
                    entity.id?.let { autoLoggedEntityIds.add(it.toString()) }
                }
            }
        }
        return autoLoggedEntityIds
    }


    /**
     * Only entities which have a phone number matching the contact number are returned.
     */
    private suspend fun getMatchedEntities(
        results: List<BaseEntityModel?>,
        contactNumber: String
    ): List<BaseEntityModel> {
        // A blank number or an empty result list skips the per-result entity fetches.
        if (contactNumber.isBlank() || results.isEmpty()) return emptyList()
        // Each suggestion is fetched again in full, because phone numbers are read from the full
        // model, and a failed fetch drops that suggestion. PhoneNumberUtils.compare compares
        // loosely, so formatting differences need not prevent a match.
        return results.filterNotNull().filter { result ->
            when (val getEntityResult = entityRepository.getEntity(
                result.id,
                result.entityType
            )) {
                is Resource.Success -> getEntityPhoneNumbers(getEntityResult.data)
                    .any { PhoneNumberUtils.compare(it.value, contactNumber) }
                else -> false
            }
        }
    }

    /**
     * Null or any type other than the three searched ones has no numbers, so it never matches.
     */
    private fun getEntityPhoneNumbers(entity: BaseEntityModel?): List<TypedPropertyModel> {
        return when (entity) {
            is ContactModel -> entity.phoneNumbers
            is LeadModel -> entity.phoneNumbers
            is OrganizationModel -> entity.phoneNumbers
            else -> emptyList()
        }
    }

    /**
     * Build the description based on the message type (incoming/outgoing/unknown).
     */
    private fun getDescription(contactName: String?, phoneSms: PhoneSmsModel): String =
        context.getString(
            when (phoneSms.type) {
                // The chosen string is formatted with the entity's display name and the SMS
                // number.
                PhoneSmsModel.PhoneSmsType.INBOX -> R.string.auto_log_sms_text_incoming
                PhoneSmsModel.PhoneSmsType.SENT -> R.string.auto_log_sms_text_outgoing
                else -> R.string.auto_log_sms_text_unknown
            },
            contactName, phoneSms.contactNumber)

    /**
     * SMS timestamp is in milliseconds. Convert it to seconds before passing it to activity log.
     */
    private fun getSmsTimestamp(phoneSms: PhoneSmsModel): Long {
        // A null or non-positive date falls back to the current time; for example, 5000 ms becomes
        // 5 s.
        return if (phoneSms.date != null && phoneSms.date!! > 0L) {
            phoneSms.date!! / 1000L
        } else {
            DateUtil.getCurrentTimestamp()
        }
    }

    /**
     * Uses the first custom activity type flagged as SMS and parses its id into a BigInteger; the
     * result is null when there is no such type or it has no id.
     */
    private fun getActivityId(): BigInteger? {
        return Session.customActivityTypes
                .firstOrNull { type -> type.isSMS }?.id?.let { BigInteger(it) }
    }

}
