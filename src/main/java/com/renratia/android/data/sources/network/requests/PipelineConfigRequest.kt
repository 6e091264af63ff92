/*
 * Builds the JSON body that sets which fields appear on opportunity cards, nesting the given field
 * list under settings.opportunity_card_display_fields.
 */
package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName

data class PipelineConfigRequest(
    @SerializedName(value = "settings")
    var settings: PipelineSettings
) {

    constructor(fields: List<String>) : this(
        settings = PipelineSettings(fields)
    )

    data class PipelineSettings(
        @SerializedName(value = "opportunity_card_display_fields")
        var cardFields: List<String>
    )

}
