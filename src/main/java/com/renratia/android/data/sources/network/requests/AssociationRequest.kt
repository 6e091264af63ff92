package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

/**
 * POJO for sending request to association
 */
data class AssociationRequest(
        @SerializedName(value="entity_id") val entityId:BigInteger?,
        @SerializedName(value="entity_type") val entityType:EntityType?
)
