/*
 * Unwraps company entity info that the JSON nests two levels deep, under "data" and then
 * "attributes".
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.CompanyEntitiesInfoModel

data class CompanyEntitiesInfoResponse(
    @SerializedName("data")
    var data: CompanyEntitiesInfo? = null
) {

    /**
     * Inner level under "data"; the model itself is read from its "attributes" key.
     */
    data class CompanyEntitiesInfo(
        @SerializedName("attributes")
        var attributes: CompanyEntitiesInfoModel? = null
    )

}
