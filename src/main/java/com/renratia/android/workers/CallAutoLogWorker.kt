/*
 * Looks up each newly recorded phone call against contacts, leads and organizations and writes an
 * activity log entry on every entity whose stored number matches. doWork reads the starting phone
 * id, gets the new calls from the call repository and sends each call's number to the search
 * repository. It then loads each suggested entity in full to confirm the number before creating
 * the log. The ids of entities that were logged are returned with a millisecond timestamp as the
 * work output. Repositories are field-injected, so nothing may touch them before doWork has
 * injected the worker.
 */
package com.renratia.android.workers

import android.content.Context
import android.telephony.PhoneNumberUtils
import androidx.annotation.StringRes
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.PhoneCallModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CallRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.session.Session
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PhoneUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CallAutoLogWorker(
  private val context: Context,
  workerParams: WorkerParameters,
): CoroutineWorker(context, workerParams),
  ActivityLogRepository.ICreateActivityLogCallback {

  @Inject
  lateinit var activityLogRepository: ActivityLogRepository

  @Inject
  lateinit var callRepository: CallRepository

  @Inject
  lateinit var entityRepository: EntityRepository2

  @Inject
  lateinit var searchRepository: SearchRepository

  /**
   * Calls are handled one after another, each awaiting its search, entity loads and log creation
   * before the next call starts.
   */
  override suspend fun doWork(): Result {
    // Injection has to come first: the four repositories are lateinit, and reading one earlier
    // throws UninitializedPropertyAccessException.
    PWApp.get(context).inject(this)

    // -1 is the default when the "phoneId" key is absent, so a missing input ends the work as a
    // failure without querying anything.
    val fetchAfterId = inputData.getInt("phoneId", -1)
    if (fetchAfterId == -1) return Result.failure()

    val newCalls = callRepository.getNewCalls(fetchAfterId)
    // Ids are not deduplicated, so an entity matched by two calls appears twice in "entity_ids".
    val autologgedEntityIds = mutableListOf<String>()
    newCalls.forEach() { phoneCall: PhoneCallModel ->
      autologgedEntityIds.addAll(search(phoneCall))
    }
    val data = workDataOf(
      "entity_ids" to autologgedEntityIds.toTypedArray(),
      "timestamp" to DateUtil.getCurrentTimestampInMillis()
    )
    return Result.success(data)
  }

  private suspend fun search(phoneCall: PhoneCallModel): List<String> {
    return withContext(Dispatchers.IO) {
      // The search text drops the country code, which widens the suggestions; the exact check
      // against the full number happens later in getMatchedEntities.
      val globalSearchSuggestRequest = GlobalSearchSuggestRequest(
        PhoneUtil.getNumberWithoutCountryCode(phoneCall.contactNumber, context),
        entityTypes = arrayListOf(
          EntityType.CONTACT,
          EntityType.LEAD,
          EntityType.ORGANIZATION
        )
      )
      val result = searchRepository.getSearchSuggestions(globalSearchSuggestRequest)
      // A search error is logged and yields no ids, so one failed call does not fail the whole
      // work.
      when (result) {
        is Resource.Success -> onSearchFinished(phoneCall, result.data ?: emptyList())
        is Resource.Error -> {
          LogUtil.log(LogUtil.LogLevel.Error, result.message)
          emptyList<String>()
        }
      }
    }
  }

  private suspend fun onSearchFinished(phoneCall: PhoneCallModel, results: List<BaseEntityModel?>): List<String> {
    val autologgedEntityIds = mutableListOf<String>()
    val matchedEntities = getMatchedEntities(results, phoneCall.contactNumber ?: "")
    // With no phone-call activity type in the session, getActivityId is null and no entity gets a
    // log.
    matchedEntities.forEach { result ->
      getActivityId()?.let { activityId ->
        val activityLogCreationModel = ActivityLogCreationModel(
          getDescription(result.displayName, phoneCall),
          getCallTimestamp(phoneCall),
          activityId
        )
        val createLogResult = activityLogRepository.createActivityLog(result.id, result.entityType, activityLogCreationModel)
        // Only successful creations are reported; a failed create is skipped silently.
        if (createLogResult is Resource.Success) {
          result.id?.toString()?.let { autologgedEntityIds.add(it) }
        }
      }
    }
    return autologgedEntityIds
  }

  /**
   * Suggestions can match on partial text, so each one is loaded in full and kept only if one of
   * its phone numbers compares equal to the call's number. A blank number or an empty list gives
   * no matches, and so does an entity whose load fails.
   */
  private suspend fun getMatchedEntities(results: List<BaseEntityModel?>, number: String): List<BaseEntityModel> {
    if (number.isBlank() || results.isEmpty()) return emptyList()
    val matchedEntities = mutableListOf<BaseEntityModel>()

    for (result in results) {
      if (result == null) continue
      val entityResult = entityRepository.getEntity(result.id, result.entityType)
      if (entityResult is Resource.Success) {
        val match = getEntityPhoneNumbers(entityResult.data).any { typedProperty ->
          PhoneNumberUtils.compare(typedProperty.value, number)
        }
        if (match) matchedEntities.add(result)
      }
    }
    return matchedEntities
  }

  /**
   * Only the three searched entity kinds carry phone numbers; anything else, including null,
   * counts as having none.
   */
  private fun getEntityPhoneNumbers(entity: BaseEntityModel?): List<TypedPropertyModel> {
    return when (entity) {
      is ContactModel -> entity.phoneNumbers
      is LeadModel -> entity.phoneNumbers
      is OrganizationModel -> entity.phoneNumbers
      else -> emptyList()
    }
  }

  private fun getDescription(contactName: String?, phoneCall: PhoneCallModel): String {
    val description = StringBuilder()
    // The chosen call-type text is formatted with the display name and the raw contact number as
    // its arguments.
    description.append(context.getString(getMessageRes(phoneCall.type), contactName, phoneCall.contactNumber))

    // A null or zero duration leaves just the call-type sentence. Example: 125 seconds gives 2
    // minutes, then "and", then 5 seconds; 120 seconds gives only the minutes part, with no "and".
    if (phoneCall.duration != null && (phoneCall.duration ?: 0) > 0) {
      description.append(" ").append(context.getString(R.string.auto_log_call_message))
      val minutes = (phoneCall.duration ?: 0) / 60
      val seconds = (phoneCall.duration ?: 0) % 60
      if (minutes > 0) {
        description.append(" ").append(context.resources.getQuantityString(R.plurals.common_minutes_plural, minutes.toInt(), minutes))
      }
      if (minutes > 0 && seconds > 0) {
        description.append(" ").append(context.getString(R.string.common_and))
      }
      if (seconds > 0) {
        description.append(" ").append(context.resources.getQuantityString(R.plurals.common_seconds_plural, seconds.toInt(), seconds))
      }
    }

    return description.toString()
  }

  private fun getCallTimestamp(phoneCall: PhoneCallModel): Long {
    // The call date is taken as milliseconds and cut to whole seconds, e.g. 5000 becomes 5. A null
    // or non-positive date falls back to the current time from DateUtil.
    return if (phoneCall.date != null && (phoneCall.date ?: 0) > 0) {
      (phoneCall.date ?: 0) / 1000
    } else {
      DateUtil.getCurrentTimestamp()
    }
  }

  @StringRes
  private fun getMessageRes(type: PhoneCallModel.PhoneCallType?): Int {
    // ANSWERED_EXTERNALLY reuses the incoming text; a null or unlisted type gets the unknown text.
    return when(type) {
      PhoneCallModel.PhoneCallType.INCOMING -> R.string.auto_log_call_text_incoming
      PhoneCallModel.PhoneCallType.MISSED -> R.string.auto_log_call_text_missed
      PhoneCallModel.PhoneCallType.OUTGOING -> R.string.auto_log_call_text_outgoing
      PhoneCallModel.PhoneCallType.MISSED_BY_CONTACT -> R.string.auto_log_call_text_missed_by_contact
      PhoneCallModel.PhoneCallType.ANSWERED_EXTERNALLY -> R.string.auto_log_call_text_incoming
      PhoneCallModel.PhoneCallType.REJECTED -> R.string.auto_log_call_text_rejected
      else -> R.string.auto_log_call_text_unknown
    }
  }

  private fun getActivityId(): BigInteger? {
    // The first phone-call type in the session is used, and its string id is parsed as a
    // BigInteger.
    val phoneCallActivityType = Session.customActivityTypes.find {
      it.isPhoneCall
    }
    return phoneCallActivityType?.id?.let { id -> BigInteger(id)}
  }

  override fun onActivityLogCreated(activityLogModel: ActivityLogEntityModel) {

  }

  override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {

  }
}
