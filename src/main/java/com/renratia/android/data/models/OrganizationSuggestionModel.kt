/*
 * Represents a suggested organization. It reuses the organization model under the suggestion
 * entity type, adds the suggestion id from JSON and cannot be edited. Its data class equality
 * compares only the suggestion id.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class OrganizationSuggestionModel(

        @SerializedName("organization_suggestion_id")
        var organizationSuggestionId: BigInteger? = null

): OrganizationModel(EntityType.ORGANIZATION_SUGGESTION) {

    //region - Properties
    @Transient
    override val isEditable = false
    //endregion
}
