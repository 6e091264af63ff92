/*
 * Gson model of a page of entity search results, holding the matched entities from "documents" and
 * the overall match count from "total".
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.BaseEntityModel
import java.math.BigInteger

data class EntitySearchResponse(

    @SerializedName("id")
    var id: BigInteger? = null,

    @SerializedName("documents")
    var entities: List<BaseEntityModel> = listOf(),

    @SerializedName("total")
    var totalLength: Int = 0

) {

    /**
     * Copy constructor; it assigns the same entities list reference, so the copy and the original
     * share one list.
     */
    constructor(entitySearchResponse: EntitySearchResponse) : this() {
        id = entitySearchResponse.id
        totalLength = entitySearchResponse.totalLength
        entities = entitySearchResponse.entities
    }

}
