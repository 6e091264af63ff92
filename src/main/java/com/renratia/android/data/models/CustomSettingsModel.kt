/*
 * Holds account-level settings read from Gson-mapped JSON and turns them into option lists and
 * index lookups for pickers. Loss reasons and customer sources get a leading default entry, so
 * index 0 means no selection and list item i sits at index i + 1. Contact group pickers hide any
 * group judged uncategorized by its display name. Some data is prepared lazily: custom field
 * definitions are indexed into a map on first lookup, lead statuses fall back to four built-in
 * statuses when empty, and custom activity types are sorted once per instance.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.sources.database.adapters.ActivityTypeAdapter
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.LeadStatus
import java.math.BigInteger
import java.util.ArrayList
import java.util.Collections

class CustomSettingsModel : BaseDataModel(), IHasId {

    @SerializedName("id")
    override var id: BigInteger? = null

    @SerializedName("custom_field_definitions")
    var customFieldDefinitions: List<CustomFieldDefinitionModel> = emptyList()

    @SerializedName("custom_activity_types")
    var customActivityTypes: List<CustomActivityTypeModel> = emptyList()

    @SerializedName("contact_groups")
    var contactGroups: List<ContactGroupModel> = emptyList()

    @SerializedName("loss_reasons")
    var lossReasons: List<LossReasonModel> = emptyList()

    @SerializedName("lead_statuses")
    var leadStatuses: MutableList<LeadStatusModel> = ArrayList()

    @SerializedName("customer_sources")
    var customerSources: List<CustomerSourceModel> = emptyList()

    /**
     * The getter returns a new list sorted by position on every read, so the default pipeline is
     * the one with the lowest position. Assignments still store the list in its original order.
     */
    @SerializedName("pipelines")
    var pipelines: List<PipelineModel> = emptyList()
        get() = field.sortedBy { it.position }

    @SerializedName("pipeline_configs")
    var pipelineConfigs = PipelineSettingsModel()

    /**
     * Gson skips transient fields, so this flag starts false on each deserialized instance and the
     * sort runs on the first read of the activity types.
     */
    @Transient
    private var areCustomActivityTypesSorted: Boolean = false

    /**
     * The map is filled only while it is empty, so it reflects the definitions present at the
     * first lookup. Definitions with a null id are left out.
     */
    @Transient
    private var customFieldDefinitionsMap: MutableMap<BigInteger, CustomFieldDefinitionModel> = mutableMapOf()
        get() {
            if(field.isEmpty()) {
                for (model in customFieldDefinitions) {
                    model.id?.let{id ->
                        field[id] = model
                    }
                }
            }
            return field
        }

    /**
     * Recomputed from contactGroups on every read, so it always matches the current list minus
     * uncategorized groups.
     */
    @Transient private var userVisibleContactGroups: List<ContactGroupModel> = emptyList()
        get() = contactGroups.filterNot { isUncategorizedContactGroupModel(it) }

    @Transient private val activityTypeAdapter = ActivityTypeAdapter()

    /**
     * Groups with a null displayName are also dropped here, so positions in this list can differ
     * from those used by getIndexOfContactGroup and getContactGroupAtIndex.
     */
    fun getContactGroupsOptions(): List<String> {
        return contactGroups.filterNot { isUncategorizedContactGroupModel(it) }
                .mapNotNull { it.displayName }
    }

    /**
     * Returns null when every group is uncategorized or the list is empty.
     */
    fun getDefaultContactGroupModel(): ContactGroupModel? {
        return userVisibleContactGroups.firstOrNull()
    }

    fun getLeadStatusOptions(): List<String> {
        return getLeadStatusModels().mapNotNull { it.displayName }
    }

    /**
     * Returns the backing mutable list itself, sorted in place by LeadStatusModel's natural
     * ordering. Callers that modify the result modify the settings.
     */
    fun getLeadStatusModels(): List<LeadStatusModel> {
        if(leadStatuses.size == 0) {
            val leadStatuses = ArrayList<LeadStatusModel>()
            leadStatuses.add(LeadStatusModel(LeadStatus.NEW))
            leadStatuses.add(LeadStatusModel(LeadStatus.UNQUALIFIED))
            leadStatuses.add(LeadStatusModel(LeadStatus.CONTACTED))
            leadStatuses.add(LeadStatusModel(LeadStatus.QUALIFIED))
            this.leadStatuses = leadStatuses
        }
        Collections.sort(leadStatuses)
        return leadStatuses
    }

    /**
     * The localized no-reason label takes index 0 to match getLossReasonIdAtIndex and
     * indexOfLossReasonId. Reasons with a null name are skipped, which shifts the later positions.
     */
    fun getLossReasonsOptions(): List<String> {
        val reasonsList = ArrayList<String>()

        val noReason = PWApp.get().getString(R.string.deal_status_no_loss_reason)
        reasonsList.add(noReason)

        lossReasons.mapNotNullTo(reasonsList) { it.name }

        return reasonsList
    }

    /**
     * DEFAULT_SOURCE takes index 0, in the same layout as the loss reason options.
     */
    fun getCustomerSourceOptions(): List<String> {
        val reasonsList = ArrayList<String>()
        reasonsList.add(CustomerSourceModel.DEFAULT_SOURCE)

        customerSources.mapNotNullTo(reasonsList) { it.name }

        return reasonsList
    }

    fun getDefaultPipeline(): PipelineModel? {
        return pipelines.firstOrNull()
    }

    fun getDefaultPipelineId(): BigInteger? {
        return getDefaultPipeline()?.id
    }

    /**
     * Sorting comes first, so the adapted ActivityType list follows the sorted order.
     */
    fun getCustomActivityTypeModels(): List<ActivityType> {
        sortCustomActivityTypes()
        val types = ArrayList<ActivityType>()
        customActivityTypes.mapTo(types) { activityTypeAdapter.fromResponse(it) }
        return types
    }

    private fun sortCustomActivityTypes() {
        // The sort runs at most once per instance, so the stable second pass keeps the id order
        // that the first pass set up.
        if(!areCustomActivityTypesSorted) {
            Collections.sort(customActivityTypes) { activity1, activity2 ->
                if(activity2.id != null && activity1.id != null) {
                    activity1.id!!.compareTo(activity2.id!!)
                } else {
                    -1
                }
            }
            // Moves the default task type to the front
            Collections.sort(customActivityTypes) { activity1, activity2 ->
                if(activity1.isDefaultTaskType) -1 else 0
            }
            areCustomActivityTypesSorted = true
        }
    }

    fun getContactGroupById(contactGroupId: BigInteger?): ContactGroupModel? {
        if(contactGroupId == null) return null
        return contactGroups.firstOrNull { contactGroupId == it.id }
    }

    /**
     * Compares ids among the visible groups only. A group that is not found returns 0, which is
     * the same as the default group, so the picker falls back to the first entry.
     */
    fun getIndexOfContactGroup(contactGroupModel: ContactGroupModel?): Int {
        for (index in 0 until userVisibleContactGroups.size) {
            if (userVisibleContactGroups[index].id == contactGroupModel?.id) {
                return index
            }
        }
        return 0
    }

    fun getContactGroupAtIndex(index: Int): ContactGroupModel? {
        if (index < 0 || index >= userVisibleContactGroups.size) {
            return null
        }
        return userVisibleContactGroups[index]
    }

    // Index 0 is the "no loss reason" option
    fun getLossReasonIdAtIndex(index: Int): BigInteger? {
        // The options list has one leading entry, so index 1 maps to lossReasons[0]. An index past
        // the end returns null.
        if (index == 0) {
            return null
        }

        val offsetIndex = index - 1
        if (offsetIndex < lossReasons.size) {
            return lossReasons[offsetIndex].id
        }
        return null
    }

    /**
     * Matches on entityId, not id, after converting both to Int. A match at lossReasons[2] returns
     * 3 because of the no-reason entry at 0.
     */
    fun indexOfLossReasonId(lossReasonId: BigInteger?): Int {
        if (lossReasonId == null) {
            return 0
        }

        for (i in 0 until lossReasons.size) {
            if (lossReasons[i].entityId?.toInt() == lossReasonId.toInt()) {
                return i + 1
            }
        }
        return 0
    }

    /**
     * Uses the same entityId-by-Int match as indexOfLossReasonId and returns the first match's
     * name, or null when nothing matches.
     */
    fun nameOfLossReasonId(lossReasonId: BigInteger?): String? {
        if (lossReasonId == null) {
            return null
        }

        lossReasons.forEach { lossReason ->
            if (lossReason.entityId?.toInt() == lossReasonId.toInt()) {
                return lossReason.name
            }
        }
        return null
    }

    /**
     * Unlike the loss reason lookup, this matches customerSources on id. For example, a match at
     * customerSources[0] returns 1.
     */
    fun indexOfCustomerSourceWithId(customerSourceId: BigInteger?): Int {
        if (customerSourceId == null) {
            return 0
        }

        for (i in 0 until customerSources.size) {
            if (customerSources[i].id?.toInt() == customerSourceId.toInt()) {
                return i + 1
            }
        }
        return 0
    }

    /**
     * This is the inverse of indexOfCustomerSourceWithId. Index 0 is the default source, so it
     * yields null.
     */
    fun getCustomerSourceIdAtIndex(index: Int): BigInteger? {
        if (index == 0) {
            return null
        }

        val offsetIndex = index - 1
        if (offsetIndex < customerSources.size) {
            return customerSources[offsetIndex].id
        }
        return null
    }

    /**
     * Ids are compared by their Int values here. getPipelineWithId uses BigInteger equality
     * instead.
     */
    fun hasPipelineId(pipelineId: BigInteger?): Boolean {
        if(pipelineId == null || pipelines.isEmpty()) {
            return false
        }

        pipelines.forEach {
            if(it.id?.toInt() == pipelineId.toInt()) {
                return true
            }
        }

        return false
    }

    fun getPipelineWithId(id: BigInteger?): PipelineModel? {
        if(id == null) {
            return null
        }

        return pipelines.find { it.id == id }
    }

    /**
     * Returns an empty list when the pipeline id is unknown or the pipeline has no stages list.
     */
    fun getDealStages(pipelineId: BigInteger): List<DealStageModel> {
        if (pipelines.isEmpty()) {
            return emptyList()
        }

        return getPipelineWithId(pipelineId)?.stages?: emptyList()
    }

    fun getDealStageOptions(pipelineId: BigInteger): List<String> {
        if (pipelines.isEmpty()) {
            return emptyList()
        }

        // An unknown pipeline yields an empty list rather than null, the same as when there are no
        // pipelines.
        val pipeline = getPipelineWithId(pipelineId) ?: return emptyList()

        val stageNames = ArrayList<String>()
        pipeline.stages.mapNotNullTo(stageNames) { it.name }

        return stageNames
    }

    /**
     * Returns the raw stage position with no offset, because deal stage options have no leading
     * default. A missing stage, pipeline or id gives 0, which is the first stage.
     */
    fun indexOfDealStageWithId(dealStageId: BigInteger?, pipelineId: BigInteger?): Int {
        if (dealStageId == null || pipelines.isEmpty()) {
            return 0
        }
        val pipeline = getPipelineWithId(pipelineId) ?: return 0

        pipeline.stages.indices.forEach { index ->
            if (pipeline.stages[index].id?.toInt() == dealStageId.toInt()) {
                return index
            }
        }

        return 0
    }

    fun getDefaultDealStageModel(pipelineId: BigInteger?): DealStageModel? {
        // Returns null when no pipeline matches the id.
        return getPipelineWithId(pipelineId)?.getDealStageFromIndex(0)
    }

    /**
     * Goes through the lazily built map, so an id missing at the first lookup stays missing
     * afterwards.
     */
    fun getCustomFieldDefinition(customFieldDefinitionId: BigInteger?) =
            customFieldDefinitionsMap[customFieldDefinitionId]

    /**
     * Keeps the definitions' original order and includes only those whose isAvailable accepts the
     * entity type.
     */
    fun getCustomFieldDefinitionsForEntityType(entityType: EntityType): List<CustomFieldDefinitionModel> {
        val availableCustomFields = ArrayList<CustomFieldDefinitionModel>()
        customFieldDefinitions.forEach { definition: CustomFieldDefinitionModel ->
            if(definition.isAvailable(entityType)) {
                availableCustomFields.add(definition)
            }
        }
        return availableCustomFields
    }

    /**
     * Matches against the string form of each id and does not trigger the activity type sort.
     */
    fun getCustomActivityType(customActivityTypeId: String): ActivityType? {
        customActivityTypes.forEach {
            if(customActivityTypeId == it.id.toString()) {
                return activityTypeAdapter.fromResponse(it)
            }
        }
        return null
    }

    fun getCustomActivityType(customActivityTypeId: BigInteger?): CustomActivityTypeModel? {
        if (customActivityTypeId == null) {
            return null
        }
        return customActivityTypes.find { customActivityTypeId == it.id }
    }

    fun getLeadStatusIndex(id: BigInteger?): Int {
        if(id == null) {
            return 0
        }

        // Each call to getLeadStatusModels sorts again, and the index returned is a position in
        // that sorted order. Null or unknown ids give 0.
        for(index in 0 until getLeadStatusModels().size) {
            if(id == getLeadStatusModels()[index].id) {
                return index
            }
        }

        return 0
    }

    private fun isUncategorizedContactGroupModel(model: ContactGroupModel): Boolean {
        // The check uses the localized resource string, so the result follows the app's current
        // language.
        return StringUtil.containsIgnoreCase(model.displayName, PWApp.get().getString(R.string.contact_type_uncategorized))
    }
}
