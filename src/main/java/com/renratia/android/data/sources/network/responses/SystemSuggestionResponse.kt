package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.SystemSuggestionModel

/**
 * System suggestion response class representing server's response parameters
 */
data class SystemSuggestionResponse(
    @SerializedName("system_user_suggestions")
    var suggestions: List<SystemSuggestionModel> = listOf()
)
