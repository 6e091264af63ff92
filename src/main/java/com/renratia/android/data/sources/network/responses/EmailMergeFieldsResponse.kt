/*
 * Flattens a merge-field list response into the entries the email composer offers, giving each one
 * a main entity type. Each attributes wrapper is checked against its scope and entityTypes. A
 * field that fits several entity types is cloned once per type, while sender fields and untyped
 * recipient fields pass through unchanged.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.utils.constants.EmailConstants
import com.renratia.android.utils.constants.EntityType

data class EmailMergeFieldsResponse(@SerializedName("data") var data: List<EmailMergeFieldAttributes> = listOf()) {

    /**
     * Fields whose scope and entity types match no branch below, such as an ORGANIZATION-scope
     * field lacking ORGANIZATION, are dropped. Example: a RECIPIENT field listing LEAD and CONTACT
     * yields two clones tagged LEAD and CONTACT, and the original is not added.
     */
    fun getMergeFieldList(): List<EmailMergeFieldModel> {
        val mergeFieldList = mutableListOf<EmailMergeFieldModel>()
        for (mergeField in data) {
            // Wrappers without attributes are skipped, which keeps the later non-null assertions
            // from throwing.
            if (mergeField.mergeField == null) continue

            if (mergeField.mergeField?.scope == EmailConstants.EmailMergeFieldScope.SENDER) {
                mergeFieldList.add(mergeField.mergeField!!)
            }

            // The LEAD and CONTACT checks are independent, so one recipient field can add two
            // entries.
            if (mergeField.mergeField!!.scope == EmailConstants.EmailMergeFieldScope.RECIPIENT &&
                mergeField.mergeField!!.entityTypes?.contains(EntityType.LEAD) == true
            ) {
                val mergeFieldCopy = mergeField.mergeField!!.clone()
                mergeFieldCopy.mainEntityType = EntityType.LEAD
                mergeFieldList.add(mergeFieldCopy)
            }

            if (mergeField.mergeField!!.scope == EmailConstants.EmailMergeFieldScope.RECIPIENT &&
                mergeField.mergeField!!.entityTypes?.contains(EntityType.CONTACT) == true
            ) {
                val mergeFieldCopy = mergeField.mergeField!!.clone()
                mergeFieldCopy.mainEntityType = EntityType.CONTACT
                mergeFieldList.add(mergeFieldCopy)
            }

            if (mergeField.mergeField!!.scope == EmailConstants.EmailMergeFieldScope.ORGANIZATION &&
                mergeField.mergeField!!.entityTypes?.contains(EntityType.ORGANIZATION) == true
            ) {
                val mergeFieldCopy = mergeField.mergeField!!.clone()
                mergeFieldCopy.mainEntityType = EntityType.ORGANIZATION
                mergeFieldList.add(mergeFieldCopy)
            }

            // The else-if makes PIPELINE win: a DEAL-scope field listing both PIPELINE and DEAL
            // adds one copy, tagged DEAL either way.
            if (mergeField.mergeField!!.scope == EmailConstants.EmailMergeFieldScope.DEAL &&
                mergeField.mergeField!!.entityTypes?.contains(EntityType.PIPELINE) == true
            ) {
                val mergeFieldCopy = mergeField.mergeField!!.clone()
                mergeFieldCopy.mainEntityType = EntityType.DEAL
                mergeFieldList.add(mergeFieldCopy)
            } else if (mergeField.mergeField!!.scope == EmailConstants.EmailMergeFieldScope.DEAL &&
                mergeField.mergeField!!.entityTypes?.contains(EntityType.DEAL) == true
            ) {
                val mergeFieldCopy = mergeField.mergeField!!.clone()
                mergeFieldCopy.mainEntityType = EntityType.DEAL
                mergeFieldList.add(mergeFieldCopy)
            }

            // Other merge fields that does not needs duplication
            if (mergeField.mergeField!!.scope == EmailConstants.EmailMergeFieldScope.RECIPIENT &&
                mergeField.mergeField!!.entityTypes?.contains(EntityType.LEAD) != true &&
                mergeField.mergeField!!.entityTypes?.contains(EntityType.CONTACT) != true &&
                mergeField.mergeField!!.entityTypes?.contains(EntityType.ORGANIZATION) != true &&
                mergeField.mergeField!!.entityTypes?.contains(EntityType.DEAL) != true &&
                mergeField.mergeField!!.entityTypes?.contains(EntityType.PIPELINE) != true
            ) {
                // Added as-is with no clone, so its mainEntityType keeps the parsed value.
                mergeFieldList.add(mergeField.mergeField!!)
            }
        }

        return mergeFieldList
    }

    /**
     * Gson wrapper for one data item; its attributes may be missing.
     */
    data class EmailMergeFieldAttributes(@SerializedName("attributes") var mergeField: EmailMergeFieldModel? = null)
}
