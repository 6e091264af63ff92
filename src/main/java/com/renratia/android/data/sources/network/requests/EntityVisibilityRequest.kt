/*
 * Sends an entity's visibility restriction as an integer, defaulting to the value of
 * Visibility.EVERYONE.
 */
package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.Visibility

data class EntityVisibilityRequest(
    @SerializedName("visibility_restriction_type")
    var visibility: Int = Visibility.EVERYONE.value
)
