/*
 * Request body for linking an entity, which Gson sends under the snake_case keys entity_id and
 * entity_type.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class AssociateEntitiesBody(
  @SerializedName("entity_id") val entityId: BigInteger,
  @SerializedName("entity_type") val entityType: EntityType
)
