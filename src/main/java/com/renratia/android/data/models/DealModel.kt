/*
 * Represents a sales deal read from and written to JSON through Gson. It holds pipeline, stage,
 * money, close date, related contact and organization, and task id lists. Several properties are
 * derived rather than stored: priority comes from priorityValue, and the close date comes from its
 * string. Interaction, inactivity, organization and contact values fall back to other fields when
 * unset. Pipeline and stage data are looked up through Session, so assigning pipelineId can reset
 * the stage, and sorting, stage indexes and revenue checks depend on the session's custom
 * settings.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasCloseDate
import com.renratia.android.data.models.interfaces.IHasCustomerSource
import com.renratia.android.data.models.interfaces.IHasInactiveDays
import com.renratia.android.data.models.interfaces.IHasLastInteraction
import com.renratia.android.data.models.interfaces.IHasMonetaryValue
import com.renratia.android.data.models.interfaces.IHasPipelineId
import com.renratia.android.data.models.interfaces.IHasPrimaryContact
import com.renratia.android.data.models.interfaces.IHasPrimaryOrganization
import com.renratia.android.data.models.interfaces.IHasPriority
import com.renratia.android.data.models.interfaces.IHasRelatedContact
import com.renratia.android.data.models.interfaces.IHasRelatedOrganization
import com.renratia.android.data.models.interfaces.IHasStage
import com.renratia.android.data.models.interfaces.IHasStatus
import com.renratia.android.data.models.interfaces.IHasWinPercentage
import com.renratia.android.data.models.interfaces.ISupportsAssociatedEntityOnCreation
import com.renratia.android.session.Session
import com.renratia.android.utils.CurrencyUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityPriority
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants
import com.renratia.android.utils.extensions.isGreaterThanOrEqual
import java.math.BigInteger
import java.util.Date

class DealModel() :
  CoreEntityModel(EntityType.DEAL),
  IHasPriority,
  IHasLastInteraction,
  IHasInactiveDays,
  IHasMonetaryValue,
  IHasPipelineId,
  IHasStage,
  IHasStatus,
  IHasWinPercentage,
  IHasCustomerSource,
  IHasRelatedContact,
  IHasPrimaryContact,
  IHasRelatedOrganization,
  IHasPrimaryOrganization,
  IHasCloseDate,
  ISupportsAssociatedEntityOnCreation,
  Parcelable {

  /**
   * Raw priority stored in the JSON; the priority and priorityIndex properties below are computed
   * from it, and setPriorityFromIndex writes back into it.
   */
  @SerializedName("priority")
  var priorityValue = EntityPriority.NONE.value

  @SerializedName("pipeline_id")
  override var pipelineId: BigInteger? = null
    set(value) {
      field = value
      // The field is stored first because setPipeline checks the current stageId against the
      // pipeline found for the new id; when that pipeline exists and lacks the stage, the deal
      // moves to its first stage. Gson fills fields by reflection, so this setter does not run
      // during deserialization.
      setPipeline(Session.getCustomSettingsModel()?.getPipelineWithId(value))
    }

  @SerializedName("interaction_count")
  @Expose(serialize = false)
  override var interactionCount = 0L

  val currencyValueDescription: String get() = CurrencyUtil.displayValueInDefaultCurrency(this)

  /**
   * True when monetaryValue is at or above 10000.0, so exactly 10000.0 counts as high value; the
   * comparison goes through the nullable extension.
   */
  val isHighValue: Boolean get() = monetaryValue.isGreaterThanOrEqual(10000.0)

  @SerializedName("monetary_value")
  override var monetaryValue: Double? = null

  @SerializedName("monetary_unit")
  override var monetaryUnit: String? = null

  @SerializedName("converted_value")
  override var convertedValue: Double? = null

  @SerializedName("converted_unit")
  override var convertedUnit: String? = null

  @SerializedName("deal_date")
  var expectedCloseDateString: String? = null

  @Transient
  override var expectedCloseDate: Date? = null
    get() {
      // Derived entirely from expectedCloseDateString, so a date that arrived from Gson as a
      // string is visible here; a null or blank string gives null.
      val dateString = expectedCloseDateString
      return if (!dateString.isNullOrBlank()) DateUtil.parseServerDate(dateString) else null
    }
    set(value) {
      field = value
      // Keeps the serialized string in step with the assigned date, formatted month/day/year;
      // assigning null clears the string.
      expectedCloseDateString = value?.let { DateUtil.getDateFormat("MM/dd/yyyy").format(it) }
    }

  @SerializedName("stage_id")
  override var stageId: BigInteger? = null

  @SerializedName("stage_name")
  override var stageName: String? = null

  @SerializedName("status")
  override var status = DealStatus.OPEN.value

  @SerializedName("win_probability")
  override var winPercentage: Int? = null

  @SerializedName("customer_source_name")
  var customerSource: String? = null

  @SerializedName("customer_source_id")
  override var customerSourceId: BigInteger? = null

  @SerializedName("loss_reason_id")
  var lossReasonId: BigInteger? = null

  /**
   * Falls back to createdTimestamp when the server sent none, and that value in turn feeds
   * inactiveDays and isSlipping.
   */
  @SerializedName("last_interaction_timestamp")
  @Expose(serialize = false)
  override var lastInteractionTimestamp: Long? = null
    get() = field ?: createdTimestamp

  /**
   * When the server gives no count, the days since lastInteractionTimestamp, or since creation,
   * are computed on each read.
   */
  @SerializedName("inactive_days")
  @Expose(serialize = false)
  override var inactiveDays: Long? = null
    get() = field ?: DateUtil.getDaysSinceNow(lastInteractionTimestamp)

  @SerializedName("stage_duration_days")
  @Expose(serialize = false)
  var stageDuration: Long? = null

  @SerializedName("last_stage_date")
  @Expose(serialize = false)
  var stageUpdatedDate: String? = null

  @SerializedName("last_status_date")
  @Expose(serialize = false)
  var statusUpdatedDate: String? = null

  /**
   * Transient, so Gson leaves it out of the JSON and clone does not carry it over.
   */
  @Transient
  var noteToPublish: String? = null

  @SerializedName("related_contact")
  override var relatedContact: ContactModel? = null

  /**
   * Returns primaryOrganization when no related organization is set; primaryOrganization has no
   * fallback of its own, so the two getters never call each other in a loop.
   */
  @SerializedName("related_organization")
  override var relatedOrganization: OrganizationModel? = null
    get() = field ?: primaryOrganization

  /**
   * Falls back to relatedContact when no primary contact is set.
   */
  @SerializedName("primary_contact")
  override var primaryContact: ContactModel? = null
    get() = field ?: relatedContact

  @SerializedName("primary_organization")
  override var primaryOrganization: OrganizationModel? = null

  @SerializedName("primary_contact_id")
  override var primaryContactId: BigInteger? = null

  @SerializedName("pipeline_subtype")
  var pipelineSubtype: PipelineConstants.PipelineSubtype? = null

  @SerializedName("related_task_ids")
  var relatedTaskIds: List<BigInteger> = listOf()

  @SerializedName("open_task_ids")
  var openTaskIds: List<BigInteger> = listOf()

  @SerializedName("overdue_task_ids")
  var overDueTaskIds: List<BigInteger> = listOf()

  @SerializedName("upcoming_task_ids")
  var upcomingTaskIds: List<BigInteger> = listOf()

  /**
   * Null both when no subtype is set and when the string resource lookup throws.
   */
  val subtypeDisplayNameString: String?
    get() = try {
      pipelineSubtype?.let {
        PWApp.get().getString(it.displayNameResId)
      }
    } catch (_: Exception) {
      null
    }

  /**
   * False when no session pipeline matches pipelineId.
   */
  val isRevenue: Boolean
    get() = (Session.getPipelines().firstOrNull { pipeline ->
      pipeline.id == pipelineId
    })?.isRevenue ?: false

  /**
   * Computed from priorityValue on every read, so it always reflects the stored value.
   */
  @Transient
  override var priority: EntityPriority? = null
    get() = EntityPriority.fromValue(priorityValue)

  @Transient
  override var priorityIndex: Int? = null
    get() = priority?.getIndex()

  /**
   * Always the related contact, even after createAssociatedEntity was given an organization.
   */
  @Transient
  override var associatedEntity: BaseEntityModel? = null
    get() = relatedContact

  /**
   * Display name of the session pipeline matching pipelineId, or null when none matches.
   */
  @Transient
  override var displayDescription: String? = null
    get() = Session.getPipelines().firstOrNull { pipeline ->
      pipeline.id == this.pipelineId
    }?.displayName

  constructor(pipelineId: BigInteger?, stage: DealStageModel?) : this() {
    // The pipeline is assigned first because its setter may move the deal to that pipeline's first
    // stage; initStageData then overwrites this with the given stage, so the caller's stage wins.
    this.pipelineId = pipelineId
    initStageData(stage)
  }

  constructor(leadModel: LeadModel?) : this() {
    // The name is built from a string resource using the deal type's display name and the lead's
    // display name; a null lead leaves description, owner and money fields null and tags empty.
    name = PWApp.get().getString(
      R.string.convert_lead_deal_name_for_lead_name,
      EntityType.DEAL.displayName,
      leadModel?.displayName
    )
    description = leadModel?.description
    owner = leadModel?.owner
    monetaryUnit = leadModel?.monetaryUnit
    monetaryValue = leadModel?.monetaryValue
    tags = leadModel?.tags ?: listOf()

    // Goes through the pipelineId setter, so the default pipeline can adjust the stage before the
    // default stage for that pipeline is applied below.
    pipelineId = Session.getCustomSettingsModel()?.getDefaultPipelineId()

    val defaultStage = Session.getCustomSettingsModel()?.getDefaultDealStageModel(pipelineId)
    initStageData(defaultStage)

    // Custom fields are copied last, onto the fully set up deal.
    EntityUtil.copyCustomFieldsToEntity(leadModel?.customFields ?: listOf(), this)
  }

  /**
   * Copies id, name and win probability from a stage; a null stage clears all three.
   */
  private fun initStageData(stage: DealStageModel?) {
    stageId = stage?.id
    stageName = stage?.name
    winPercentage = stage?.winProbability
  }

  // Falls back to the first stage when the id is not part of the current pipeline.
  override fun getIndexOfStageId(stageId: BigInteger?): Int =
    Session.getCustomSettingsModel()?.let { customSettingModel ->
      val stages = pipelineId?.let { pipelineId ->
        customSettingModel.getDealStages(pipelineId)
      } ?: listOf()

      stages.indexOfFirst { stageModel ->
        stageModel.id == stageId
      }.coerceAtLeast(0)
    } ?: 0

  /**
   * Called by setPipeline to move the deal to a pipeline's first stage; a null stage clears stage
   * id, name and win percentage.
   */
  override fun setStage(dealStageModel: DealStageModel?) {
    stageId = dealStageModel?.id
    stageName = dealStageModel?.name
    winPercentage = dealStageModel?.winProbability
  }

  /**
   * Maps a position in the priority list to its stored value, which the priority getter then reads
   * back.
   */
  override fun setPriorityFromIndex(index: Int) {
    priorityValue = EntityPriority.fromIndex(index).value
  }

  /**
   * A contact becomes relatedContact, and its organization replaces relatedOrganization only when
   * it has one. An organization sets relatedOrganization alone, and null or any other type changes
   * nothing. The casts rely on entityType matching the model class.
   */
  override fun createAssociatedEntity(entityModel: BaseEntityModel?) {
    when (entityModel?.entityType) {
      EntityType.CONTACT -> {
        val contact = entityModel as ContactModel
        relatedContact = contact
        contact.relatedOrganization?.let { organization ->
          relatedOrganization = organization
        }
      }
      EntityType.ORGANIZATION -> {
        relatedOrganization = entityModel as OrganizationModel
      }
      else -> {}
    }
  }

  /**
   * Strictly greater than: with threshold 7, a deal idle for 7 days is not slipping and one idle
   * for 8 days is.
   */
  fun isSlipping(threshold: Int): Boolean =
    DateUtil.getDaysSinceNow(lastInteractionTimestamp) > threshold

  private fun setPipeline(pipeline: PipelineModel?) {
    if (pipeline != null) {
      // Nothing changes when the pipeline is unknown or already contains the current stage.
      if (!pipeline.containsStage(stageId)) {
        pipeline.getDealStageFromIndex(0)?.let {
          setStage(it)
        }
      }
    }
  }

  /**
   * Deep copy made by round-tripping through JSON, so only fields the given parser serializes
   * survive; transient fields such as noteToPublish come back as defaults.
   */
  fun clone(parser: Gson): DealModel =
    parser.fromJson(parser.toJson(this), DealModel::class.java)

  // Orders deals by pipeline, then by stage position, then by id.
  override fun compareTo(other: BaseEntityModel): Int {
    var sortValue = 0
    if (other is DealModel) {
      Session.getCustomSettingsModel()?.let { customSettingsModel ->
        val indexOfThisStage = customSettingsModel.indexOfDealStageWithId(stageId, pipelineId)
        // Both stage indexes use this deal's pipelineId; they only decide the order when the
        // pipelines compared equal.
        val otherIndexOfThisStage =
          customSettingsModel.indexOfDealStageWithId(other.stageId, pipelineId)
        // Pipelines compare first; the result is -1 whenever either deal's pipelineId is null.
        sortValue = other.pipelineId?.let { otherPipelineId -> pipelineId?.compareTo(otherPipelineId) } ?: -1

        if (sortValue == 0) {
          sortValue = indexOfThisStage.compareTo(otherIndexOfThisStage)

          if (sortValue == 0) {
            // Ids break ties: a null id here against a non-null other id gives 1, a non-null id
            // against a null other id gives -1, and two null ids give 0.
            sortValue = other.id?.let { otherId -> id?.compareTo(otherId) ?: 1 } ?: if (id == null) 0 else -1
          }
        }
      }
    }
    // Stays 0 when other is not a deal or custom settings are unavailable.
    return sortValue
  }

  override fun supportsEntityAssociation() = true

  // region Parcelable Implementation

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<DealModel> = object : Parcelable.Creator<DealModel> {

      override fun createFromParcel(parcel: Parcel) = DealModel().apply {
        @Suppress("UNUSED_VARIABLE")
        val temp = parcel.readInt()
      }

      override fun newArray(size: Int): Array<DealModel?> = arrayOfNulls(size)
    }
  }

  // endregion Parcelable Implementation
}
