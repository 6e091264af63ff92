/*
 * Gson-mapped system suggestion holding an entity type plus an optional email and name; entityType
 * has no default, so every construction must pass one.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType

/**
 * DTO Class for System Suggestion data
 */
data class SystemSuggestionModel
constructor(
    @SerializedName("entity_type")
    var entityType: EntityType,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("name")
    var name: String? = null

) : BaseDataModel() {

}
