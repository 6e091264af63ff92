/*
 * Describes a merge field read from JSON, with name, value, scope, data type and entity types, and
 * formats it for display.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EmailConstants
import com.renratia.android.utils.constants.EntityType

data class EmailMergeFieldModel(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("value")
        var value: String? = null,
        @SerializedName("scope")
        var scope: EmailConstants.EmailMergeFieldScope? = null,
        @SerializedName("data_type")
        var dataType: EmailConstants.EmailMergeFieldDataType? = null,
        @SerializedName("entity_types")
        var entityTypes: List<EntityType>? = null
) : BaseDataModel() {

    var mainEntityType: EntityType? = null

    /**
     * mainEntityType takes the first entity type, or null when the list is null or empty.
     */
    init {
        mainEntityType = entityTypes?.getOrNull(0)
    }

    fun clone(): EmailMergeFieldModel {
        // The copy shares the same entityTypes list, and its init recomputes mainEntityType.
        return EmailMergeFieldModel(name, value, scope, dataType, entityTypes)
    }

    // CF_ For custom merge fields
    val displayValue: String
        get() {
            // A null or blank value gives a placeholder such as "# Region (no value)". A null name
            // appears as "null".
            var displayFieldName = name
            if (displayFieldName != null && displayFieldName.contains("CF_")) {
                // Keeps the text after the last "CF_". For example, "Contact.CF_Region" becomes
                // "Region".
                displayFieldName = displayFieldName.split(("CF_")).lastOrNull()
            }

            //If the field is blank use a reference to the field name
            return if (value.isNullOrBlank()) "# $displayFieldName (no value)" else value!!
        }
}
