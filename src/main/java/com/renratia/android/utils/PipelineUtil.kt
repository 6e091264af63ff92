/*
 * Tracks which pipeline the user has selected by storing its list index in shared preferences, and
 * builds the card fields shown for a pipeline's deals. Reads of the selection clamp any
 * out-of-range stored index to 0, so a selection lookup yields null only for an empty list.
 * Subtype lookup prefers the selected pipeline. The card-field helpers read the pipeline list and
 * per-pipeline settings from Session, with settings keyed by the string form of the pipeline id.
 * The preview resolves configured keys against supported field definitions, while the values path
 * turns configured or default keys into display strings from one deal.
 */
package com.renratia.android.utils

import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.PipelineCardField
import com.renratia.android.data.models.PipelineConfigModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.PipelineConstants
import java.math.BigInteger

object PipelineUtil {

    /**
     * Reads and writes of the saved index both get their key here. CacheUtil builds it, and the
     * bare "pipelineSelectedIndex" id is used when that gives null or blank.
     */
    private fun getCacheKey(): String{
        val idList =ArrayList<String>()
        idList.add("pipelineSelectedIndex")
        val key = CacheUtil.createCacheKey(idList)
        return if (key.isNullOrBlank()) "pipelineSelectedIndex" else key
    }

    /**
     * getSelectedPipelineIndex clamps the index to 0, so the range check fails only when the list
     * is empty.
     */
    fun getSelectedPipeline(pipelineModels: List<PipelineModel>): PipelineModel?{
        val index = getSelectedPipelineIndex(pipelineModels)
        if(index >= 0 && index < pipelineModels.size){
            return pipelineModels[index]
        }
        return null
    }

    /**
     * Example: a stored index of 5 with three pipelines is out of range, so 0 is returned. The
     * clamped value is not written back to preferences.
     */
    fun getSelectedPipelineIndex(pipelineModels: List<PipelineModel>): Int{
        var index = SharedPreferencesUtil.getSharedPreferencesInt("PipelineCache", getCacheKey())
        if(index < 0 || index >= pipelineModels.size){
            index = 0
        }
        return index
    }

    /**
     * Stores the index without any range check. Later reads clamp it against whatever list the
     * caller passes.
     */
    fun saveSelectedPipelineIndex(selectedPipelineIndex: Int){
        val key = getCacheKey()
        SharedPreferencesUtil.putSharedPreferences("PipelineCache", key, selectedPipelineIndex)
    }

    /**
     * Returns null for an empty list or for an index at or past the end.
     */
    fun getPipelineFromIndex(pipelineModels: List<PipelineModel>, index: Int): PipelineModel? {
        if(pipelineModels.isEmpty()){
            return null
        }
        if(index < pipelineModels.size) {
            return pipelineModels[index]
        }
        return null
    }

    /**
     * Linear search by id. A null id, an empty list and an id with no match all give 0, the same
     * as a match on the first pipeline.
     */
    fun getPipelineIndexFromId(pipelineModels: List<PipelineModel>, pipelineId: BigInteger?): Int{
        if(pipelineModels.isEmpty() || pipelineId == null){
            return 0
        }

        for(i in 0..pipelineModels.size-1) {
            if(pipelineModels[i].id == pipelineId){
                return i
            }
        }
        return 0
    }

    /**
     * Works in three steps: the selected pipeline if its subtype matches, else the first pipeline
     * in list order with that subtype, else the selected pipeline anyway. A null subtype matches
     * pipelines whose subtype is null. The result is null only when the list is empty.
     */
    fun getPipelineForSubtype(pipelineModels: List<PipelineModel>, subtype: PipelineConstants.PipelineSubtype?): PipelineModel?{
        //prefer selected pipeline
        val selectedPipeline = getSelectedPipeline(pipelineModels)
        if(selectedPipeline?.subtype == subtype){
            return selectedPipeline
        }

        //check any pipeline that matches
        for(pipelineModel in pipelineModels){
            if(pipelineModel.subtype == subtype){
                return pipelineModel
            }
        }

        //fallback to selected pipeline
        return selectedPipeline
    }

    /**
     * Reads pipelines from Session, not from a parameter. Subtypes keep first-seen order, and null
     * subtypes and repeats are skipped.
     */
    fun getAvailablePipelineSubtypes(): MutableList<PipelineConstants.PipelineSubtype>{
        val subtypes = mutableListOf<PipelineConstants.PipelineSubtype>()
        for(pipelineModel in Session.getPipelines()){
            val subtype = pipelineModel.subtype
            if(subtype != null && !subtypes.contains(subtype)){
                subtypes.add(subtype)
            }
        }

        return subtypes
    }

    /**
     * Pipelines with a null displayName are dropped, so positions in the result may not line up
     * with indexes in pipelineModels.
     */
    fun getAvailablePipelineTitles(pipelineModels: List<PipelineModel>): List<String>{
        if(pipelineModels.isEmpty()){
            return emptyList()
        }
        return pipelineModels.mapNotNull { pipelineModel -> pipelineModel.displayName }.toMutableList()
    }

    /**
     * Reads a stored flag from the "PW_PREFERENCES" file instead of checking Session's pipeline
     * list.
     */
    fun hasPipelines(): Boolean{
        return SharedPreferencesUtil.getSharedPreferencesBoolean("PW_PREFERENCES", "pref_company_has_pipelines")
    }

    /**
     * Kotlin's toString on a null id gives "null", which becomes the lookup key. A default
     * PipelineConfigModel is returned when no entry exists.
     */
    fun getPipelineConfig(pipelineId: BigInteger?): PipelineConfigModel{
        return Session.getPipelineSettings()[pipelineId.toString()] ?: PipelineConfigModel()
    }

    /**
     * Finds the pipeline in Session by id, then walks every settings entry and uses only the one
     * whose key equals that pipeline's id string. Configured keys keep their order. A key with no
     * supported definition becomes a field built from the key itself, with an empty string in the
     * second argument when the key is null.
     */
    fun getCardFieldsPreview(pipelineId: BigInteger?, supportedFields: MutableList<PipelineCardField>): MutableList<PipelineCardField>{
        val cardFields = mutableListOf<PipelineCardField>()
        val pipelineModel = Session.getPipelines().find { pipelineModel -> pipelineModel.id == pipelineId }
        for((key, value) in Session.getPipelineSettings()) {
            if (key == pipelineModel?.id.toString()){
                for(predefinedFieldKey in value.cardFields){
                    val predefinedField = supportedFields.find { supportedField -> supportedField.key == predefinedFieldKey }
                    if(predefinedField == null){
                        cardFields.add(PipelineCardField(predefinedFieldKey, predefinedFieldKey ?: ""))
                    } else {
                        // VALUE is left out when the pipeline was not found in Session or its
                        // isRevenue is false.
                        if(predefinedField.key == PipelineConstants.PredefinedCardField.VALUE.key &&
                                (pipelineModel == null || !pipelineModel.isRevenue)){
                            continue
                        }

                        cardFields.add(predefinedField)
                    }
                }
            }
        }
        return cardFields
    }

    /**
     * Uses the configured keys when there are any. Otherwise it builds defaults: COMPANY when the
     * deal has an organization name, CONTACT when it has a contact name, and VALUE when the
     * matching Session pipeline isRevenue. Example: a deal with an organization but no contact, in
     * a revenue pipeline, gives the keys [COMPANY, VALUE]. Each key then maps to a display string,
     * and null or blank strings are dropped, so the result can be shorter than the key list.
     */
    fun getCardFieldsValues(pipeline: PipelineModel?, pipelineRecord: DealModel?): MutableList<PipelineCardField>{
        val cardFields = mutableListOf<PipelineCardField>()
        val cardFieldKeys = mutableListOf<String?>()
        val pipelineConfig = getPipelineConfig(pipeline?.id)
        if(pipelineConfig.cardFields.isNullOrEmpty()){
            pipelineRecord?.primaryOrganization?.displayName?.let {
                cardFieldKeys.add(PipelineConstants.PredefinedCardField.COMPANY.key)
            }
            pipelineRecord?.primaryContact?.displayName?.let {
                cardFieldKeys.add(PipelineConstants.PredefinedCardField.CONTACT.key)
            }
            // Looks the pipeline up again in Session by id, rather than reading a flag from the
            // pipeline passed in. A missing match counts as not revenue.
            if (Session.getPipelines().find {pipelineModel -> pipelineModel.id == pipeline?.id }?.isRevenue ?: false){
                cardFieldKeys.add(PipelineConstants.PredefinedCardField.VALUE.key)
            }
        } else {
            cardFieldKeys.addAll(pipelineConfig.cardFields)
        }

        // For an empty key list, 0..-1 is an empty range, so the loop body never runs.
        for(i in 0..cardFieldKeys.size.minus(1)) {
            var value: String? = null
            val cardKeyField = cardFieldKeys[i]
            // NONE is a placeholder key that never produces a field.
            if(cardKeyField == PipelineConstants.PredefinedCardField.NONE.key){
                continue
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.NAME.key) {
                value = pipelineRecord?.displayName
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.COMPANY.key) {
                value = pipelineRecord?.primaryOrganization?.displayName
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.DESCRIPTION.key) {
                value = pipelineRecord?.description
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.CONTACT.key) {
                value = pipelineRecord?.primaryContact?.displayName
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.VALUE.key) {
                value = CurrencyUtil.displayValueInDefaultCurrency(pipelineRecord)
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.OWNER.key) {
                value = pipelineRecord?.owner?.displayName
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.STATUS.key) {
                // A status of 0 or below leaves the value null, so no STATUS field is added.
                if (pipelineRecord != null && pipelineRecord.status > 0) {
                    value = DealStatus.fromDeal(pipelineRecord)?.getDisplayName(pipelineRecord.isRevenue)
                }
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.STAGE.key) {
                value = pipelineRecord?.stageName
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.CREATED_DATE.key) {
                pipelineRecord?.createdDate?.let {
                    value = if (it.isNotBlank()) it else null
                }
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.CLOSE_DATE.key) {
                pipelineRecord?.expectedCloseDate?.let {
                    // Dates within the current year use the short month format. Any other year
                    // uses the variant that includes the full year.
                    value = if (DateUtil.isThisYear(it)) DateUtil.displayShortMonthDateFormat.format(it) else DateUtil.displayShortMonthFullYearDateFormatWithoutComma.format(it)
                }
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.SOURCE.key) {
                value = pipelineRecord?.customerSource
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.PRIORITY.key) {
                value = pipelineRecord?.priority?.displayName
            } else if (cardKeyField == PipelineConstants.PredefinedCardField.WIN_PROBABILITY.key) {
                // A missing or zero percentage adds no field. The value is the bare number, so 40
                // becomes "40" with no percent sign.
                val percentage = pipelineRecord?.winPercentage ?: 0
                if(percentage > 0) {
                    value = percentage.toString()
                }
            } else if(cardKeyField == PipelineConstants.PredefinedCardField.TAGS.key) {
                value = pipelineRecord?.tags?.joinToString(", ")
            } else if(cardKeyField == PipelineConstants.PredefinedCardField.STAGE_DURATION.key) {
                // A missing or zero duration is skipped, so a stage entered today adds no field.
                val duration = pipelineRecord?.stageDuration ?: 0
                if(duration > 0){
                    value = duration.toString()
                }
            } else if(cardKeyField == PipelineConstants.PredefinedCardField.LAST_STAGE.key) {
                pipelineRecord?.stageUpdatedDate?.let {
                    value = if (it.isNotBlank()) it else null
                }
            } else if(cardKeyField == PipelineConstants.PredefinedCardField.LAST_INTERACTION.key) {
                pipelineRecord?.lastInteractionTimestamp?.let {
                    // timestamp is stored in seconds
                    val timestamp = it.times(1000)
                    if(timestamp > 0) {
                        value = DateUtil.convertUnixTimestampInMillisToString(timestamp, DateUtil.displayDateFormat)
                    }
                }
            } else if(cardKeyField == PipelineConstants.PredefinedCardField.INTERACTION_COUNT.key) {
                val count = pipelineRecord?.interactionCount ?: 0
                if(count > 0){
                    value = count.toString()
                }
            } else if(cardKeyField == PipelineConstants.PredefinedCardField.INACTIVE_DAYS.key){
                val days = pipelineRecord?.inactiveDays ?: 0
                if(days > 0){
                    value = days.toString()
                }
            } else if(cardKeyField == PipelineConstants.PredefinedCardField.MODIFIED_DATE.key) {
                pipelineRecord?.updatedDate?.let {
                    value = if (it.isNotBlank()) it else null
                }
            } else {
                // Any key that is not a predefined field is treated as a custom field, and its
                // text comes from the model EntityFieldsUtil builds for this deal.
                value = EntityFieldsUtil.createCustomFieldModel(pipelineRecord, cardFieldKeys[i]).textValue
            }
            // Only non-blank values become fields, each paired with its original key.
            if(!value.isNullOrBlank()) {
                cardFields.add(PipelineCardField(cardFieldKeys[i], value!!))
            }
        }

        return cardFields
    }
}
